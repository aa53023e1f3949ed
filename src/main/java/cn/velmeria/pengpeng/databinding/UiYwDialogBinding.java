/*
 * Binds the ui_yw_dialog layout, whose RelativeLayout root doubles as the bgDialogBaseCl field.
 * inflate builds the tree, and bind casts the root and then finds two child views by id. bind
 * throws a NullPointerException that names the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiYwDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, taken by cast in bind rather than by lookup.
   */
  @NonNull
  public final RelativeLayout bgDialogBaseCl;

  @NonNull
  public final ImageView commonDialogExit;

  @NonNull
  public final FrameLayout dialogContent;

  private UiYwDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgDialogBaseCl, @NonNull ImageView commonDialogExit,
      @NonNull FrameLayout dialogContent) {
    this.rootView = rootView;
    this.bgDialogBaseCl = bgDialogBaseCl;
    this.commonDialogExit = commonDialogExit;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiYwDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater never
   * attaches, so bind gets the layout's own root.
   */
  @NonNull
  public static UiYwDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_yw_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiYwDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    RelativeLayout bgDialogBaseCl = (RelativeLayout) rootView;

    int id;
    missingId: {
      // If common_dialog_exit is found but dialog_content is not, id holds R.id.dialog_content at
      // the break and the message names it.
      id = R.id.common_dialog_exit;
      ImageView commonDialogExit = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogExit == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      FrameLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      return new UiYwDialogBinding((RelativeLayout) rootView, bgDialogBaseCl, commonDialogExit,
          dialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
