/*
 * Binds the ui_yw_alert_dialog layout. inflate builds the view tree from the layout and passes its
 * root to bind. bind looks up nine child views by id in a fixed order and keeps them in final
 * fields of a new instance. The first lookup that finds nothing ends the labeled block and becomes
 * a NullPointerException naming that id, so no built instance holds a null field. The root must be
 * a LinearLayout, the type bind casts it to.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiYwAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertDialogLogo;

  @NonNull
  public final TextView alertDialogMessage;

  @NonNull
  public final CheckBox alertDialogOption;

  @NonNull
  public final TextView alertDialogTitle;

  /**
   * Typed as plain View, so a view of any type under that id satisfies the lookup.
   */
  @NonNull
  public final View dialogButtonDivider;

  @NonNull
  public final LinearLayout dialogButtonLayout;

  @NonNull
  public final TextView dialogKnow;

  @NonNull
  public final TextView dialogNegativeButton;

  @NonNull
  public final TextView dialogPositiveButton;

  /**
   * Private so that instances come only from bind, after all nine lookups succeeded.
   */
  private UiYwAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertDialogLogo,
      @NonNull TextView alertDialogMessage, @NonNull CheckBox alertDialogOption,
      @NonNull TextView alertDialogTitle, @NonNull View dialogButtonDivider,
      @NonNull LinearLayout dialogButtonLayout, @NonNull TextView dialogKnow,
      @NonNull TextView dialogNegativeButton, @NonNull TextView dialogPositiveButton) {
    this.rootView = rootView;
    this.alertDialogLogo = alertDialogLogo;
    this.alertDialogMessage = alertDialogMessage;
    this.alertDialogOption = alertDialogOption;
    this.alertDialogTitle = alertDialogTitle;
    this.dialogButtonDivider = dialogButtonDivider;
    this.dialogButtonLayout = dialogButtonLayout;
    this.dialogKnow = dialogKnow;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiYwAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true. The inflater never
   * attaches, so bind always receives the layout's root, while a given parent still supplies
   * layout params.
   */
  @NonNull
  public static UiYwAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_yw_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById looks only at descendants of rootView, so rootView's own id is never matched
   * by these lookups.
   */
  @NonNull
  public static UiYwAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id available after the break. If
      // alert_dialog_logo through alert_dialog_title are found but dialog_button_divider is not,
      // the message names dialog_button_divider.
      id = R.id.alert_dialog_logo;
      ImageView alertDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogLogo == null) {
        break missingId;
      }

      id = R.id.alert_dialog_message;
      TextView alertDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogMessage == null) {
        break missingId;
      }

      id = R.id.alert_dialog_option;
      CheckBox alertDialogOption = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogOption == null) {
        break missingId;
      }

      id = R.id.alert_dialog_title;
      TextView alertDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_button_divider;
      View dialogButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonDivider == null) {
        break missingId;
      }

      id = R.id.dialog_button_layout;
      LinearLayout dialogButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLayout == null) {
        break missingId;
      }

      id = R.id.dialog_know;
      TextView dialogKnow = ViewBindings.findChildViewById(rootView, id);
      if (dialogKnow == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      TextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      TextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after every child was found, so a wrong root type
      // surfaces as ClassCastException at this point.
      return new UiYwAlertDialogBinding((LinearLayout) rootView, alertDialogLogo, alertDialogMessage,
          alertDialogOption, alertDialogTitle, dialogButtonDivider, dialogButtonLayout, dialogKnow,
          dialogNegativeButton, dialogPositiveButton);
    }
    // getResourceName maps the int id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
