/*
 * Wraps the dialog_cp_room_more_action layout so callers reach its close icon, three
 * ConstraintLayout rows, their icons and the edit label through typed final fields. Both inflate
 * overloads hand the inflated root to bind, which resolves every child once before the private
 * constructor stores them. bind also works on a view that is already inflated.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCpRoomMoreActionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout btnDeleteCp;

  @NonNull
  public final ConstraintLayout btnEditName;

  @NonNull
  public final ConstraintLayout btnSetting;

  @NonNull
  public final ImageView ivCpEditName;

  @NonNull
  public final ImageView ivCpRelieve;

  @NonNull
  public final ImageView ivCpSetting;

  @NonNull
  public final TextView tvEditName;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is missing.
   */
  private DialogCpRoomMoreActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout btnDeleteCp,
      @NonNull ConstraintLayout btnEditName, @NonNull ConstraintLayout btnSetting,
      @NonNull ImageView ivCpEditName, @NonNull ImageView ivCpRelieve,
      @NonNull ImageView ivCpSetting, @NonNull TextView tvEditName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDeleteCp = btnDeleteCp;
    this.btnEditName = btnEditName;
    this.btnSetting = btnSetting;
    this.ivCpEditName = ivCpEditName;
    this.ivCpRelieve = ivCpRelieve;
    this.ivCpSetting = ivCpSetting;
    this.tvEditName = tvEditName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpRoomMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpRoomMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent build matching layout params
    // while leaving attachment to addView below. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_cp_room_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpRoomMoreActionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks straight to the error path. Because id always holds the last ID
    // tried, after a break it names the view that was not found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDeleteCp;
      ConstraintLayout btnDeleteCp = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteCp == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      ConstraintLayout btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ConstraintLayout btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_cp_edit_name;
      ImageView ivCpEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivCpEditName == null) {
        break missingId;
      }

      id = R.id.iv_cp_relieve;
      ImageView ivCpRelieve = ViewBindings.findChildViewById(rootView, id);
      if (ivCpRelieve == null) {
        break missingId;
      }

      id = R.id.iv_cp_setting;
      ImageView ivCpSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivCpSetting == null) {
        break missingId;
      }

      id = R.id.tvEditName;
      TextView tvEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditName == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogCpRoomMoreActionBinding((ConstraintLayout) rootView, btnClose, btnDeleteCp,
          btnEditName, btnSetting, ivCpEditName, ivCpRelieve, ivCpSetting, tvEditName);
    }
    // Example: if btnEditName is absent, btnClose and btnDeleteCp resolve, the break leaves id at
    // R.id.btnEditName, and getResourceName turns it into the package:type/entry name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
