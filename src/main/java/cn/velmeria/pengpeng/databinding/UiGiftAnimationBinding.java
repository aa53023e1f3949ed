/*
 * Binds the ui_gift_animation layout, rooted at a RelativeLayout, to typed references for ten
 * views: five TextViews, a ScaleAnimView, a ShakeAnimView, a StarAnimView, a ConstraintLayout and
 * a CircleWebImageProxyView. The inflate overloads inflate the layout detached, add it to a parent
 * only when asked, and pass the root to bind. bind resolves the ten ids one after another and
 * constructs the binding only after all succeed, so no field of a built instance is null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import gift.widget.ScaleAnimView;
import gift.widget.ShakeAnimView;
import gift.widget.StarAnimView;

import image.view.CircleWebImageProxyView;

public final class UiGiftAnimationBinding implements ViewBinding {
  /**
   * The layout's own root, returned by getRoot. The ten public fields are views found by id
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftAnimFlowerLanguage;

  @NonNull
  public final TextView giftAnimInfo;

  @NonNull
  public final TextView giftAnimNext;

  @NonNull
  public final ScaleAnimView giftAnimScaleView;

  @NonNull
  public final ShakeAnimView giftAnimShakeView;

  @NonNull
  public final TextView giftAnimSkip;

  @NonNull
  public final StarAnimView giftAnimStarView;

  @NonNull
  public final ConstraintLayout layoutPet;

  @NonNull
  public final CircleWebImageProxyView petAvatar;

  @NonNull
  public final TextView petContent;

  /**
   * Private. The parameter order must match the order in which bind passes the views, because
   * several parameters share the TextView type and a swap would still compile.
   */
  private UiGiftAnimationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftAnimFlowerLanguage, @NonNull TextView giftAnimInfo,
      @NonNull TextView giftAnimNext, @NonNull ScaleAnimView giftAnimScaleView,
      @NonNull ShakeAnimView giftAnimShakeView, @NonNull TextView giftAnimSkip,
      @NonNull StarAnimView giftAnimStarView, @NonNull ConstraintLayout layoutPet,
      @NonNull CircleWebImageProxyView petAvatar, @NonNull TextView petContent) {
    this.rootView = rootView;
    this.giftAnimFlowerLanguage = giftAnimFlowerLanguage;
    this.giftAnimInfo = giftAnimInfo;
    this.giftAnimNext = giftAnimNext;
    this.giftAnimScaleView = giftAnimScaleView;
    this.giftAnimShakeView = giftAnimShakeView;
    this.giftAnimSkip = giftAnimSkip;
    this.giftAnimStarView = giftAnimStarView;
    this.layoutPet = layoutPet;
    this.petAvatar = petAvatar;
    this.petContent = petContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params. Attaching
    // waits for the flag, and parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.ui_gift_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftAnimationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The ten lookups run in field order, so changing that order changes which id is reported
      // when several are missing.
      id = R.id.gift_anim_flower_language;
      TextView giftAnimFlowerLanguage = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimFlowerLanguage == null) {
        break missingId;
      }

      id = R.id.gift_anim_info;
      TextView giftAnimInfo = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimInfo == null) {
        break missingId;
      }

      id = R.id.gift_anim_next;
      TextView giftAnimNext = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimNext == null) {
        break missingId;
      }

      id = R.id.gift_anim_scale_view;
      ScaleAnimView giftAnimScaleView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimScaleView == null) {
        break missingId;
      }

      id = R.id.gift_anim_shake_view;
      ShakeAnimView giftAnimShakeView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimShakeView == null) {
        break missingId;
      }

      id = R.id.gift_anim_skip;
      TextView giftAnimSkip = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimSkip == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_view;
      StarAnimView giftAnimStarView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStarView == null) {
        break missingId;
      }

      // The pet views are looked up last, so a layout lacking layout_pet, pet_avatar and
      // pet_content reports layout_pet.
      id = R.id.layout_pet;
      ConstraintLayout layoutPet = ViewBindings.findChildViewById(rootView, id);
      if (layoutPet == null) {
        break missingId;
      }

      id = R.id.pet_avatar;
      CircleWebImageProxyView petAvatar = ViewBindings.findChildViewById(rootView, id);
      if (petAvatar == null) {
        break missingId;
      }

      id = R.id.pet_content;
      TextView petContent = ViewBindings.findChildViewById(rootView, id);
      if (petContent == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast requires a RelativeLayout
      // root.
      return new UiGiftAnimationBinding((RelativeLayout) rootView, giftAnimFlowerLanguage,
          giftAnimInfo, giftAnimNext, giftAnimScaleView, giftAnimShakeView, giftAnimSkip,
          giftAnimStarView, layoutPet, petAvatar, petContent);
    }
    // id is the first missing view, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
