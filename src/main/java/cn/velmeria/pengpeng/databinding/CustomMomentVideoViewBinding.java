/*
 * Binds the views of custom_moment_video_view: a loading ProgressBar, two ImageViews, a
 * WebImageProxyView and a VideoTextureView. Inflation adds the layout's content straight into the
 * given parent, and that parent becomes the root that getRoot returns. bind finds each child below
 * that root or throws, naming the first one it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.widget.VideoTextureView;

public final class CustomMomentVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView videoDelete;

  @NonNull
  public final WebImageProxyView videoImage;

  @NonNull
  public final VideoTextureView videoPlay;

  private CustomMomentVideoViewBinding(@NonNull View rootView, @NonNull ProgressBar loading,
      @NonNull ImageView play, @NonNull ImageView videoDelete,
      @NonNull WebImageProxyView videoImage, @NonNull VideoTextureView videoPlay) {
    this.rootView = rootView;
    this.loading = loading;
    this.play = play;
    this.videoDelete = videoDelete;
    this.videoImage = videoImage;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, failing with the message "parent" before anything
    // is inflated, since this binding has no parentless overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent at once. bind then searches
    // parent itself, so the five views are found among parent's descendants rather than under a
    // separate root.
    inflater.inflate(R.layout.custom_moment_video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomMomentVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is assigned before each lookup, a failure leaves id naming the missing view. If
      // video_image is absent, id is R.id.video_image when the block ends.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.video_delete;
      ImageView videoDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoDelete == null) {
        break missingId;
      }

      id = R.id.video_image;
      WebImageProxyView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_play;
      VideoTextureView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View, so any container passed to
      // bind is accepted as the root.
      return new CustomMomentVideoViewBinding(rootView, loading, play, videoDelete, videoImage,
          videoPlay);
    }
    // Only the first absent view is reported, using its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
