/*
 * Binds layout ui_uploading_dialog to a RelativeLayout root and four views: two TextViews, an
 * ImageView and a LinearLayout. inflate creates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind checks the four IDs in field order and builds the instance only
 * when every one resolves. Each field is final and set once, so a binding stays tied to the one
 * view tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiUploadingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uploadingProgressText;

  @NonNull
  public final ImageView waitingDialogClose;

  /**
   * A container found by ID like the other views; the binding keeps a reference to it but not to
   * any of its children.
   */
  @NonNull
  public final LinearLayout waitingDialogLayout;

  @NonNull
  public final TextView waitingDialogMessage;

  private UiUploadingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uploadingProgressText, @NonNull ImageView waitingDialogClose,
      @NonNull LinearLayout waitingDialogLayout, @NonNull TextView waitingDialogMessage) {
    this.rootView = rootView;
    this.uploadingProgressText = uploadingProgressText;
    this.waitingDialogClose = waitingDialogClose;
    this.waitingDialogLayout = waitingDialogLayout;
    this.waitingDialogMessage = waitingDialogMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUploadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the caller decides where
    // the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUploadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps the return value as the
    // inflated root that bind expects.
    View root = inflater.inflate(R.layout.ui_uploading_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUploadingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.uploading_progress_text;
      TextView uploadingProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadingProgressText == null) {
        break missingId;
      }

      id = R.id.waiting_dialog_close;
      ImageView waitingDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogClose == null) {
        break missingId;
      }

      id = R.id.waiting_dialog_layout;
      LinearLayout waitingDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogLayout == null) {
        break missingId;
      }

      id = R.id.waiting_dialog_message;
      TextView waitingDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogMessage == null) {
        break missingId;
      }

      // Even after all four lookups succeed, this cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new UiUploadingDialogBinding((RelativeLayout) rootView, uploadingProgressText,
          waitingDialogClose, waitingDialogLayout, waitingDialogMessage);
    }
    // getResourceName turns the numeric id into the resource's full name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
