/*
 * Binds ui_video_moment_edit, a LinearLayout root containing one YwVideoPlayer, to the field
 * momentEditVideo. inflate creates the tree and hands its root to bind. bind uses the
 * labeled-block form even for a single lookup, so a miss exits the block and the shared code after
 * it reports the ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayer;

public final class UiVideoMomentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as YwVideoPlayer, so the view under moment_edit_video must be of that class or a
   * subclass.
   */
  @NonNull
  public final YwVideoPlayer momentEditVideo;

  private UiVideoMomentEditBinding(@NonNull LinearLayout rootView,
      @NonNull YwVideoPlayer momentEditVideo) {
    this.rootView = rootView;
    this.momentEditVideo = momentEditVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiVideoMomentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiVideoMomentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false; attaching is
    // done by the branch below.
    View root = inflater.inflate(R.layout.ui_video_moment_edit, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiVideoMomentEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.moment_edit_video;
      YwVideoPlayer momentEditVideo = ViewBindings.findChildViewById(rootView, id);
      if (momentEditVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new UiVideoMomentEditBinding((LinearLayout) rootView, momentEditVideo);
    }
    // Only reached when moment_edit_video was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
