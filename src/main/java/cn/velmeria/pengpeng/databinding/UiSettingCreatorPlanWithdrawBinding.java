/*
 * Binds the ui_setting_creator_plan_withdraw layout, whose root must be a LinearLayout, to an
 * object with typed references to its eight named views. The inflate overloads inflate the layout,
 * optionally add the root to a parent, and call bind. bind finds each view by id and only then
 * builds the object, so every field is set when a caller gets one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiSettingCreatorPlanWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The two EditText fields give callers direct access to the input views; this class neither
   * reads nor checks their contents.
   */
  @NonNull
  public final EditText etWithdrawInputAccount;

  @NonNull
  public final EditText etWithdrawInputName;

  @NonNull
  public final FrameLayout flSelectBankRoot;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvWithdrawAccountDesc;

  @NonNull
  public final TextView tvWithdrawBankDesc;

  @NonNull
  public final TextView tvWithdrawNameDesc;

  @NonNull
  public final TextView tvWithdrawTips;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private UiSettingCreatorPlanWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWithdrawInputAccount, @NonNull EditText etWithdrawInputName,
      @NonNull FrameLayout flSelectBankRoot, @NonNull TextView tvBankName,
      @NonNull TextView tvWithdrawAccountDesc, @NonNull TextView tvWithdrawBankDesc,
      @NonNull TextView tvWithdrawNameDesc, @NonNull TextView tvWithdrawTips) {
    this.rootView = rootView;
    this.etWithdrawInputAccount = etWithdrawInputAccount;
    this.etWithdrawInputName = etWithdrawInputName;
    this.flSelectBankRoot = flSelectBankRoot;
    this.tvBankName = tvBankName;
    this.tvWithdrawAccountDesc = tvWithdrawAccountDesc;
    this.tvWithdrawBankDesc = tvWithdrawBankDesc;
    this.tvWithdrawNameDesc = tvWithdrawNameDesc;
    this.tvWithdrawTips = tvWithdrawTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingCreatorPlanWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingCreatorPlanWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; parent then only
    // supplies layout params, and a null parent with attachToParent true fails at addView below.
    View root = inflater.inflate(R.layout.ui_setting_creator_plan_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingCreatorPlanWithdrawBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a missing view can be named in the exception.
    int id;
    // The lookups run in declaration order and stop at the first absent id. With both EditTexts
    // found and fl_select_bank_root absent, id becomes R.id.fl_select_bank_root and the break
    // skips the remaining five lookups.
    missingId: {
      id = R.id.et_withdraw_input_account;
      EditText etWithdrawInputAccount = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawInputAccount == null) {
        break missingId;
      }

      id = R.id.et_withdraw_input_name;
      EditText etWithdrawInputName = ViewBindings.findChildViewById(rootView, id);
      if (etWithdrawInputName == null) {
        break missingId;
      }

      id = R.id.fl_select_bank_root;
      FrameLayout flSelectBankRoot = ViewBindings.findChildViewById(rootView, id);
      if (flSelectBankRoot == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_account_desc;
      TextView tvWithdrawAccountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAccountDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_bank_desc;
      TextView tvWithdrawBankDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawBankDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_name_desc;
      TextView tvWithdrawNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawNameDesc == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_tips;
      TextView tvWithdrawTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTips == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout is reported only when all
      // eight children exist.
      return new UiSettingCreatorPlanWithdrawBinding((LinearLayout) rootView, etWithdrawInputAccount,
          etWithdrawInputName, flSelectBankRoot, tvBankName, tvWithdrawAccountDesc,
          tvWithdrawBankDesc, tvWithdrawNameDesc, tvWithdrawTips);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
