/*
 * Binds moment_video_player_controller, whose RelativeLayout root holds a WebImageProxyView, a
 * ProgressBar and a SeekBar. inflate loads the layout and optionally adds it to a parent before
 * bind resolves the three children by id, throwing if any is absent. Both inflate overloads end in
 * bind, so every path to an instance runs the same checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class MomentVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same R.id names are bound in MomentVideoListPlayerControllerBinding, but each binding
   * searches only under its own root, so the two never pick up each other's views.
   */
  @NonNull
  public final WebImageProxyView dynamicVideoImage;

  @NonNull
  public final ProgressBar dynamicVideoProgressbar;

  @NonNull
  public final SeekBar dynamicVideoSeekbar;

  private MomentVideoPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView dynamicVideoImage, @NonNull ProgressBar dynamicVideoProgressbar,
      @NonNull SeekBar dynamicVideoSeekbar) {
    this.rootView = rootView;
    this.dynamicVideoImage = dynamicVideoImage;
    this.dynamicVideoProgressbar = dynamicVideoProgressbar;
    this.dynamicVideoSeekbar = dynamicVideoSeekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.moment_video_player_controller, parent, false);
    if (attachToParent) {
      // addView uses the layout params the inflater built from parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentVideoPlayerControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order image, progress bar, seek bar decides which id is reported when several are
      // missing.
      id = R.id.dynamic_video_image;
      WebImageProxyView dynamicVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoImage == null) {
        break missingId;
      }

      id = R.id.dynamic_video_progressbar;
      ProgressBar dynamicVideoProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoProgressbar == null) {
        break missingId;
      }

      id = R.id.dynamic_video_seekbar;
      SeekBar dynamicVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoSeekbar == null) {
        break missingId;
      }

      return new MomentVideoPlayerControllerBinding((RelativeLayout) rootView, dynamicVideoImage,
          dynamicVideoProgressbar, dynamicVideoSeekbar);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
