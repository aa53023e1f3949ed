/*
 * Binds the item_gift_shop_tab_indicator layout, whose root is a RelativeLayout, to an icon, a
 * name text, a selection view and an inner LinearLayout. The inflate overloads create the view
 * tree and defer to bind. bind finds the four children in order and either returns a full binding
 * or throws, naming the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGiftShopTabIndicatorBinding implements ViewBinding {
  /**
   * A RelativeLayout, unlike the ConstraintLayout roots of the neighbouring bindings, so getRoot
   * returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView giftShopIcon;

  @NonNull
  public final TextView giftShopName;

  /**
   * Held as plain View, so any view type with this id passes the lookup.
   */
  @NonNull
  public final View giftShopSelected;

  /**
   * A container found by id below the root, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout giftShopTabLayout;

  private ItemGiftShopTabIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView giftShopIcon, @NonNull TextView giftShopName,
      @NonNull View giftShopSelected, @NonNull LinearLayout giftShopTabLayout) {
    this.rootView = rootView;
    this.giftShopIcon = giftShopIcon;
    this.giftShopName = giftShopName;
    this.giftShopSelected = giftShopSelected;
    this.giftShopTabLayout = giftShopTabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftShopTabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it by hand.
   */
  @NonNull
  public static ItemGiftShopTabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_shop_tab_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftShopTabIndicatorBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // The order is icon, name, selected, tab layout. A root lacking both gift_shop_selected and
    // gift_shop_tab_layout reports gift_shop_selected.
    missingId: {
      id = R.id.gift_shop_icon;
      AppCompatImageView giftShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftShopIcon == null) {
        break missingId;
      }

      id = R.id.gift_shop_name;
      TextView giftShopName = ViewBindings.findChildViewById(rootView, id);
      if (giftShopName == null) {
        break missingId;
      }

      id = R.id.gift_shop_selected;
      View giftShopSelected = ViewBindings.findChildViewById(rootView, id);
      if (giftShopSelected == null) {
        break missingId;
      }

      id = R.id.gift_shop_tab_layout;
      LinearLayout giftShopTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftShopTabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemGiftShopTabIndicatorBinding((RelativeLayout) rootView, giftShopIcon,
          giftShopName, giftShopSelected, giftShopTabLayout);
    }
    // Builds the message from the id left by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
