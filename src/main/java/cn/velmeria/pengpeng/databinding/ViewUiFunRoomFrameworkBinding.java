/*
 * Binds the fun room framework layout to fifteen typed child-view fields: the chat room set of
 * views plus a main background ImageView. The two inflate overloads both pass the inflated root to
 * bind, and bind can also be called on a root the caller already has. bind checks ids one by one
 * in a fixed order, constructs the binding only if every one resolves, and otherwise throws with
 * the resource name of the first id that failed. bind casts the root to RelativeLayout, so the
 * layout root has to be one.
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

public final class ViewUiFunRoomFrameworkBinding implements ViewBinding {
  /**
   * The layout root, which getRoot hands back and under which all fifteen child views were looked
   * up.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRoomReconnect;

  /**
   * Refers to the stub, not to what it inflates; once the stub is inflated it leaves the
   * hierarchy, and this field still holds the detached stub.
   */
  @NonNull
  public final ViewStub chatRoomShareScreenCountdownStubview;

  @NonNull
  public final TextView chatRoomVideoId;

  @NonNull
  public final YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator;

  @NonNull
  public final TextView chatRoomWarning;

  /**
   * Required like every other field, so bind fails on a layout that has no main_bg view.
   */
  @NonNull
  public final ImageView mainBg;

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
   * Reachable only through bind, which calls it after all fifteen lookups have returned non-null
   * views; the parameter order must match the order of the argument list there.
   */
  private ViewUiFunRoomFrameworkBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRoomReconnect,
      @NonNull ViewStub chatRoomShareScreenCountdownStubview, @NonNull TextView chatRoomVideoId,
      @NonNull YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator,
      @NonNull TextView chatRoomWarning, @NonNull ImageView mainBg,
      @NonNull ProgressBar movieProgressBar, @NonNull RelativeLayout movieVideoLayout,
      @NonNull WebImageProxyView roomFrameworkBlurAvatar,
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
    this.mainBg = mainBg;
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
    // Always the exact view bind received, even if inflate added it to a parent.
    return rootView;
  }

  @NonNull
  public static ViewUiFunRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are generated for the root, so the caller must supply them
    // when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiFunRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root itself, which bind requires; attaching
    // through the inflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_ui_fun_room_framework, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException, so callers pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiFunRoomFrameworkBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A break from any step jumps over the return to the exception code after the block; falling
    // through the end of the block is impossible because it ends with a return.
    missingId: {
      id = R.id.chat_room_reconnect;
      RelativeLayout chatRoomReconnect = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomReconnect == null) {
        break missingId;
      }

      id = R.id.chat_room_share_screen_countdown_stubview;
      // Each step rewrites id before it looks anything up, so after a break, id still names the
      // view that could not be found.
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

      id = R.id.chat_room_warning;
      TextView chatRoomWarning = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomWarning == null) {
        break missingId;
      }

      // This lookup sits between chat_room_warning and movie_progress_bar; if main_bg and
      // movie_video_layout are both missing, bind stops here and reports only main_bg.
      id = R.id.main_bg;
      ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
      if (mainBg == null) {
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

      // The constructor arguments follow the field order, with mainBg sixth; the RelativeLayout
      // cast throws ClassCastException for any other root type.
      return new ViewUiFunRoomFrameworkBinding((RelativeLayout) rootView, chatRoomReconnect,
          chatRoomShareScreenCountdownStubview, chatRoomVideoId, chatRoomViewpagerPagerindicator,
          chatRoomWarning, mainBg, movieProgressBar, movieVideoLayout, roomFrameworkBlurAvatar,
          roomFrameworkBlurAvatarLayout, roomFrameworkBlurAvatarSvga, roomFrameworkContentContainer,
          roomFrameworkShareScreenSharingLayout, roomFrameworkViewpager, videoFullView);
    }
    // Resolves the failing id to a readable name such as one ending in id/main_bg; the exception
    // type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
