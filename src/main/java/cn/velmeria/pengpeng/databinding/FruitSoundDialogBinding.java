/*
 * Binds the fruit_sound_dialog layout: a FrameLayout root with a title, a seek bar, cancel and
 * confirm controls and a content RelativeLayout. inflate produces the tree and bind resolves each
 * child by id. If a view is not found, bind fails with a NullPointerException that names the first
 * missing id. The root is exposed twice, through getRoot and through the rootLayout field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FruitSoundDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Holds the same object as rootView, since bind fills it from the root itself rather than by a
   * child lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatSeekBar seekbar;

  private FruitSoundDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull Button confirmButton, @NonNull RelativeLayout contentLayout,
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
  public static FruitSoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FruitSoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fruit_sound_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FruitSoundDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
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

      // No lookup or null check is needed because this is the root view itself. The cast throws
      // ClassCastException if the layout root is not a FrameLayout. It runs before the seekbar
      // search, so a wrong root type surfaces ahead of a missing seekbar.
      FrameLayout rootLayout = (FrameLayout) rootView;

      // id must be reassigned here because the rootLayout step does not set it. Without this, a
      // missing seekbar would be reported under dialog_title's id.
      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      return new FruitSoundDialogBinding((FrameLayout) rootView, cancelButton, confirmButton,
          contentLayout, dialogTitle, rootLayout, seekbar);
    }
    // Reached only through a break, so the id named is always one of the searched child ids, never
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
