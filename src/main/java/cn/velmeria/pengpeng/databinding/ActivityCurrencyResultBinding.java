/*
 * Binds the activity_currency_result layout, a LinearLayout root with seven TextViews, to typed
 * final fields. inflate creates the tree from the resource and delegates to bind. bind resolves
 * each id in field order and calls the private constructor only after all seven are found;
 * otherwise it throws and names the first missing id. getRoot returns the root typed as
 * LinearLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityCurrencyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAccountDesc;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountDesc;

  /**
   * Shares the ids tvCount and tvCountHint with the currency info layout. Each binding looks them
   * up only inside its own tree, so the shared ids cause no clash.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountHint;

  @NonNull
  public final TextView tvWithdrawTipTitle;

  private ActivityCurrencyResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccount, @NonNull TextView tvAccountDesc, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountDesc, @NonNull TextView tvCount, @NonNull TextView tvCountHint,
      @NonNull TextView tvWithdrawTipTitle) {
    this.rootView = rootView;
    this.tvAccount = tvAccount;
    this.tvAccountDesc = tvAccountDesc;
    this.tvAmount = tvAmount;
    this.tvAmountDesc = tvAmountDesc;
    this.tvCount = tvCount;
    this.tvCountHint = tvCountHint;
    this.tvWithdrawTipTitle = tvWithdrawTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrencyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCurrencyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_currency_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrencyResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The ids alternate between camelCase (tvAccount) and snake_case (tv_account_desc); each
      // must match the layout's android:id exactly, or the lookup returns null.
      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_account_desc;
      TextView tvAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDesc == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_desc;
      TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountDesc == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountHint;
      TextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountHint == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tvAccount and this view reports only tvAccount.
      id = R.id.tv_withdraw_tip_title;
      TextView tvWithdrawTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTipTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's order; swapping two TextView arguments still
      // compiles but binds the fields to the wrong views.
      return new ActivityCurrencyResultBinding((LinearLayout) rootView, tvAccount, tvAccountDesc,
          tvAmount, tvAmountDesc, tvCount, tvCountHint, tvWithdrawTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
