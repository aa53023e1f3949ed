/*
 * Binds a ConstraintLayout-rooted card layout with fifteen required children: two images, two
 * guidelines, six text views, a frame, two SVGA views, a RecyclerView and a LinearLayout. Each
 * child is exposed as a public final field. The inflate overloads build the tree from
 * meet_card_expect_layout and pass its root to bind. bind looks the fifteen ids up in field order
 * and either constructs the binding or throws naming the first id it cannot find. Nothing here
 * sets content or listeners; the fields only give callers typed access.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class MeetCardExpectLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; the cast happens once in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final ImageView background;

  /**
   * Guidelines are views too, so they are bound and required like the visible children; removing
   * either one from the layout makes bind throw.
   */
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

  /**
   * Bound only as a RecyclerView; no adapter or layout manager is assigned in this class.
   */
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
   * Takes the root plus fifteen children in the same order as the fields; only bind calls it,
   * after every lookup has succeeded.
   */
  private MeetCardExpectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarView, @NonNull ImageView background,
      @NonNull Guideline bottomGuideLine, @NonNull TextView btnReport,
      @NonNull FrameLayout btnSayHello, @NonNull TextView genderAgeText,
      @NonNull BaseSVGAImageView inRoomView, @NonNull RecyclerView layoutMoment,
      @NonNull LinearLayout layoutSignature, @NonNull BaseSVGAImageView svgaSayhello,
      @NonNull Guideline topGuideLine, @NonNull TextView tvExpect, @NonNull TextView tvLocation,
      @NonNull TextView tvSignature, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.background = background;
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

  @NonNull
  public static MeetCardExpectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardExpectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when present, supplies layout params for the ConstraintLayout root. Attaching is
    // left to the explicit addView, so the same root is bound either way.
    View root = inflater.inflate(R.layout.meet_card_expect_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardExpectLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    // Lookups go avatarView, background, bottomGuideLine, btnReport, and on through tvUserName.
    // If, for example, inRoomView is absent, the six ids before it were found, "id" still holds
    // R.id.inRoomView at the break, and the eight after it are never searched.
    missingId: {
      id = R.id.avatarView;
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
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
      // findChildViewById is generic, so a view with this id but a different class fails with
      // ClassCastException at this assignment rather than being reported as missing.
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

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws here,
      // after all fifteen lookups have succeeded.
      return new MeetCardExpectLayoutBinding((ConstraintLayout) rootView, avatarView, background,
          bottomGuideLine, btnReport, btnSayHello, genderAgeText, inRoomView, layoutMoment,
          layoutSignature, svgaSayhello, topGuideLine, tvExpect, tvLocation, tvSignature,
          tvUserName);
    }
    // The message carries the full resource name, such as the package, id type and entry for
    // tvUserName, so a failure points at the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
