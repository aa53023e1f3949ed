/*
 * Binds moment_video_list_player_controller: a RelativeLayout root holding two ImageViews, a plain
 * View, a WebImageProxyView and a ProgressBar. inflate loads the layout and passes the root to
 * bind, which finds the five children by id in a fixed order. If any lookup fails, bind throws
 * instead of returning a partial binding, so each public field is non-null for the binding's whole
 * life.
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

public final class MomentVideoListPlayerControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dynamicVideoDelete;

  /**
   * Typed only as View, so callers get just the base View methods unless they cast.
   */
  @NonNull
  public final View dynamicVideoFilletBg;

  @NonNull
  public final WebImageProxyView dynamicVideoImage;

  @NonNull
  public final ImageView dynamicVideoPlay;

  @NonNull
  public final ProgressBar dynamicVideoProgressbar;

  private MomentVideoListPlayerControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dynamicVideoDelete, @NonNull View dynamicVideoFilletBg,
      @NonNull WebImageProxyView dynamicVideoImage, @NonNull ImageView dynamicVideoPlay,
      @NonNull ProgressBar dynamicVideoProgressbar) {
    this.rootView = rootView;
    this.dynamicVideoDelete = dynamicVideoDelete;
    this.dynamicVideoFilletBg = dynamicVideoFilletBg;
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
  public static MomentVideoListPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentVideoListPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root even when parent is
    // given; a true flag there would return parent, which bind would then treat as the root.
    View root = inflater.inflate(R.layout.moment_video_list_player_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentVideoListPlayerControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the order delete, fillet background, image, play, progress bar; the first
      // one missing ends the block with id still naming it.
      id = R.id.dynamic_video_delete;
      ImageView dynamicVideoDelete = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoDelete == null) {
        break missingId;
      }

      id = R.id.dynamic_video_fillet_bg;
      View dynamicVideoFilletBg = ViewBindings.findChildViewById(rootView, id);
      if (dynamicVideoFilletBg == null) {
        break missingId;
      }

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

      // Reached only after all five lookups returned views; the cast assumes the root is a
      // RelativeLayout.
      return new MomentVideoListPlayerControllerBinding((RelativeLayout) rootView,
          dynamicVideoDelete, dynamicVideoFilletBg, dynamicVideoImage, dynamicVideoPlay,
          dynamicVideoProgressbar);
    }
    // Example: if only dynamic_video_play is absent, the first three lookups pass, id is set to
    // dynamic_video_play, the break skips the progress bar lookup, and that full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
