/*
 * Gives typed access to the views of the mind_set_label_dialog layout, whose root must be a
 * FrameLayout. Both inflate overloads create a new view tree, optionally add it to a parent, and
 * pass its root to bind. bind finds eight required views among the root's descendants and throws
 * with the first missing id. Only after all eight are found does it cast the root and build the
 * binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class MindSetLabelDialogBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; a layout with any other root
   * class fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout customContent;

  @NonNull
  public final RTextView dialogPositiveButton;

  @NonNull
  public final View emptyView1;

  @NonNull
  public final View emptyView4;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RLinearLayout llDialogRoot;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this, once all eight views have been found.
   */
  private MindSetLabelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout customContent,
      @NonNull RTextView dialogPositiveButton, @NonNull View emptyView1, @NonNull View emptyView4,
      @NonNull ImageView ivClose, @NonNull RLinearLayout llDialogRoot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.customContent = customContent;
    this.dialogPositiveButton = dialogPositiveButton;
    this.emptyView1 = emptyView1;
    this.emptyView4 = emptyView4;
    this.ivClose = ivClose;
    this.llDialogRoot = llDialogRoot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MindSetLabelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MindSetLabelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. A non-null parent still supplies the LayoutParams for that root, and attaching, when
    // requested, is done by addView below.
    View root = inflater.inflate(R.layout.mind_set_label_dialog, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MindSetLabelDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the exception.
    int id;
    // A break from any lookup skips the return and lands on the throw, with id left at the value
    // that failed.
    missingId: {
      id = R.id.button_layout;
      // findChildViewById is generic and its result is cast to the variable's type, so a view with
      // this id but an unrelated class throws ClassCastException instead of yielding null.
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.custom_content;
      LinearLayout customContent = ViewBindings.findChildViewById(rootView, id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      RTextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_4;
      View emptyView4 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView4 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_root;
      RLinearLayout llDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogRoot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing view is reported
      // before a wrong root class would be.
      return new MindSetLabelDialogBinding((FrameLayout) rootView, buttonLayout, customContent,
          dialogPositiveButton, emptyView1, emptyView4, ivClose, llDialogRoot, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
