/*
 * Binds the ui_gift_anim_many_star layout, rooted at a RelativeLayout, to typed references for a
 * GiftAnimGenderLayout, a WebImageProxyView and three ImageViews. The inflate overloads inflate
 * the layout detached, optionally add it to a parent, and hand the root to bind. bind looks up the
 * five views in order and fails on the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.GiftAnimGenderLayout;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiGiftAnimManyStarBinding implements ViewBinding {
  /**
   * The same object as the root view passed to bind, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftAnimGenderLayout giftAnimByGender;

  @NonNull
  public final WebImageProxyView giftAnimFlower;

  @NonNull
  public final ImageView giftAnimStar1;

  @NonNull
  public final ImageView giftAnimStar2;

  @NonNull
  public final ImageView giftAnimStar3;

  private UiGiftAnimManyStarBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftAnimGenderLayout giftAnimByGender, @NonNull WebImageProxyView giftAnimFlower,
      @NonNull ImageView giftAnimStar1, @NonNull ImageView giftAnimStar2,
      @NonNull ImageView giftAnimStar3) {
    this.rootView = rootView;
    this.giftAnimByGender = giftAnimByGender;
    this.giftAnimFlower = giftAnimFlower;
    this.giftAnimStar1 = giftAnimStar1;
    this.giftAnimStar2 = giftAnimStar2;
    this.giftAnimStar3 = giftAnimStar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftAnimManyStarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftAnimManyStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up parent's layout params without
    // being added. The addView below does the adding, and parent is dereferenced only there.
    View root = inflater.inflate(R.layout.ui_gift_anim_many_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftAnimManyStarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.gift_anim_by_gender;
      // The gender layout is looked up first, so a layout missing it along with other views
      // reports gift_anim_by_gender.
      GiftAnimGenderLayout giftAnimByGender = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimByGender == null) {
        break missingId;
      }

      id = R.id.gift_anim_flower;
      WebImageProxyView giftAnimFlower = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimFlower == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_1;
      ImageView giftAnimStar1 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar1 == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_2;
      ImageView giftAnimStar2 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar2 == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_3;
      ImageView giftAnimStar3 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar3 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast fails if the layout root is
      // not a RelativeLayout.
      return new UiGiftAnimManyStarBinding((RelativeLayout) rootView, giftAnimByGender,
          giftAnimFlower, giftAnimStar1, giftAnimStar2, giftAnimStar3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the literal prefix plus the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
