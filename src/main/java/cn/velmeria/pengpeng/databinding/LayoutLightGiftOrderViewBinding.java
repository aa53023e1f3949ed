/*
 * Binds the layout_light_gift_order_view layout, which holds two TextView children,
 * order_high_to_low_tv and order_low_to_high_tv. Either inflate overload creates the tree and
 * calls bind. bind looks up both views under the root. It either returns a binding that holds both
 * or throws naming the first missing id.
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

public final class LayoutLightGiftOrderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderHighToLowTv;

  @NonNull
  public final TextView orderLowToHighTv;

  private LayoutLightGiftOrderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView orderHighToLowTv, @NonNull TextView orderLowToHighTv) {
    this.rootView = rootView;
    this.orderHighToLowTv = orderHighToLowTv;
    this.orderLowToHighTv = orderLowToHighTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLightGiftOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightGiftOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Because attachToRoot is false, the
    // returned view is the layout root, and attaching happens afterwards only when asked.
    View root = inflater.inflate(R.layout.layout_light_gift_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLightGiftOrderViewBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // If this first lookup fails, the second is never tried, so the message names
      // order_high_to_low_tv even when both views are missing.
      id = R.id.order_high_to_low_tv;
      TextView orderHighToLowTv = ViewBindings.findChildViewById(rootView, id);
      if (orderHighToLowTv == null) {
        break missingId;
      }

      id = R.id.order_low_to_high_tv;
      TextView orderLowToHighTv = ViewBindings.findChildViewById(rootView, id);
      if (orderLowToHighTv == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new LayoutLightGiftOrderViewBinding((ConstraintLayout) rootView, orderHighToLowTv,
          orderLowToHighTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
