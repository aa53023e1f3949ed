/*
 * Binds the exchange_my_coins_section layout, whose root is a ConstraintLayout, to fourteen typed
 * child views. inflate creates the layout without attaching it and passes the root to bind. bind
 * runs the lookups in a fixed order, stops at the first id that finds nothing and throws a
 * NullPointerException carrying that id's resource name; otherwise it constructs the binding. The
 * constructor is private, so a binding only exists after every lookup succeeded, and callers may
 * use any field without null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Holds only view references set once in the constructor, with no other state, and never searches
 * the view tree again after bind.
 */
public final class ExchangeMyCoinsSectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to ConstraintLayout, so the layout
   * root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat coinRecordLl;

  @NonNull
  public final TextView constMyCoin;

  /**
   * Typed only as View, so code that needs a more specific widget type must cast it itself.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ConstraintLayout exchangeGoldCoinsLayout;

  @NonNull
  public final ImageView iconCoins;

  @NonNull
  public final LinearLayoutCompat selectLl;

  @NonNull
  public final TextView tvAllCoins;

  @NonNull
  public final TextView tvExchangeEx;

  @NonNull
  public final TextView tvMyCoinsTitle;

  @NonNull
  public final TextView tvSupportCoins;

  @NonNull
  public final TextView tvSupportCoinsEnd;

  @NonNull
  public final TextView tvSupportCoinsStart;

  @NonNull
  public final ImageView viewLine;

  @NonNull
  public final TextView vnTvVis;

  /**
   * Argument order follows the field order and the single call in bind, so adding a view means
   * extending the fields, this list and that call together.
   */
  private ExchangeMyCoinsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat coinRecordLl, @NonNull TextView constMyCoin,
      @NonNull View divideLine, @NonNull ConstraintLayout exchangeGoldCoinsLayout,
      @NonNull ImageView iconCoins, @NonNull LinearLayoutCompat selectLl,
      @NonNull TextView tvAllCoins, @NonNull TextView tvExchangeEx, @NonNull TextView tvMyCoinsTitle,
      @NonNull TextView tvSupportCoins, @NonNull TextView tvSupportCoinsEnd,
      @NonNull TextView tvSupportCoinsStart, @NonNull ImageView viewLine,
      @NonNull TextView vnTvVis) {
    this.rootView = rootView;
    this.coinRecordLl = coinRecordLl;
    this.constMyCoin = constMyCoin;
    this.divideLine = divideLine;
    this.exchangeGoldCoinsLayout = exchangeGoldCoinsLayout;
    this.iconCoins = iconCoins;
    this.selectLl = selectLl;
    this.tvAllCoins = tvAllCoins;
    this.tvExchangeEx = tvExchangeEx;
    this.tvMyCoinsTitle = tvMyCoinsTitle;
    this.tvSupportCoins = tvSupportCoins;
    this.tvSupportCoinsEnd = tvSupportCoinsEnd;
    this.tvSupportCoinsStart = tvSupportCoinsStart;
    this.viewLine = viewLine;
    this.vnTvVis = vnTvVis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeMyCoinsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeMyCoinsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the inflater returns the layout root rather
    // than parent, which bind requires.
    View root = inflater.inflate(R.layout.exchange_my_coins_section, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeMyCoinsSectionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still names the view that was
      // not found. For example, if select_ll is absent, the five earlier lookups pass and id
      // equals R.id.select_ll when the block exits. When several views are missing, only the first
      // in this order is reported.
      id = R.id.coin_record_ll;
      LinearLayoutCompat coinRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordLl == null) {
        break missingId;
      }

      id = R.id.const_my_coin;
      TextView constMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (constMyCoin == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.exchange_gold_coins_layout;
      ConstraintLayout exchangeGoldCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (exchangeGoldCoinsLayout == null) {
        break missingId;
      }

      id = R.id.iconCoins;
      ImageView iconCoins = ViewBindings.findChildViewById(rootView, id);
      if (iconCoins == null) {
        break missingId;
      }

      id = R.id.select_ll;
      LinearLayoutCompat selectLl = ViewBindings.findChildViewById(rootView, id);
      if (selectLl == null) {
        break missingId;
      }

      id = R.id.tvAllCoins;
      TextView tvAllCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCoins == null) {
        break missingId;
      }

      id = R.id.tv_exchange_ex;
      TextView tvExchangeEx = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeEx == null) {
        break missingId;
      }

      id = R.id.tvMyCoinsTitle;
      TextView tvMyCoinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoinsTitle == null) {
        break missingId;
      }

      id = R.id.tvSupportCoins;
      TextView tvSupportCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCoins == null) {
        break missingId;
      }

      id = R.id.tvSupportCoinsEnd;
      TextView tvSupportCoinsEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCoinsEnd == null) {
        break missingId;
      }

      id = R.id.tvSupportCoinsStart;
      TextView tvSupportCoinsStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportCoinsStart == null) {
        break missingId;
      }

      id = R.id.viewLine;
      ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vn_tv_vis;
      TextView vnTvVis = ViewBindings.findChildViewById(rootView, id);
      if (vnTvVis == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fourteen lookups succeed, and throws
      // ClassCastException if the layout root is some other type.
      return new ExchangeMyCoinsSectionBinding((ConstraintLayout) rootView, coinRecordLl,
          constMyCoin, divideLine, exchangeGoldCoinsLayout, iconCoins, selectLl, tvAllCoins,
          tvExchangeEx, tvMyCoinsTitle, tvSupportCoins, tvSupportCoinsEnd, tvSupportCoinsStart,
          viewLine, vnTvVis);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
