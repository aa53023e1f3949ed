/*
 * Holds typed references to fourteen views of the meet_card_user_layout card and to its
 * ConstraintLayout root. The views include the avatar, two guidelines, say-hello and report
 * controls, two SVGA views, a RecyclerView, a LinearLayout and several text fields. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each view by ID and builds
 * the binding only when all fourteen are found. Every field is final and is set once in the
 * private constructor, so a binding stays tied to the views under the root it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

public final class MeetCardUserLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final Guideline bottomGuideLine;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final FrameLayout btnSayHello;

  @NonNull
  public final TextView genderAgeText;

  @NonNull
  public final BaseSVGAImageView inRoomView;

  @NonNull
  public final RecyclerView layoutMoment;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final BaseSVGAImageView svgaSayhello;

  @NonNull
  public final Guideline topGuideLine;

  @NonNull
  public final TextView tvExpect;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so bind is the only way to get an instance. By then each argument
   * has already passed its null check.
   */
  private MeetCardUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarView, @NonNull Guideline bottomGuideLine,
      @NonNull TextView btnReport, @NonNull FrameLayout btnSayHello,
      @NonNull TextView genderAgeText, @NonNull BaseSVGAImageView inRoomView,
      @NonNull RecyclerView layoutMoment, @NonNull LinearLayout layoutSignature,
      @NonNull BaseSVGAImageView svgaSayhello, @NonNull Guideline topGuideLine,
      @NonNull TextView tvExpect, @NonNull TextView tvLocation, @NonNull TextView tvSignature,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomGuideLine = bottomGuideLine;
    this.btnReport = btnReport;
    this.btnSayHello = btnSayHello;
    this.genderAgeText = genderAgeText;
    this.inRoomView = inRoomView;
    this.layoutMoment = layoutMoment;
    this.layoutSignature = layoutSignature;
    this.svgaSayhello = svgaSayhello;
    this.topGuideLine = topGuideLine;
    this.tvExpect = tvExpect;
    this.tvLocation = tvLocation;
    this.tvSignature = tvSignature;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and never attaches. Layout attributes on the root have
   * nothing to resolve against, and the caller must add getRoot() to a container.
   */
  @NonNull
  public static MeetCardUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, the inflater would return parent rather than
    // the new view, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.meet_card_user_layout, parent, false);
    // Attaching manually after inflation still hands bind the inflated root itself, whether or not
    // it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind looks up the views in field order and stops at the first one that is missing. The
   * exception therefore names only that ID, even if later views are also absent. For example, with
   * avatarView and bottomGuideLine present but btnReport missing, the block exits with id equal to
   * R.id.btnReport, and tvUserName is never searched for.
   */
  @NonNull
  public static MeetCardUserLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.avatarView;
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottomGuideLine;
      Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideLine == null) {
        break missingId;
      }

      id = R.id.btnReport;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSayHello;
      FrameLayout btnSayHello = ViewBindings.findChildViewById(rootView, id);
      if (btnSayHello == null) {
        break missingId;
      }

      id = R.id.genderAgeText;
      TextView genderAgeText = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeText == null) {
        break missingId;
      }

      id = R.id.inRoomView;
      BaseSVGAImageView inRoomView = ViewBindings.findChildViewById(rootView, id);
      if (inRoomView == null) {
        break missingId;
      }

      id = R.id.layoutMoment;
      RecyclerView layoutMoment = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoment == null) {
        break missingId;
      }

      id = R.id.layoutSignature;
      LinearLayout layoutSignature = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.svgaSayhello;
      BaseSVGAImageView svgaSayhello = ViewBindings.findChildViewById(rootView, id);
      if (svgaSayhello == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.tvExpect;
      TextView tvExpect = ViewBindings.findChildViewById(rootView, id);
      if (tvExpect == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A layout that lacks a view
      // therefore reports the missing ID before a wrong root type could raise ClassCastException.
      return new MeetCardUserLayoutBinding((ConstraintLayout) rootView, avatarView,
          bottomGuideLine, btnReport, btnSayHello, genderAgeText, inRoomView, layoutMoment,
          layoutSignature, svgaSayhello, topGuideLine, tvExpect, tvLocation, tvSignature,
          tvUserName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // The String local reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an exception rather than a null return. Callers therefore never
    // receive a binding with an unfilled field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
