/*
 * Wraps the dialog_cp_dynamic_first_tips layout, a FrameLayout holding a close icon and an
 * RLinearLayout panel. Inflating always goes through bind, which requires both views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

public final class DialogCpDynamicFirstTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final RLinearLayout rlCPFirstTipsDialog;

  private DialogCpDynamicFirstTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull RLinearLayout rlCPFirstTipsDialog) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.rlCPFirstTipsDialog = rlCPFirstTipsDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpDynamicFirstTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpDynamicFirstTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_dynamic_first_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpDynamicFirstTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a break reports the right view; ivDialogClose is checked
    // before rlCPFirstTipsDialog, so if both are absent only ivDialogClose is named.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.rlCPFirstTipsDialog;
      RLinearLayout rlCPFirstTipsDialog = ViewBindings.findChildViewById(rootView, id);
      if (rlCPFirstTipsDialog == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogCpDynamicFirstTipsBinding((FrameLayout) rootView, ivDialogClose,
          rlCPFirstTipsDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
