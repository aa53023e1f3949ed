/*
 * Gives typed access to the views of the meet_card_room_layout resource so callers avoid repeated
 * id lookups. Both inflate overloads inflate that layout and pass its root to bind. bind looks up
 * twelve child views by id in a fixed order and builds the binding only when every one is found.
 * The binding then holds the root and those views, and getRoot hands back the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Instances come only from bind, through the private constructor, so every public view field is
 * non-null once a binding exists.
 */
public final class MeetCardRoomLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached through getRoot, typed as ConstraintLayout
   * because bind casts it to that.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarIv;

  @NonNull
  public final AppCompatTextView genderAgeText;

  @NonNull
  public final AppCompatTextView giftNumTv;

  @NonNull
  public final BaseSVGAImageView goRoomIv;

  @NonNull
  public final BaseSVGAImageView inRoomView;

  @NonNull
  public final AppCompatTextView locationTv;

  @NonNull
  public final AppCompatTextView roomLabelTv;

  @NonNull
  public final AppCompatTextView roomNameTv;

  @NonNull
  public final Space topGuideLine;

  @NonNull
  public final AppCompatTextView userNameTv;

  @NonNull
  public final AppCompatTextView viewerNumTv;

  @NonNull
  public final WebImageProxyView webCard;

  /**
   * Stores the references as given with no checks of its own, because bind has already rejected
   * any absent view before calling this.
   */
  private MeetCardRoomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarIv, @NonNull AppCompatTextView genderAgeText,
      @NonNull AppCompatTextView giftNumTv, @NonNull BaseSVGAImageView goRoomIv,
      @NonNull BaseSVGAImageView inRoomView, @NonNull AppCompatTextView locationTv,
      @NonNull AppCompatTextView roomLabelTv, @NonNull AppCompatTextView roomNameTv,
      @NonNull Space topGuideLine, @NonNull AppCompatTextView userNameTv,
      @NonNull AppCompatTextView viewerNumTv, @NonNull WebImageProxyView webCard) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.genderAgeText = genderAgeText;
    this.giftNumTv = giftNumTv;
    this.goRoomIv = goRoomIv;
    this.inRoomView = inRoomView;
    this.locationTv = locationTv;
    this.roomLabelTv = roomLabelTv;
    this.roomNameTv = roomNameTv;
    this.topGuideLine = topGuideLine;
    this.userNameTv = userNameTv;
    this.viewerNumTv = viewerNumTv;
    this.webCard = webCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // supplies layout params while the next step does the adding; parent must be non-null whenever
    // attachToParent is true, or addView cannot run.
    View root = inflater.inflate(R.layout.meet_card_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the child views of the freshly inflated root, so inflate fails the same way bind
    // does if the layout lacks a view.
    return bind(root);
  }

  @NonNull
  public static MeetCardRoomLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id in "id".
    int id;
    // Each step sets id before its search, so a break leaves id naming the view that was not
    // found; for example, if avatarIv and genderAgeText exist but giftNumTv does not, id holds
    // R.id.giftNumTv and the nine later views are never searched.
    missingId: {
      id = R.id.avatarIv;
      CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.genderAgeText;
      AppCompatTextView genderAgeText = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeText == null) {
        break missingId;
      }

      id = R.id.giftNumTv;
      AppCompatTextView giftNumTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNumTv == null) {
        break missingId;
      }

      id = R.id.goRoomIv;
      BaseSVGAImageView goRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (goRoomIv == null) {
        break missingId;
      }

      id = R.id.inRoomView;
      BaseSVGAImageView inRoomView = ViewBindings.findChildViewById(rootView, id);
      if (inRoomView == null) {
        break missingId;
      }

      id = R.id.locationTv;
      AppCompatTextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.roomLabelTv;
      AppCompatTextView roomLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (roomLabelTv == null) {
        break missingId;
      }

      id = R.id.roomNameTv;
      AppCompatTextView roomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.topGuideLine;
      Space topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      AppCompatTextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.viewerNumTv;
      AppCompatTextView viewerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (viewerNumTv == null) {
        break missingId;
      }

      id = R.id.web_card;
      WebImageProxyView webCard = ViewBindings.findChildViewById(rootView, id);
      if (webCard == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new MeetCardRoomLayoutBinding((ConstraintLayout) rootView, avatarIv, genderAgeText,
          giftNumTv, goRoomIv, inRoomView, locationTv, roomLabelTv, roomNameTv, topGuideLine,
          userNameTv, viewerNumTv, webCard);
    }
    // Converts the integer id into its full resource name so the exception says which view was
    // absent rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
