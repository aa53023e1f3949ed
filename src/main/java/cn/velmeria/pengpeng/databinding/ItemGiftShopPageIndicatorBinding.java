/*
 * Binds the item_gift_shop_page_indicator layout, a ConstraintLayout holding a RedDotView and a
 * title text, to typed fields. Both inflate overloads end in bind. bind requires red_dot and then
 * title, and returns a binding only when both are present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class ItemGiftShopPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic lookup result is cast to RedDotView on assignment, so a view with this id of
   * another type makes bind throw ClassCastException.
   */
  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final TextView title;

  private ItemGiftShopPageIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedDotView redDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftShopPageIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params unless attachToParent is true, in which case it must be
   * non-null for addView.
   */
  @NonNull
  public static ItemGiftShopPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_shop_page_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftShopPageIndicatorBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // red_dot is looked up first, so a layout missing both children reports red_dot.
    missingId: {
      id = R.id.red_dot;
      RedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views.
      return new ItemGiftShopPageIndicatorBinding((ConstraintLayout) rootView, redDot, title);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
