/*
 * Binds ui_video_record to a RelativeLayout root and seven views: four ImageViews, a
 * VideoRecordProgress, a VideoRecordTakeView and a nested RelativeLayout. inflate produces the
 * view tree, and bind resolves the seven IDs in declaration order, stopping at the first absent
 * one. Only a complete set reaches the private constructor. The caller gets final references and
 * can use each view without further lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.VideoRecordProgress;
import moment.widget.VideoRecordTakeView;

public final class UiVideoRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView videoBack;

  @NonNull
  public final ImageView videoNextStep;

  @NonNull
  public final VideoRecordProgress videoProgressView;

  @NonNull
  public final VideoRecordTakeView videoShutter;

  @NonNull
  public final ImageView videoStickers;

  /**
   * Shares the RelativeLayout type with the root but is a separate child found by its own ID, not
   * the root itself.
   */
  @NonNull
  public final RelativeLayout videoSurfaceViewContainer;

  @NonNull
  public final ImageView videoSwitch;

  /**
   * The parameters must stay in the same order bind passes them. Swapping two of the same type,
   * such as the ImageViews, would still compile but would bind the wrong views.
   */
  private UiVideoRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView videoBack,
      @NonNull ImageView videoNextStep, @NonNull VideoRecordProgress videoProgressView,
      @NonNull VideoRecordTakeView videoShutter, @NonNull ImageView videoStickers,
      @NonNull RelativeLayout videoSurfaceViewContainer, @NonNull ImageView videoSwitch) {
    this.rootView = rootView;
    this.videoBack = videoBack;
    this.videoNextStep = videoNextStep;
    this.videoProgressView = videoProgressView;
    this.videoShutter = videoShutter;
    this.videoStickers = videoStickers;
    this.videoSurfaceViewContainer = videoSurfaceViewContainer;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.ui_video_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoRecordBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.video_back;
      ImageView videoBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBack == null) {
        break missingId;
      }

      id = R.id.video_next_step;
      ImageView videoNextStep = ViewBindings.findChildViewById(rootView, id);
      if (videoNextStep == null) {
        break missingId;
      }

      id = R.id.video_progress_view;
      // Declared as VideoRecordProgress, so the view under this ID must be of that class for the
      // assignment to succeed.
      VideoRecordProgress videoProgressView = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressView == null) {
        break missingId;
      }

      id = R.id.video_shutter;
      // Likewise, the view under video_shutter must be a VideoRecordTakeView.
      VideoRecordTakeView videoShutter = ViewBindings.findChildViewById(rootView, id);
      if (videoShutter == null) {
        break missingId;
      }

      id = R.id.video_stickers;
      ImageView videoStickers = ViewBindings.findChildViewById(rootView, id);
      if (videoStickers == null) {
        break missingId;
      }

      id = R.id.video_surface_view_container;
      RelativeLayout videoSurfaceViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoSurfaceViewContainer == null) {
        break missingId;
      }

      id = R.id.video_switch;
      // The last lookup: if video_switch is missing, the six views already found are discarded and
      // video_switch is the ID reported.
      ImageView videoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      // The cast requires the outer root, not videoSurfaceViewContainer, to be a RelativeLayout.
      return new UiVideoRecordBinding((RelativeLayout) rootView, videoBack, videoNextStep,
          videoProgressView, videoShutter, videoStickers, videoSurfaceViewContainer, videoSwitch);
    }
    // id names the first missing view among the seven, in the order they were checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
