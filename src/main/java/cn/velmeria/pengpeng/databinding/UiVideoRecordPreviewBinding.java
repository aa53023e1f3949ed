/*
 * Binds ui_video_record_preview, a RelativeLayout root with two TextViews and a YwVideoPlayer, to
 * the fields ok, repeat and videoPlayView. Both inflate overloads finish in bind. bind looks up
 * the three IDs in order and constructs the instance only when all are found. Otherwise it throws,
 * naming the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayer;

public final class UiVideoRecordPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ok and repeat share the TextView type, so the constructor depends on bind passing them in this
   * exact order.
   */
  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView repeat;

  @NonNull
  public final YwVideoPlayer videoPlayView;

  private UiVideoRecordPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull TextView repeat, @NonNull YwVideoPlayer videoPlayView) {
    this.rootView = rootView;
    this.ok = ok;
    this.repeat = repeat;
    this.videoPlayView = videoPlayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoRecordPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoRecordPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate so the return value is the RelativeLayout root, with layout params from
    // parent when one is given.
    View root = inflater.inflate(R.layout.ui_video_record_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoRecordPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      // R.id.ok is the same constant UiUrgentMessageBinding looks up, but the search runs only
      // under this rootView, so the two layouts do not interfere.
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.repeat;
      TextView repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      YwVideoPlayer videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new UiVideoRecordPreviewBinding((RelativeLayout) rootView, ok, repeat, videoPlayView);
    }
    // The message carries the resource name of whichever of ok, repeat or video_play_view was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
