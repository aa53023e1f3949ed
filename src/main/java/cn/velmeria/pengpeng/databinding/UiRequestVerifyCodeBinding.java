/*
 * Binds the ui_request_verify_code layout, whose root is a ConstraintLayout, to eleven typed child
 * views, including a ClearableEditText and a plain View with id view_divider. inflate produces the
 * tree and delegates to bind. bind resolves the ids one after another and constructs the binding
 * only when all eleven are found, so field access never needs null checks. Each lookup result is
 * cast to its local's type on assignment, so a layout element of an incompatible class fails there
 * rather than at the null check.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiRequestVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final ClearableEditText etInputPhone;

  @NonNull
  public final RelativeLayout layoutPhoneInput;

  @NonNull
  public final LinearLayout llCountryRules;

  @NonNull
  public final TextView privacyEnsure;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCountryrules;

  @NonNull
  public final TextView tvIsoCountryCode;

  @NonNull
  public final View viewDivider;

  /**
   * Takes the views bind has already resolved and keeps no other state, so a binding stays tied to
   * the one tree it was built from.
   */
  private UiRequestVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btnNextStep,
      @NonNull ClearableEditText etInputPhone, @NonNull RelativeLayout layoutPhoneInput,
      @NonNull LinearLayout llCountryRules, @NonNull TextView privacyEnsure,
      @NonNull TextView textView3, @NonNull TextView title, @NonNull TextView tvCountryrules,
      @NonNull TextView tvIsoCountryCode, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnNextStep = btnNextStep;
    this.etInputPhone = etInputPhone;
    this.layoutPhoneInput = layoutPhoneInput;
    this.llCountryRules = llCountryRules;
    this.privacyEnsure = privacyEnsure;
    this.textView3 = textView3;
    this.title = title;
    this.tvCountryrules = tvCountryrules;
    this.tvIsoCountryCode = tvIsoCountryCode;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRequestVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRequestVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the root take layout params that match that
    // container, without being added twice when the flag below is true.
    View root = inflater.inflate(R.layout.ui_request_verify_code, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRequestVerifyCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      // The lookup is generic, so the result is cast to ClearableEditText on assignment. A
      // differently typed element with this id throws ClassCastException, not the missing-view
      // error.
      ClearableEditText etInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (etInputPhone == null) {
        break missingId;
      }

      id = R.id.layout_phone_input;
      RelativeLayout layoutPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneInput == null) {
        break missingId;
      }

      id = R.id.ll_country_rules;
      LinearLayout llCountryRules = ViewBindings.findChildViewById(rootView, id);
      if (llCountryRules == null) {
        break missingId;
      }

      id = R.id.privacy_ensure;
      TextView privacyEnsure = ViewBindings.findChildViewById(rootView, id);
      if (privacyEnsure == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_countryrules;
      TextView tvCountryrules = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryrules == null) {
        break missingId;
      }

      id = R.id.tv_iso_country_code;
      TextView tvIsoCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvIsoCountryCode == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // viewDivider is typed only as View, so any element carrying this id satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is checked only after all eleven ids
      // resolve.
      return new UiRequestVerifyCodeBinding((ConstraintLayout) rootView, backBtn, btnNextStep,
          etInputPhone, layoutPhoneInput, llCountryRules, privacyEnsure, textView3, title,
          tvCountryrules, tvIsoCountryCode, viewDivider);
    }
    // For example, a layout lacking both privacy_ensure and title reports privacy_ensure, the
    // earlier of the two in this sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
