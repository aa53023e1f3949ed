/*
 * Wraps the ui_confirm_verify_code layout: a ConstraintLayout root and thirteen child views,
 * including one EditText and four separate verifyCode TextViews. The inflate overloads build the
 * tree and pass it to bind. bind resolves each id in a fixed order and builds the binding only
 * when every one is found. The first absent id stops the lookups and is reported in a
 * NullPointerException, so no field is ever left null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiConfirmVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView bindMobileNumber;

  @NonNull
  public final LinearLayout bindMobileNumberLayout;

  @NonNull
  public final TextView btnLoginHelp;

  @NonNull
  public final TextView btnResendVerifyCode;

  @NonNull
  public final LinearLayout llVerifyCode;

  /**
   * The only EditText in this binding; the four verifyCode fields next to it are TextViews.
   */
  @NonNull
  public final EditText realInputVerifyCode;

  /**
   * Declared as plain View, so code that needs more than View methods on it must cast it.
   */
  @NonNull
  public final View textView8;

  @NonNull
  public final TextView title;

  /**
   * verifyCode1 to verifyCode4 are separate fields, not an array. Code that handles all four must
   * name each one.
   */
  @NonNull
  public final TextView verifyCode1;

  @NonNull
  public final TextView verifyCode2;

  @NonNull
  public final TextView verifyCode3;

  @NonNull
  public final TextView verifyCode4;

  /**
   * Private; only bind constructs it, after every argument has passed its null check.
   */
  private UiConfirmVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView bindMobileNumber,
      @NonNull LinearLayout bindMobileNumberLayout, @NonNull TextView btnLoginHelp,
      @NonNull TextView btnResendVerifyCode, @NonNull LinearLayout llVerifyCode,
      @NonNull EditText realInputVerifyCode, @NonNull View textView8, @NonNull TextView title,
      @NonNull TextView verifyCode1, @NonNull TextView verifyCode2, @NonNull TextView verifyCode3,
      @NonNull TextView verifyCode4) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bindMobileNumber = bindMobileNumber;
    this.bindMobileNumberLayout = bindMobileNumberLayout;
    this.btnLoginHelp = btnLoginHelp;
    this.btnResendVerifyCode = btnResendVerifyCode;
    this.llVerifyCode = llVerifyCode;
    this.realInputVerifyCode = realInputVerifyCode;
    this.textView8 = textView8;
    this.title = title;
    this.verifyCode1 = verifyCode1;
    this.verifyCode2 = verifyCode2;
    this.verifyCode3 = verifyCode3;
    this.verifyCode4 = verifyCode4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiConfirmVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiConfirmVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root; a parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.ui_confirm_verify_code, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiConfirmVerifyCodeBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bind_mobile_number;
      TextView bindMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileNumber == null) {
        break missingId;
      }

      id = R.id.bind_mobile_number_layout;
      LinearLayout bindMobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.btn_login_help;
      TextView btnLoginHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginHelp == null) {
        break missingId;
      }

      id = R.id.btn_resend_verify_code;
      TextView btnResendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendVerifyCode == null) {
        break missingId;
      }

      id = R.id.ll_verify_code;
      LinearLayout llVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (llVerifyCode == null) {
        break missingId;
      }

      id = R.id.real_input_verify_code;
      EditText realInputVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (realInputVerifyCode == null) {
        break missingId;
      }

      id = R.id.textView8;
      // Stored as View, so any view class under textView8 passes here without a narrowing cast.
      View textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_code_1;
      TextView verifyCode1 = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode1 == null) {
        break missingId;
      }

      id = R.id.verify_code_2;
      TextView verifyCode2 = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode2 == null) {
        break missingId;
      }

      id = R.id.verify_code_3;
      TextView verifyCode3 = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode3 == null) {
        break missingId;
      }

      id = R.id.verify_code_4;
      TextView verifyCode4 = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UiConfirmVerifyCodeBinding((ConstraintLayout) rootView, backBtn, bindMobileNumber,
          bindMobileNumberLayout, btnLoginHelp, btnResendVerifyCode, llVerifyCode, realInputVerifyCode,
          textView8, title, verifyCode1, verifyCode2, verifyCode3, verifyCode4);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
