/*
 * Binds the custom_dialog layout. Its LinearLayout root holds a title row, a custom content
 * container, a button row with negative, neutral and positive text buttons, and four plain views.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, and passes
 * the root to bind. bind resolves each child by id in a fixed order and builds the holder with
 * final fields. The root is exposed twice, through getRoot and through llDialogRoot, and both
 * refer to the same view object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonDialogTitle;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout customContent;

  @NonNull
  public final TextView dialogNegativeButton;

  @NonNull
  public final TextView dialogNeutralButton;

  @NonNull
  public final TextView dialogPositiveButton;

  /**
   * emptyView1 to emptyView4 are typed only as View, so callers get no widget-specific methods on
   * them without a cast.
   */
  @NonNull
  public final View emptyView1;

  @NonNull
  public final View emptyView2;

  @NonNull
  public final View emptyView3;

  @NonNull
  public final View emptyView4;

  /**
   * Same object as rootView; bind fills it by casting the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout llDialogRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Takes views that are already resolved; only bind calls it, so each argument has either passed
   * a null check or is the root itself.
   */
  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonDialogTitle,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout customContent,
      @NonNull TextView dialogNegativeButton, @NonNull TextView dialogNeutralButton,
      @NonNull TextView dialogPositiveButton, @NonNull View emptyView1, @NonNull View emptyView2,
      @NonNull View emptyView3, @NonNull View emptyView4, @NonNull LinearLayout llDialogRoot,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.buttonDialogTitle = buttonDialogTitle;
    this.buttonLayout = buttonLayout;
    this.customContent = customContent;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogNeutralButton = dialogNeutralButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.emptyView1 = emptyView1;
    this.emptyView2 = emptyView2;
    this.emptyView3 = emptyView3;
    this.emptyView4 = emptyView4;
    this.llDialogRoot = llDialogRoot;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout while still using parent for
    // layout parameters; attachToParent true then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, so when several ids are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.button_dialog_title;
      TextView buttonDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogTitle == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.custom_content;
      LinearLayout customContent = ViewBindings.findChildViewById(rootView, id);
      if (customContent == null) {
        break missingId;
      }

      id = R.id.dialog_negative_button;
      TextView dialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_neutral_button;
      TextView dialogNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogNeutralButton == null) {
        break missingId;
      }

      id = R.id.dialog_positive_button;
      TextView dialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.empty_view_1;
      View emptyView1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView1 == null) {
        break missingId;
      }

      id = R.id.empty_view_2;
      View emptyView2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView2 == null) {
        break missingId;
      }

      id = R.id.empty_view_3;
      View emptyView3 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView3 == null) {
        break missingId;
      }

      id = R.id.empty_view_4;
      View emptyView4 = ViewBindings.findChildViewById(rootView, id);
      if (emptyView4 == null) {
        break missingId;
      }

      // The root itself fills this field, so no id is checked here, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llDialogRoot = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      return new CustomDialogBinding((LinearLayout) rootView, buttonDialogTitle, buttonLayout,
          customContent, dialogNegativeButton, dialogNeutralButton, dialogPositiveButton,
          emptyView1, emptyView2, emptyView3, emptyView4, llDialogRoot, rlTitle);
    }
    // Reached only through a break, so id holds the resource that was not found; getResourceName
    // gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
