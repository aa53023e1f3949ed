/*
 * Binds the ui_login_dialog layout, a RelativeLayout root with two Buttons and a TextView, to
 * typed fields. inflate creates the views and delegates to bind, which finds each child by id in a
 * fixed order and throws on the first absent one. Only a complete set reaches the private
 * constructor, so callers can use loginDialogCancelBtn, loginDialogLoginBtn and loginDialogTips
 * without null checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiLoginDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button loginDialogCancelBtn;

  @NonNull
  public final Button loginDialogLoginBtn;

  @NonNull
  public final TextView loginDialogTips;

  /**
   * Private, so bind is the only way an instance is made, and the non-null field contract rests on
   * its checks.
   */
  private UiLoginDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button loginDialogCancelBtn, @NonNull Button loginDialogLoginBtn,
      @NonNull TextView loginDialogTips) {
    this.rootView = rootView;
    this.loginDialogCancelBtn = loginDialogCancelBtn;
    this.loginDialogLoginBtn = loginDialogLoginBtn;
    this.loginDialogTips = loginDialogTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets one path serve both cases. When attachToParent is true the
    // root is added with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.ui_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLoginDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.login_dialog_cancel_btn;
      Button loginDialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_login_btn;
      Button loginDialogLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLoginBtn == null) {
        break missingId;
      }

      id = R.id.login_dialog_tips;
      TextView loginDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTips == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; a view of another type passes the
      // lookups above but then fails with ClassCastException.
      return new UiLoginDialogBinding((RelativeLayout) rootView, loginDialogCancelBtn,
          loginDialogLoginBtn, loginDialogTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
