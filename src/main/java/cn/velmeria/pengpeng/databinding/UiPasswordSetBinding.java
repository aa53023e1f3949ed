/*
 * Wraps the ui_password_set layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. inflate builds the view tree and hands its root to bind, which
 * looks up ten child views by id in a fixed order and stops at the first that is absent by
 * throwing a NullPointerException naming it. The root, an InputMethodRelativeLayout, is exposed
 * twice: through getRoot() and through the loginSizeChangeView field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.CustomScrollView;
import cn.velmeria.lmkit.widget.InputMethodRelativeLayout;
import cn.velmeria.pengpeng.R;

public final class UiPasswordSetBinding implements ViewBinding {
  @NonNull private final InputMethodRelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final TextView btnSmsLogin;

  @NonNull
  public final ImageView checkboxEye;

  @NonNull
  public final CustomScrollView loginRootView;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final InputMethodRelativeLayout loginSizeChangeView;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView passwordSetTips;

  @NonNull
  public final ConstraintLayout scrollRoot;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null.
   */
  private UiPasswordSetBinding(@NonNull InputMethodRelativeLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView btnForgetPassword,
      @NonNull TextView btnNextStep, @NonNull TextView btnSmsLogin,
      @NonNull ImageView checkboxEye, @NonNull CustomScrollView loginRootView,
      @NonNull InputMethodRelativeLayout loginSizeChangeView,
      @NonNull EditText passwordEditText, @NonNull TextView passwordSetTips,
      @NonNull ConstraintLayout scrollRoot, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnForgetPassword = btnForgetPassword;
    this.btnNextStep = btnNextStep;
    this.btnSmsLogin = btnSmsLogin;
    this.checkboxEye = checkboxEye;
    this.loginRootView = loginRootView;
    this.loginSizeChangeView = loginSizeChangeView;
    this.passwordEditText = passwordEditText;
    this.passwordSetTips = passwordSetTips;
    this.scrollRoot = scrollRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public InputMethodRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPasswordSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPasswordSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root rather than
    // parent, which only supplies layout params; if attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.ui_password_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPasswordSetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id of
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.back_btn;
      // Each lookup searches rootView's descendants; a null result means that id is not present,
      // and the break skips every later lookup.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_forget_password;
      TextView btnForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.btn_sms_login;
      TextView btnSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsLogin == null) {
        break missingId;
      }

      id = R.id.checkbox_eye;
      ImageView checkboxEye = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEye == null) {
        break missingId;
      }

      id = R.id.login_root_view;
      CustomScrollView loginRootView = ViewBindings.findChildViewById(rootView, id);
      if (loginRootView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an InputMethodRelativeLayout, for
      // example when bind is handed the root of a different layout.
      InputMethodRelativeLayout loginSizeChangeView = (InputMethodRelativeLayout) rootView;

      id = R.id.password_edit_text;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_set_tips;
      TextView passwordSetTips = ViewBindings.findChildViewById(rootView, id);
      if (passwordSetTips == null) {
        break missingId;
      }

      id = R.id.scroll_root;
      ConstraintLayout scrollRoot = ViewBindings.findChildViewById(rootView, id);
      if (scrollRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new UiPasswordSetBinding((InputMethodRelativeLayout) rootView, backBtn,
          btnForgetPassword, btnNextStep, btnSmsLogin, checkboxEye, loginRootView,
          loginSizeChangeView, passwordEditText, passwordSetTips, scrollRoot, title);
    }
    // Reached only after a break; e.g. if password_edit_text is absent, id equals
    // R.id.password_edit_text and the message ends with its full resource name in the
    // package:id/password_edit_text form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
