/*
 * Binds the confirmation-dialog layout, which holds a checkbox, a title, a message and positive
 * and negative text buttons, to typed fields. inflate creates the tree and bind checks that each
 * required child exists before it builds the immutable holder. If any id is absent, bind throws a
 * NullPointerException that names that id instead of returning a partial binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCheckBoxBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout because bind casts to it. getRoot returns this view, which is
   * what a dialog would use as its content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dialogCheckbox;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogNegative;

  @NonNull
  public final TextView dialogPositive;

  @NonNull
  public final TextView dialogTitle;

  private DialogCheckBoxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox dialogCheckbox,
      @NonNull TextView dialogMessage, @NonNull TextView dialogNegative,
      @NonNull TextView dialogPositive, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCheckbox = dialogCheckbox;
    this.dialogMessage = dialogMessage;
    this.dialogNegative = dialogNegative;
    this.dialogPositive = dialogPositive;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false here while adding the view below separately keeps the
    // returned root equal to the inflated view, not the parent. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups matters only for error reporting. The checkbox is checked first, so
    // if both it and dialog_title are missing, only dialog_checkbox appears in the exception.
    missingId: {
      id = R.id.dialog_checkbox;
      CheckBox dialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckbox == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_negative;
      TextView dialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegative == null) {
        break missingId;
      }

      id = R.id.dialog_positive;
      TextView dialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositive == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // At this point all five children are known to be non-null, so the fields can be declared
      // @NonNull without further checks.
      return new DialogCheckBoxBinding((LinearLayout) rootView, dialogCheckbox, dialogMessage,
          dialogNegative, dialogPositive, dialogTitle);
    }
    // The message names the resource entry, for example a name ending in id/dialog_positive,
    // rather than the raw integer, so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
