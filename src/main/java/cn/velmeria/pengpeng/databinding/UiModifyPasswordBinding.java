/*
 * Gives typed access to the three ClearableEditText fields of the ui_modify_password layout, named
 * for the confirm, new and old password. inflate builds the tree and always hands it to bind,
 * which looks the fields up by id in a fixed order and builds an instance only when all three
 * exist under a LinearLayout root.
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

public final class UiModifyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearableEditText editConfirmPwd;

  @NonNull
  public final ClearableEditText editNewPwd;

  @NonNull
  public final ClearableEditText editOldPwd;

  private UiModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText editConfirmPwd, @NonNull ClearableEditText editNewPwd,
      @NonNull ClearableEditText editOldPwd) {
    this.rootView = rootView;
    this.editConfirmPwd = editConfirmPwd;
    this.editNewPwd = editNewPwd;
    this.editOldPwd = editOldPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiModifyPasswordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and skips the return, so the throw below runs only after a failed
    // lookup, with id still holding that lookup's id. Example: if edit_new_pwd is absent,
    // edit_confirm_pwd is found, id becomes edit_new_pwd, the lookup gives null and the message
    // names edit_new_pwd; edit_old_pwd is never checked.
    missingId: {
      id = R.id.edit_confirm_pwd;
      ClearableEditText editConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPwd == null) {
        break missingId;
      }

      id = R.id.edit_new_pwd;
      ClearableEditText editNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editNewPwd == null) {
        break missingId;
      }

      id = R.id.edit_old_pwd;
      ClearableEditText editOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editOldPwd == null) {
        break missingId;
      }

      // The cast ties the binding to a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new UiModifyPasswordBinding((LinearLayout) rootView, editConfirmPwd, editNewPwd,
          editOldPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
