/*
 * Binds the views of the slot_sound_dialog layout, a FrameLayout root with a title, a seek bar, a
 * content layout and cancel and confirm text views beneath it, to typed final fields. Both inflate
 * overloads end in bind, which looks up each required child by ID and builds the instance only
 * when all of them are found. If any is absent, bind throws and names the first absent ID. Callers
 * reach the views through the fields and the whole tree through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class PribeLorDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dialogTitle;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an ID lookup, so
   * it can never trigger the missing-view error.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatSeekBar seekbar;

  private PribeLorDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull RelativeLayout contentLayout,
      @NonNull TextView dialogTitle, @NonNull FrameLayout rootLayout,
      @NonNull AppCompatSeekBar seekbar) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.dialogTitle = dialogTitle;
    this.rootLayout = rootLayout;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PribeLorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PribeLorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without attaching it; attaching happens below. When attachToParent is true, parent must not
    // be null or addView fails.
    View root = inflater.inflate(R.layout.slot_sound_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PribeLorDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    // id is set before each search, so after a break it still holds the ID that failed; for
    // example, if confirm_button is absent the error names it even when later views are absent
    // too.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, and that happens
      // before the seek bar is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new PribeLorDialogBinding((FrameLayout) rootView, cancelButton, confirmButton,
          contentLayout, dialogTitle, rootLayout, seekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
