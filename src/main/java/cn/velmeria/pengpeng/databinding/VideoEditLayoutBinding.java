/*
 * Binds the views of video_edit_layout to typed fields under a ConstraintLayout root. inflate
 * creates the layout and hands it to bind; bind can also be called on an existing view. It checks
 * five child IDs in order and throws NullPointerException for the first one not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class VideoEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final Button videoEditCancel;

  @NonNull
  public final TextView videoEditDuration;

  @NonNull
  public final FrameLayout videoEditFragment;

  @NonNull
  public final Button videoEditOk;

  /**
   * Only bind calls this, after each view lookup has returned non-null.
   */
  private VideoEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttons, @NonNull Button videoEditCancel,
      @NonNull TextView videoEditDuration, @NonNull FrameLayout videoEditFragment,
      @NonNull Button videoEditOk) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.videoEditCancel = videoEditCancel;
    this.videoEditDuration = videoEditDuration;
    this.videoEditFragment = videoEditFragment;
    this.videoEditOk = videoEditOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then calls addView only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The lookup order decides which ID is reported when several are missing. Example: with both
    // video_edit_duration and video_edit_ok absent, the block breaks at video_edit_duration first,
    // so only that one is named.
    missingId: {
      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.video_edit_cancel;
      Button videoEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (videoEditCancel == null) {
        break missingId;
      }

      id = R.id.video_edit_duration;
      TextView videoEditDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoEditDuration == null) {
        break missingId;
      }

      id = R.id.video_edit_fragment;
      FrameLayout videoEditFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoEditFragment == null) {
        break missingId;
      }

      id = R.id.video_edit_ok;
      Button videoEditOk = ViewBindings.findChildViewById(rootView, id);
      if (videoEditOk == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new VideoEditLayoutBinding((ConstraintLayout) rootView, buttons, videoEditCancel,
          videoEditDuration, videoEditFragment, videoEditOk);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
