/*
 * Binds the view_ui_accompany_room_framework layout, whose root must be a RelativeLayout, to typed
 * fields for ten child views. These include a pager and its indicator, image views, a progress bar
 * and a ViewStub. An instance comes either from inflate, which inflates an unattached root,
 * optionally adds it to a parent and hands it to bind, or from bind called directly on an existing
 * view. bind resolves the IDs in a fixed order and either returns a binding holding all ten views
 * or throws NullPointerException, naming the first ID it could not resolve. Field names and
 * resource IDs do not share one prefix, so match them through bind rather than by name.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public final class ViewUiElbeLiaFrameworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView elbeLiaFrameworkBlurAvatar;

  /**
   * The view under this ID must be an ImageView or a subclass. Any other type fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ImageView elbeLiaFrameworkShareScreenSharingLayout;

  @NonNull
  public final BaseSVGAImageView elbeLiaFrameworkSvgaBackground;

  @NonNull
  public final RoomViewPager elbeLiaFrameworkViewpager;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from the hierarchy, and
   * this field keeps pointing at the removed stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub chatRoomShareScreenCountdownStubview;

  @NonNull
  public final YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator;

  @NonNull
  public final ProgressBar movieProgressBar;

  @NonNull
  public final RelativeLayout movieVideoLayout;

  @NonNull
  public final RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer;

  @NonNull
  public final VideoAnimView videoAnimView;

  /**
   * Private; only bind calls it, after every argument has been looked up and checked for null, so
   * every field holds a real view.
   */
  private ViewUiElbeLiaFrameworkBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView elbeLiaFrameworkBlurAvatar,
      @NonNull ImageView elbeLiaFrameworkShareScreenSharingLayout,
      @NonNull BaseSVGAImageView elbeLiaFrameworkSvgaBackground,
      @NonNull RoomViewPager elbeLiaFrameworkViewpager,
      @NonNull ViewStub chatRoomShareScreenCountdownStubview,
      @NonNull YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator,
      @NonNull ProgressBar movieProgressBar, @NonNull RelativeLayout movieVideoLayout,
      @NonNull RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer,
      @NonNull VideoAnimView videoAnimView) {
    this.rootView = rootView;
    this.elbeLiaFrameworkBlurAvatar = elbeLiaFrameworkBlurAvatar;
    this.elbeLiaFrameworkShareScreenSharingLayout = elbeLiaFrameworkShareScreenSharingLayout;
    this.elbeLiaFrameworkSvgaBackground = elbeLiaFrameworkSvgaBackground;
    this.elbeLiaFrameworkViewpager = elbeLiaFrameworkViewpager;
    this.chatRoomShareScreenCountdownStubview = chatRoomShareScreenCountdownStubview;
    this.chatRoomViewpagerPagerindicator = chatRoomViewpagerPagerindicator;
    this.movieProgressBar = movieProgressBar;
    this.movieVideoLayout = movieVideoLayout;
    this.roomFrameworkContentContainer = roomFrameworkContentContainer;
    this.videoAnimView = videoAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiElbeLiaFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiElbeLiaFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done below, so the same root
    // reaches bind whether or not it was attached.
    View root = inflater.inflate(R.layout.view_ui_accompany_room_framework, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiElbeLiaFrameworkBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and its ID is reported.
    int id;
    // Each step stores the ID before its lookup, so on break, id names the view that was not
    // found. For example, if the four accompany_room_framework views exist but the countdown stub
    // does not, the message names chat_room_share_screen_countdown_stubview.
    missingId: {
      id = R.id.accompany_room_framework_blur_avatar;
      WebImageProxyView elbeLiaFrameworkBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaFrameworkBlurAvatar == null) {
        break missingId;
      }

      id = R.id.accompany_room_framework_share_screen_sharing_layout;
      ImageView elbeLiaFrameworkShareScreenSharingLayout = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaFrameworkShareScreenSharingLayout == null) {
        break missingId;
      }

      id = R.id.accompany_room_framework_svga_background;
      BaseSVGAImageView elbeLiaFrameworkSvgaBackground = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaFrameworkSvgaBackground == null) {
        break missingId;
      }

      id = R.id.accompany_room_framework_viewpager;
      RoomViewPager elbeLiaFrameworkViewpager = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaFrameworkViewpager == null) {
        break missingId;
      }

      id = R.id.chat_room_share_screen_countdown_stubview;
      ViewStub chatRoomShareScreenCountdownStubview = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomShareScreenCountdownStubview == null) {
        break missingId;
      }

      id = R.id.chat_room_viewpager_pagerindicator;
      YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomViewpagerPagerindicator == null) {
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

      id = R.id.room_framework_content_container;
      RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkContentContainer == null) {
        break missingId;
      }

      id = R.id.videoAnimView;
      VideoAnimView videoAnimView = ViewBindings.findChildViewById(rootView, id);
      if (videoAnimView == null) {
        break missingId;
      }

      // Only reached with all ten views found. The root cast comes last, so a root that is not a
      // RelativeLayout throws ClassCastException only after every child lookup has passed.
      return new ViewUiElbeLiaFrameworkBinding((RelativeLayout) rootView,
          elbeLiaFrameworkBlurAvatar, elbeLiaFrameworkShareScreenSharingLayout,
          elbeLiaFrameworkSvgaBackground, elbeLiaFrameworkViewpager,
          chatRoomShareScreenCountdownStubview, chatRoomViewpagerPagerindicator, movieProgressBar,
          movieVideoLayout, roomFrameworkContentContainer, videoAnimView);
    }
    // Resolves the stored numeric ID to its full resource name for the message. An ID the
    // resources cannot name raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
