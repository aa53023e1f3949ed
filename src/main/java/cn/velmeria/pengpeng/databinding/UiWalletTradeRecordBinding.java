/*
 * Binds R.layout.ui_wallet_trade_record, giving typed access to its LinearLayout root and the
 * SafeRtlViewPager it holds. inflate creates the tree, optionally adds it to a parent, and passes
 * it to bind. bind returns a binding only if the pager ID is found under the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiWalletTradeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once constructed, since bind throws before reaching the constructor if the pager is
   * absent.
   */
  @NonNull
  public final SafeRtlViewPager walletTradeRecordViewPager;

  private UiWalletTradeRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SafeRtlViewPager walletTradeRecordViewPager) {
    this.rootView = rootView;
    this.walletTradeRecordViewPager = walletTradeRecordViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiWalletTradeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiWalletTradeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, a null parent works unless attachToParent is true, in
    // which case addView is called on it.
    View root = inflater.inflate(R.layout.ui_wallet_trade_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiWalletTradeRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.wallet_trade_record_view_pager;
      SafeRtlViewPager walletTradeRecordViewPager = ViewBindings.findChildViewById(rootView, id);
      if (walletTradeRecordViewPager == null) {
        break missingId;
      }

      return new UiWalletTradeRecordBinding((LinearLayout) rootView, walletTradeRecordViewPager);
    }
    // Reached only through the break, so the pager is the one ID that can be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
