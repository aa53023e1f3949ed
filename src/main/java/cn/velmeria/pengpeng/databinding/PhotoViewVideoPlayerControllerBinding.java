/*
 * Maps the photo_view_video_player_controller layout to typed references to its RelativeLayout
 * root and three children: a WebImageProxyView, an ImageView and a ProgressBar. inflate produces
 * the root and defers to bind, which resolves the children in order and stops at the first missing
 * one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class PhotoViewVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView dynamicVideoImage;

  @NonNull
  public final ImageView dynamicVideoPlay;

  @NonNull
  public final ProgressBar dynamicVideoProgressbar;

  /**
   * Only bind calls this, so every field is non-null from construction on.
   */
  private PhotoViewVideoPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView dynamicVideoImage, @NonNull ImageView dynamicVideoPlay,
      @NonNull ProgressBar dynamicVideoProgressbar) {
    this.rootView = rootView;
    this.dynamicVideoImage = dynamicVideoImage;
    this.dynamicVideoPlay = dynamicVideoPlay;
    this.dynamicVideoProgressbar = dynamicVideoProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoViewVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root; when asked, the addView below
    // attaches it to parent.
    View root = inflater.inflate(R.layout.photo_view_video_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewVideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run image, play, progress bar. ViewBindings.findChildViewById searches beneath
    // rootView rather than rootView itself, so a root that carries one of these ids still counts
    // as missing.
    missingId: {
      id = R.id.dynamic_video_image;
      WebImageProxyView dynamicVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoImage == null) {
        break missingId;
      }

      id = R.id.dynamic_video_play;
      ImageView dynamicVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoPlay == null) {
        break missingId;
      }

      id = R.id.dynamic_video_progressbar;
      ProgressBar dynamicVideoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoProgressbar == null) {
        break missingId;
      }

      // A root of any other type raises ClassCastException here instead of the
      // NullPointerException below.
      return new PhotoViewVideoPlayerControllerBinding((RelativeLayout) rootView, dynamicVideoImage,
          dynamicVideoPlay, dynamicVideoProgressbar);
    }
    // Reached only through a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
