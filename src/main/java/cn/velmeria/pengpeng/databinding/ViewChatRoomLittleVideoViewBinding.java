/*
 * Holds typed references to a CircleWebImageProxyView and an LMVGLSurfaceView. inflate merges the
 * layout's views into the caller's parent, then binds that same parent, so getRoot returns the
 * parent rather than a new view. bind checks the avatar first and the surface view second. If
 * either is absent it throws a NullPointerException whose message ends with that view's resource
 * name, for example little_video_view when only the surface view is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import image.view.CircleWebImageProxyView;

public final class ViewChatRoomLittleVideoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleWebImageProxyView littleVideoAvatar;

  @NonNull
  public final LMVGLSurfaceView littleVideoView;

  private ViewChatRoomLittleVideoViewBinding(@NonNull View rootView,
      @NonNull CircleWebImageProxyView littleVideoAvatar,
      @NonNull LMVGLSurfaceView littleVideoView) {
    this.rootView = rootView;
    this.littleVideoAvatar = littleVideoAvatar;
    this.littleVideoView = littleVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomLittleVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so the code after the block knows which view was missing.
    missingId: {
      id = R.id.little_video_avatar;
      CircleWebImageProxyView littleVideoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (littleVideoAvatar == null) {
        break missingId;
      }

      id = R.id.little_video_view;
      LMVGLSurfaceView littleVideoView = ViewBindings.findChildViewById(rootView, id);
      if (littleVideoView == null) {
        break missingId;
      }

      return new ViewChatRoomLittleVideoViewBinding(rootView, littleVideoAvatar, littleVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChatRoomLittleVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, which is what lets bind(parent)
    // find them.
    inflater.inflate(R.layout.view_chat_room_little_video_view, parent);
    return bind(parent);
  }
}
