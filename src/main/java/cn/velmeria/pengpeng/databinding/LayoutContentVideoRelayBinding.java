/*
 * Exposes the video player, text, expand text and translate views of a layout as typed fields. It
 * uses the same ids and types as the video content binding but a different layout resource.
 * inflate adds that layout to the caller's parent and binds the parent. bind returns an instance
 * only when every id resolves, and otherwise throws naming the first one that does not.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayer;
import moment.widget.MomentLinkTextView;
import moment.widget.MomentTranslateLayout;

public final class LayoutContentVideoRelayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MomentTranslateLayout momentTranslateLayout;

  @NonNull
  public final MomentLinkTextView videoText;

  @NonNull
  public final TextView videoTextMore;

  @NonNull
  public final YwVideoPlayer videoView;

  private LayoutContentVideoRelayBinding(@NonNull View rootView,
      @NonNull MomentTranslateLayout momentTranslateLayout, @NonNull MomentLinkTextView videoText,
      @NonNull TextView videoTextMore, @NonNull YwVideoPlayer videoView) {
    this.rootView = rootView;
    this.momentTranslateLayout = momentTranslateLayout;
    this.videoText = videoText;
    this.videoTextMore = videoTextMore;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view passed to bind, which after inflate is the caller's parent.
    return rootView;
  }

  @NonNull
  public static LayoutContentVideoRelayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent explicitly, since the non-null annotation is not enforced at run time and
    // both the attach and the search depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, so the result is ignored and parent is searched
    // instead.
    inflater.inflate(R.layout.layout_content_video_relay, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContentVideoRelayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order matches the fields. With only video_text absent, the block exits with id
    // equal to R.id.video_text, and video_text_more and video_view are not checked.
    missingId: {
      id = R.id.moment_translate_layout;
      MomentTranslateLayout momentTranslateLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentTranslateLayout == null) {
        break missingId;
      }

      id = R.id.video_text;
      MomentLinkTextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      id = R.id.video_text_more;
      TextView videoTextMore = ViewBindings.findChildViewById(rootView, id);
      if (videoTextMore == null) {
        break missingId;
      }

      id = R.id.video_view;
      YwVideoPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new LayoutContentVideoRelayBinding(rootView, momentTranslateLayout, videoText,
          videoTextMore, videoView);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
