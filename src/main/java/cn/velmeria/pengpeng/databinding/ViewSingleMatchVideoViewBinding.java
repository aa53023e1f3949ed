/*
 * Binds the views of the view_single_match_video_view layout to typed fields, so callers reach
 * each child without their own lookups. inflate adds the layout's views straight into the caller's
 * parent and then calls bind on that parent, so the parent itself becomes the root. bind can also
 * be called on any view that already holds these children. An instance exists only when all seven
 * child views are found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView videoBg;

  @NonNull
  public final ImageView videoBlurMask;

  @NonNull
  public final ImageView videoCameraSwitch;

  @NonNull
  public final TextView videoClaritySwitch;

  @NonNull
  public final ImageView videoClose;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final TextView videoNotOpenTips;

  /**
   * Private, so instances only come from bind, which passes a found, non-null view for every
   * argument.
   */
  private ViewSingleMatchVideoViewBinding(@NonNull View rootView, @NonNull ImageView videoBg,
      @NonNull ImageView videoBlurMask, @NonNull ImageView videoCameraSwitch,
      @NonNull TextView videoClaritySwitch, @NonNull ImageView videoClose,
      @NonNull RelativeLayout videoLayout, @NonNull TextView videoNotOpenTips) {
    this.rootView = rootView;
    this.videoBg = videoBg;
    this.videoBlurMask = videoBlurMask;
    this.videoCameraSwitch = videoCameraSwitch;
    this.videoClaritySwitch = videoClaritySwitch;
    this.videoClose = videoClose;
    this.videoLayout = videoLayout;
    this.videoNotOpenTips = videoNotOpenTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are added into it and it then serves as the root. A
    // null parent throws here, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is not needed
    // because bind is handed parent directly.
    inflater.inflate(R.layout.view_single_match_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSingleMatchVideoViewBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and its ID is reported.
    int id;
    // If video_bg and video_blur_mask are found but video_camera_switch is not, id still holds
    // R.id.video_camera_switch when the block is left. The message then names that ID, and the
    // four later views are never looked up.
    missingId: {
      id = R.id.video_bg;
      ImageView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      id = R.id.video_blur_mask;
      ImageView videoBlurMask = ViewBindings.findChildViewById(rootView, id);
      if (videoBlurMask == null) {
        break missingId;
      }

      id = R.id.video_camera_switch;
      ImageView videoCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoCameraSwitch == null) {
        break missingId;
      }

      id = R.id.video_clarity_switch;
      TextView videoClaritySwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoClaritySwitch == null) {
        break missingId;
      }

      id = R.id.video_close;
      ImageView videoClose = ViewBindings.findChildViewById(rootView, id);
      if (videoClose == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_not_open_tips;
      TextView videoNotOpenTips = ViewBindings.findChildViewById(rootView, id);
      if (videoNotOpenTips == null) {
        break missingId;
      }

      // Reached only when all seven lookups have returned non-null views.
      return new ViewSingleMatchVideoViewBinding(rootView, videoBg, videoBlurMask,
          videoCameraSwitch, videoClaritySwitch, videoClose, videoLayout, videoNotOpenTips);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // its own exception if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
