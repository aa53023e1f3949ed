/*
 * Exposes the order-pager indicator and order-by label of a layout as typed fields. inflate
 * attaches the inflated content to the given parent and then binds the parent itself, so the
 * binding's root is the caller's ViewGroup. bind can also run on any view whose descendants
 * already hold both IDs.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.groupviewpager.GroupChildrenIndicator;

public final class ItemOrderPagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GroupChildrenIndicator orderPagerChildrenIndicator;

  @NonNull
  public final TextView orderPagerIndicatorOrderby;

  private ItemOrderPagerIndicatorBinding(@NonNull View rootView,
      @NonNull GroupChildrenIndicator orderPagerChildrenIndicator,
      @NonNull TextView orderPagerIndicatorOrderby) {
    this.rootView = rootView;
    this.orderPagerChildrenIndicator = orderPagerChildrenIndicator;
    this.orderPagerIndicatorOrderby = orderPagerIndicatorOrderby;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderPagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check is explicit despite @NonNull, since the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and its result is discarded. bind then searches
    // the parent, so both IDs must be found among its descendants.
    inflater.inflate(R.layout.item_order_pager_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemOrderPagerIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_pager_children_indicator;
      GroupChildrenIndicator orderPagerChildrenIndicator = ViewBindings.findChildViewById(rootView, id);
      if (orderPagerChildrenIndicator == null) {
        break missingId;
      }

      id = R.id.order_pager_indicator_orderby;
      TextView orderPagerIndicatorOrderby = ViewBindings.findChildViewById(rootView, id);
      if (orderPagerIndicatorOrderby == null) {
        break missingId;
      }

      // Stores the view passed to bind as the root; when reached through inflate, that is the
      // parent itself.
      return new ItemOrderPagerIndicatorBinding(rootView, orderPagerChildrenIndicator,
          orderPagerIndicatorOrderby);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
