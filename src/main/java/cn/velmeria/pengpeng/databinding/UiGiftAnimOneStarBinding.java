/*
 * Binds the ui_gift_anim_one_star layout, rooted at a RelativeLayout, to typed references for one
 * WebImageProxyView and three ImageViews. Callers reach bind either through the inflate overloads,
 * which inflate the layout and optionally add it to a parent, or directly with an inflated root.
 * bind resolves the four views in order and builds the instance only if all of them exist.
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

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiGiftAnimOneStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView giftAnimFlower;

  @NonNull
  public final ImageView giftAnimStar1;

  @NonNull
  public final ImageView giftAnimStar2;

  @NonNull
  public final ImageView giftAnimStar3;

  /**
   * Private, and bind is the only path to an instance, so every field is non-null.
   */
  private UiGiftAnimOneStarBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView giftAnimFlower, @NonNull ImageView giftAnimStar1,
      @NonNull ImageView giftAnimStar2, @NonNull ImageView giftAnimStar3) {
    this.rootView = rootView;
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
  public static UiGiftAnimOneStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftAnimOneStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true; parent only supplies layout params. The
    // addView below attaches, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.ui_gift_anim_one_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftAnimOneStarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order: flower, then stars 1, 2 and 3. If stars 2 and 3 are both
      // missing, star 2 is the one reported.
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

      return new UiGiftAnimOneStarBinding((RelativeLayout) rootView, giftAnimFlower, giftAnimStar1,
          giftAnimStar2, giftAnimStar3);
    }
    // getResourceName turns the numeric id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
