/*
 * Binds the view_single_match_video_container layout, a LinearLayout root holding two VideoView
 * instances, and exposes them as leftVideoView and rightVideoView. Both inflate overloads produce
 * the tree detached during inflation and then optionally add it to the parent. bind then resolves
 * the two ids in order. If either id is absent, bind throws a NullPointerException carrying that
 * id's resource name; otherwise it returns an immutable holder of the root and both views.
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

import call.singlematch.widget.VideoView;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchVideoContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView leftVideoView;

  @NonNull
  public final VideoView rightVideoView;

  private ViewSingleMatchVideoContainerBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView leftVideoView, @NonNull VideoView rightVideoView) {
    this.rootView = rootView;
    this.leftVideoView = leftVideoView;
    this.rightVideoView = rightVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchVideoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps bind working on the inflated root
    // itself, because attaching during inflate would return the parent instead.
    View root = inflater.inflate(R.layout.view_single_match_video_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchVideoContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If left_video_view is missing, the right view is never looked up, so the message names
      // only left_video_view.
      id = R.id.left_video_view;
      VideoView leftVideoView = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoView == null) {
        break missingId;
      }

      id = R.id.right_video_view;
      VideoView rightVideoView = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoView == null) {
        break missingId;
      }

      // The two views come from distinct ids, so which field is left or right follows the ids in
      // the layout, not the views' positions.
      return new ViewSingleMatchVideoContainerBinding((LinearLayout) rootView, leftVideoView,
          rightVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
