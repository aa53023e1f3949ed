/*
 * Binds the custom_waiting_dialog layout: a RelativeLayout root holding a close ImageView, a help
 * text view, a LinearLayout, a message text view and a ProgressBar. inflate builds the tree and
 * calls bind, which resolves the five children by id in a fixed order. The first missing child
 * aborts with a NullPointerException naming its id, so a returned binding has all five references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomWaitingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView waitingDialogClose;

  @NonNull
  public final TextView waitingDialogHelp;

  @NonNull
  public final LinearLayout waitingDialogLayout;

  @NonNull
  public final TextView waitingDialogMessage;

  @NonNull
  public final ProgressBar waitingDialogProgress;

  private CustomWaitingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView waitingDialogClose, @NonNull TextView waitingDialogHelp,
      @NonNull LinearLayout waitingDialogLayout, @NonNull TextView waitingDialogMessage,
      @NonNull ProgressBar waitingDialogProgress) {
    this.rootView = rootView;
    this.waitingDialogClose = waitingDialogClose;
    this.waitingDialogHelp = waitingDialogHelp;
    this.waitingDialogLayout = waitingDialogLayout;
    this.waitingDialogMessage = waitingDialogMessage;
    this.waitingDialogProgress = waitingDialogProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWaitingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWaitingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent true requires a non-null parent
    // because the view is added to it next.
    View root = inflater.inflate(R.layout.custom_waiting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWaitingDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so when a break occurs the error path can report the
    // exact view that was missing.
    missingId: {
      id = R.id.waiting_dialog_close;
      // The type comes from the variable, so a view with this id that is not an ImageView throws
      // ClassCastException here, not the missing-id error.
      ImageView waitingDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogClose == null) {
        break missingId;
      }

      id = R.id.waiting_dialog_help;
      TextView waitingDialogHelp = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogHelp == null) {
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

      id = R.id.waiting_dialog_progress;
      // Last lookup; reaching the return means all five children were found.
      ProgressBar waitingDialogProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingDialogProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new CustomWaitingDialogBinding((RelativeLayout) rootView, waitingDialogClose,
          waitingDialogHelp, waitingDialogLayout, waitingDialogMessage, waitingDialogProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
