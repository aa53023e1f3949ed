/*
 * Binds the coins purchase row: an icon image, its wrapping linear layout, and the buy and price
 * texts under a ConstraintLayout root. Both inflate overloads route into bind, which resolves the
 * four child views by id in a fixed order and throws naming the first one missing, so any returned
 * binding holds all four.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemExchangeCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCoins;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final TextView tvBuyCoins;

  @NonNull
  public final TextView tvCoinsPrice;

  private ItemExchangeCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCoins, @NonNull LinearLayout iconLayout,
      @NonNull TextView tvBuyCoins, @NonNull TextView tvCoinsPrice) {
    this.rootView = rootView;
    this.iconCoins = iconCoins;
    this.iconLayout = iconLayout;
    this.tvBuyCoins = tvBuyCoins;
    this.tvCoinsPrice = tvCoinsPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent for layout params but false for attach, then calling addView, gives the same
    // result as attaching during inflation; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_exchange_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and falls through to the throw,
    // with id still set to the failed lookup.
    missingId: {
      id = R.id.iconCoins;
      ImageView iconCoins = ViewBindings.findChildViewById(rootView, id);
      if (iconCoins == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tvBuyCoins;
      TextView tvBuyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoins == null) {
        break missingId;
      }

      id = R.id.tvCoinsPrice;
      TextView tvCoinsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemExchangeCoinsBinding((ConstraintLayout) rootView, iconCoins, iconLayout,
          tvBuyCoins, tvCoinsPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
