/*
 * Binds the activity_tranding_bank layout: four required children under a ConstraintLayout root
 * are found by id and kept in public final fields. inflate builds the tree and calls bind; bind
 * checks the children in field order and either returns a complete holder or throws naming the
 * first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderView;

/**
 * @see R.id#layout_go_gift_trading_bank
 * @see R.id#layout_go_nft_trading_bank
 * @see R.id#trading_bank_header
 * @see R.id#trading_bank_title_container
 */
public final class ActivityTrandingBankBinding implements ViewBinding {
  /**
   * Root view, handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null like every field here, since bind builds the holder only after all four ids resolve.
   */
  @NonNull
  public final LinearLayout layoutGoGiftTradingBank;

  @NonNull
  public final LinearLayout layoutGoNftTradingBank;

  @NonNull
  public final CommonHeaderView tradingBankHeader;

  @NonNull
  public final FrameLayout tradingBankTitleContainer;

  /**
   * Private; bind is the only caller, and it passes views it has already checked.
   */
  private ActivityTrandingBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutGoGiftTradingBank, @NonNull LinearLayout layoutGoNftTradingBank,
      @NonNull CommonHeaderView tradingBankHeader,
      @NonNull FrameLayout tradingBankTitleContainer) {
    this.rootView = rootView;
    this.layoutGoGiftTradingBank = layoutGoGiftTradingBank;
    this.layoutGoNftTradingBank = layoutGoNftTradingBank;
    this.tradingBankHeader = tradingBankHeader;
    this.tradingBankTitleContainer = tradingBankTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching; the caller adds getRoot() to the screen.
   */
  @NonNull
  public static ActivityTrandingBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrandingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToParent true, the parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.activity_tranding_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds the four ids, whether or not it came from inflate.
   */
  @NonNull
  public static ActivityTrandingBankBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips to the throw with id still set to the id that failed.
    missingId: {
      id = R.id.layout_go_gift_trading_bank;
      LinearLayout layoutGoGiftTradingBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoGiftTradingBank == null) {
        break missingId;
      }

      id = R.id.layout_go_nft_trading_bank;
      LinearLayout layoutGoNftTradingBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoNftTradingBank == null) {
        break missingId;
      }

      id = R.id.trading_bank_header;
      CommonHeaderView tradingBankHeader = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankHeader == null) {
        break missingId;
      }

      id = R.id.trading_bank_title_container;
      FrameLayout tradingBankTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankTitleContainer == null) {
        break missingId;
      }

      // Reached only with all four views present; the cast needs the root to be a
      // ConstraintLayout.
      return new ActivityTrandingBankBinding((ConstraintLayout) rootView, layoutGoGiftTradingBank,
          layoutGoNftTradingBank, tradingBankHeader, tradingBankTitleContainer);
    }
    // Example: if layout_go_gift_trading_bank is found but layout_go_nft_trading_bank is not, the
    // message names the latter's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
