/*
 * Wraps the ui_password_verify layout, a LinearLayout root holding a ClearableEditText, two
 * RelativeLayouts and a TextView, in typed fields. inflate creates the tree and delegates to bind,
 * which looks up the four children in order and throws a NullPointerException naming the first one
 * it cannot find, so a returned binding never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiPasswordVerifyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText inputPassword;

  @NonNull
  public final RelativeLayout passwordCancel;

  @NonNull
  public final RelativeLayout passwordOk;

  @NonNull
  public final TextView passwordOkText;

  private UiPasswordVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText inputPassword, @NonNull RelativeLayout passwordCancel,
      @NonNull RelativeLayout passwordOk, @NonNull TextView passwordOkText) {
    this.rootView = rootView;
    this.inputPassword = inputPassword;
    this.passwordCancel = passwordCancel;
    this.passwordOk = passwordOk;
    this.passwordOkText = passwordOkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below attaches when requested and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_password_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPasswordVerifyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.input_password;
      ClearableEditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_cancel;
      RelativeLayout passwordCancel = ViewBindings.findChildViewById(rootView, id);
      if (passwordCancel == null) {
        break missingId;
      }

      id = R.id.password_ok;
      RelativeLayout passwordOk = ViewBindings.findChildViewById(rootView, id);
      if (passwordOk == null) {
        break missingId;
      }

      id = R.id.password_ok_text;
      TextView passwordOkText = ViewBindings.findChildViewById(rootView, id);
      if (passwordOkText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type raises ClassCastException instead
      // of the missing-view error.
      return new UiPasswordVerifyBinding((LinearLayout) rootView, inputPassword, passwordCancel,
          passwordOk, passwordOkText);
    }
    // E.g. when password_ok is absent, the first two lookups succeed, the third breaks, and the
    // message names password_ok; password_ok_text is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
