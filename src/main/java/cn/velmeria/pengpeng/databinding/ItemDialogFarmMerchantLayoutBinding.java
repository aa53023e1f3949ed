/*
 * Holds the views of item_dialog_farm_merchant_layout: a deal tag, a confirm text, and two copies
 * of the merchant deal item layout. Each copy is wrapped in its own
 * ItemFarmDialogMerchantDealBinding. inflate builds the tree and passes it to bind. bind finds
 * dealTag, merchantGoods, ownGoods and tvConfirm in that order under a RelativeLayout root. It
 * throws naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDialogFarmMerchantLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView dealTag;

  /**
   * Binding for the merchantGoods subtree. It shares its class with ownGoods but is built from a
   * different subtree root, so the two refer to different views.
   */
  @NonNull
  public final ItemFarmDialogMerchantDealBinding merchantGoods;

  @NonNull
  public final ItemFarmDialogMerchantDealBinding ownGoods;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Two parameters share the ItemFarmDialogMerchantDealBinding type, so swapping merchantGoods and
   * ownGoods at the call site would still compile.
   */
  private ItemDialogFarmMerchantLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView dealTag,
      @NonNull ItemFarmDialogMerchantDealBinding merchantGoods,
      @NonNull ItemFarmDialogMerchantDealBinding ownGoods,
      @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.dealTag = dealTag;
    this.merchantGoods = merchantGoods;
    this.ownGoods = ownGoods;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFarmMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFarmMerchantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_farm_merchant_layout, parent, false);
    // attachToParent true is only usable with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFarmMerchantLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // After any break, id names the failed lookup. With ownGoods absent, id is R.id.ownGoods,
    // merchantGoods has already been bound, and tvConfirm is never looked up.
    missingId: {
      id = R.id.dealTag;
      AppCompatImageView dealTag = ViewBindings.findChildViewById(rootView, id);
      if (dealTag == null) {
        break missingId;
      }

      id = R.id.merchantGoods;
      View merchantGoods = ViewBindings.findChildViewById(rootView, id);
      if (merchantGoods == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it raises propagates before ownGoods is
      // looked up.
      ItemFarmDialogMerchantDealBinding binding_merchantGoods = ItemFarmDialogMerchantDealBinding.bind(merchantGoods);

      id = R.id.ownGoods;
      View ownGoods = ViewBindings.findChildViewById(rootView, id);
      if (ownGoods == null) {
        break missingId;
      }
      // Built from the ownGoods subtree root, independently of binding_merchantGoods.
      ItemFarmDialogMerchantDealBinding binding_ownGoods = ItemFarmDialogMerchantDealBinding.bind(ownGoods);

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemDialogFarmMerchantLayoutBinding((RelativeLayout) rootView, dealTag,
          binding_merchantGoods, binding_ownGoods, tvConfirm);
    }
    // Converts id to its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
