/*
 * Wraps an inflated chat room framework layout and gives typed references to fourteen of its child
 * views, so callers need no repeated lookups. Callers either use one of the two inflate methods,
 * both of which end in bind, or pass an existing root straight to bind. bind looks up each
 * required id in a fixed order and builds the binding only when all of them are found; otherwise
 * it throws, naming the first id it could not find. The root must be a RelativeLayout, because
 * bind casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.RoomTopFitsSystemWindowsLayout;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.WebImageProxyView;

public final class ViewUiChatRoomFrameworkBinding implements ViewBinding {
  /**
   * Root of the layout that every other field was found under, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRoomReconnect;

  /**
   * Holds the ViewStub itself; inflating the stub replaces it in the hierarchy, so this reference
   * does not point to the inflated content afterwards.
   */
  @NonNull
  public final ViewStub chatRoomShareScreenCountdownStubview;

  @NonNull
  public final TextView chatRoomVideoId;

  @NonNull
  public final YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator;

  @NonNull
  public final TextView chatRoomWarning;

  @NonNull
  public final ProgressBar movieProgressBar;

  @NonNull
  public final RelativeLayout movieVideoLayout;

  @NonNull
  public final WebImageProxyView roomFrameworkBlurAvatar;

  @NonNull
  public final RelativeLayout roomFrameworkBlurAvatarLayout;

  @NonNull
  public final BaseSVGAImageView roomFrameworkBlurAvatarSvga;

  @NonNull
  public final RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer;

  @NonNull
  public final ImageView roomFrameworkShareScreenSharingLayout;

  @NonNull
  public final RoomViewPager roomFrameworkViewpager;

  @NonNull
  public final RelativeLayout videoFullView;

  /**
   * Private so that instances come only from bind, which passes in views that were all found
   * non-null; the final fields are never reassigned after this.
   */
  private ViewUiChatRoomFrameworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRoomReconnect,
      @NonNull ViewStub chatRoomShareScreenCountdownStubview, @NonNull TextView chatRoomVideoId,
      @NonNull YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator,
      @NonNull TextView chatRoomWarning, @NonNull ProgressBar movieProgressBar,
      @NonNull RelativeLayout movieVideoLayout, @NonNull WebImageProxyView roomFrameworkBlurAvatar,
      @NonNull RelativeLayout roomFrameworkBlurAvatarLayout,
      @NonNull BaseSVGAImageView roomFrameworkBlurAvatarSvga,
      @NonNull RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer,
      @NonNull ImageView roomFrameworkShareScreenSharingLayout,
      @NonNull RoomViewPager roomFrameworkViewpager, @NonNull RelativeLayout videoFullView) {
    this.rootView = rootView;
    this.chatRoomReconnect = chatRoomReconnect;
    this.chatRoomShareScreenCountdownStubview = chatRoomShareScreenCountdownStubview;
    this.chatRoomVideoId = chatRoomVideoId;
    this.chatRoomViewpagerPagerindicator = chatRoomViewpagerPagerindicator;
    this.chatRoomWarning = chatRoomWarning;
    this.movieProgressBar = movieProgressBar;
    this.movieVideoLayout = movieVideoLayout;
    this.roomFrameworkBlurAvatar = roomFrameworkBlurAvatar;
    this.roomFrameworkBlurAvatarLayout = roomFrameworkBlurAvatarLayout;
    this.roomFrameworkBlurAvatarSvga = roomFrameworkBlurAvatarSvga;
    this.roomFrameworkContentContainer = roomFrameworkContentContainer;
    this.roomFrameworkShareScreenSharingLayout = roomFrameworkShareScreenSharingLayout;
    this.roomFrameworkViewpager = roomFrameworkViewpager;
    this.videoFullView = videoFullView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, not a parent, even when inflate attached it to
    // one.
    return rootView;
  }

  @NonNull
  public static ViewUiChatRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout attributes are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiChatRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // needs for its lookups and its RelativeLayout cast; a given parent still supplies the
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_ui_chat_room_framework, parent, false);
    // Attaching by hand afterwards has the same effect as letting the inflater attach. parent must
    // be non-null when attachToParent is true, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiChatRoomFrameworkBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and reaches the throw
    // below; only a run where all fourteen lookups succeed returns a binding.
    missingId: {
      id = R.id.chat_room_reconnect;
      // findChildViewById returns null when no view with this id is found under the root, and that
      // null is the only failure each step checks for.
      RelativeLayout chatRoomReconnect = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomReconnect == null) {
        break missingId;
      }

      id = R.id.chat_room_share_screen_countdown_stubview;
      ViewStub chatRoomShareScreenCountdownStubview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomShareScreenCountdownStubview == null) {
        break missingId;
      }

      id = R.id.chat_room_video_id;
      TextView chatRoomVideoId = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomVideoId == null) {
        break missingId;
      }

      id = R.id.chat_room_viewpager_pagerindicator;
      YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomViewpagerPagerindicator == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss, so if both chat_room_warning and
      // video_full_view are absent, only chat_room_warning is reported.
      id = R.id.chat_room_warning;
      TextView chatRoomWarning = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomWarning == null) {
        break missingId;
      }

      id = R.id.movie_progress_bar;
      ProgressBar movieProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (movieProgressBar == null) {
        break missingId;
      }

      id = R.id.movie_video_layout;
      RelativeLayout movieVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (movieVideoLayout == null) {
        break missingId;
      }

      id = R.id.room_framework_blur_avatar;
      WebImageProxyView roomFrameworkBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkBlurAvatar == null) {
        break missingId;
      }

      id = R.id.room_framework_blur_avatar_layout;
      RelativeLayout roomFrameworkBlurAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkBlurAvatarLayout == null) {
        break missingId;
      }

      id = R.id.room_framework_blur_avatar_svga;
      BaseSVGAImageView roomFrameworkBlurAvatarSvga = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkBlurAvatarSvga == null) {
        break missingId;
      }

      id = R.id.room_framework_content_container;
      RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkContentContainer == null) {
        break missingId;
      }

      id = R.id.room_framework_share_screen_sharing_layout;
      ImageView roomFrameworkShareScreenSharingLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkShareScreenSharingLayout == null) {
        break missingId;
      }

      id = R.id.room_framework_viewpager;
      RoomViewPager roomFrameworkViewpager = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkViewpager == null) {
        break missingId;
      }

      id = R.id.video_full_view;
      RelativeLayout videoFullView = ViewBindings.findChildViewById(rootView, id);
      if (videoFullView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child id was found.
      return new ViewUiChatRoomFrameworkBinding((RelativeLayout) rootView, chatRoomReconnect,
          chatRoomShareScreenCountdownStubview, chatRoomVideoId, chatRoomViewpagerPagerindicator,
          chatRoomWarning, movieProgressBar, movieVideoLayout, roomFrameworkBlurAvatar,
          roomFrameworkBlurAvatarLayout, roomFrameworkBlurAvatarSvga, roomFrameworkContentContainer,
          roomFrameworkShareScreenSharingLayout, roomFrameworkViewpager, videoFullView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so in the example
    // above the message ends with id/chat_room_warning instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
