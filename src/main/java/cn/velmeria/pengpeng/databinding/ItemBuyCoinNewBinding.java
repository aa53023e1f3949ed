/*
 * Binds the item_buy_coin_new layout, a ConstraintLayout root with seven required children, to
 * typed fields. The inflate overloads produce the view tree and pass its root to bind. bind
 * resolves each child by id in a fixed order, either returning a fully populated binding or
 * throwing a NullPointerException that names the first id not found. Fields are final and set only
 * in the private constructor, so a binding never changes which views it refers to.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * A view Binding for layout file R.layout.item_buy_coin_new
 */
public final class ItemBuyCoinNewBinding implements ViewBinding {

  /**
   * The view returned by getRoot. bind casts its argument to ConstraintLayout to obtain it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyCoinBtn;

  @NonNull
  public final TextView buyCoinCoinText;

  @NonNull
  public final TextView buyCoinsDiscount;

  /**
   * A LinearLayout found by id among the descendants. It is a different object from the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvBigCase;

  @NonNull
  public final TextView tvBuyCoinAdd;

  @NonNull
  public final TextView tvBuyCoinGive;

  /**
   * Private, so bind is the only place instances are created, and only after all seven lookups
   * succeed.
   */
  private ItemBuyCoinNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buyCoinBtn,
      @NonNull TextView buyCoinCoinText, @NonNull TextView buyCoinsDiscount,
      @NonNull LinearLayout llRoot, @NonNull AppCompatTextView tvBigCase,
      @NonNull TextView tvBuyCoinAdd, @NonNull TextView tvBuyCoinGive) {
    this.rootView = rootView;
    this.buyCoinBtn = buyCoinBtn;
    this.buyCoinCoinText = buyCoinCoinText;
    this.buyCoinsDiscount = buyCoinsDiscount;
    this.llRoot = llRoot;
    this.tvBigCase = tvBigCase;
    this.tvBuyCoinAdd = tvBuyCoinAdd;
    this.tvBuyCoinGive = tvBuyCoinGive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyCoinNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyCoinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the return value, which bind needs. Attaching, if
    // asked for, is done by addView afterwards.
    View root = inflater.inflate(R.layout.item_buy_coin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyCoinNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Each break leaves this block before the constructor call, so a partly found set of views
    // never becomes a binding.
    missingId: {
      id = R.id.buy_coin_btn;
      TextView buyCoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinBtn == null) {
        break missingId;
      }

      id = R.id.buy_coin_coin_text;
      TextView buyCoinCoinText = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinCoinText == null) {
        break missingId;
      }

      id = R.id.buy_coins_discount;
      TextView buyCoinsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinsDiscount == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_big_case;
      AppCompatTextView tvBigCase = ViewBindings.findChildViewById(rootView, id);
      if (tvBigCase == null) {
        break missingId;
      }

      id = R.id.tv_buy_coin_add;
      TextView tvBuyCoinAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoinAdd == null) {
        break missingId;
      }

      id = R.id.tv_buy_coin_give;
      TextView tvBuyCoinGive = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCoinGive == null) {
        break missingId;
      }

      // All seven views were found, so every argument matches a @NonNull field.
      return new ItemBuyCoinNewBinding((ConstraintLayout) rootView, buyCoinBtn, buyCoinCoinText,
          buyCoinsDiscount, llRoot, tvBigCase, tvBuyCoinAdd, tvBuyCoinGive);
    }
    // Lookup order decides the message. If only tv_buy_coin_give is absent, the first six lookups
    // succeed and their results are dropped, id equals R.id.tv_buy_coin_give, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
