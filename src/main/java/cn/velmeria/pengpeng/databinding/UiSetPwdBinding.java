/*
 * Gives typed access to the password-setting layout: a LinearLayout root and two ClearableEditText
 * children. inflate creates the layout and hands its root to bind, which looks up both edit texts
 * and throws with the name of the first id it can't find.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText etSetPwd;

  @NonNull
  public final ClearableEditText etVerifyPwd;

  /**
   * The same object as rootView. bind takes it from the root itself instead of a lookup, so this
   * exposes the root as a public field.
   */
  @NonNull
  public final LinearLayout setPwdRootView;

  private UiSetPwdBinding(@NonNull LinearLayout rootView, @NonNull ClearableEditText etSetPwd,
      @NonNull ClearableEditText etVerifyPwd, @NonNull LinearLayout setPwdRootView) {
    this.rootView = rootView;
    this.etSetPwd = etSetPwd;
    this.etVerifyPwd = etVerifyPwd;
    this.setPwdRootView = setPwdRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root instead of parent. Attaching
    // happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSetPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before each lookup so that after a break id names the edit text that wasn't found;
      // et_set_pwd is checked before et_verify_pwd.
      id = R.id.et_set_pwd;
      ClearableEditText etSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (etSetPwd == null) {
        break missingId;
      }

      id = R.id.et_verify_pwd;
      ClearableEditText etVerifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyPwd == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is used directly. The cast throws
      // ClassCastException if the root isn't a LinearLayout.
      LinearLayout setPwdRootView = (LinearLayout) rootView;

      return new UiSetPwdBinding((LinearLayout) rootView, etSetPwd, etVerifyPwd, setPwdRootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
