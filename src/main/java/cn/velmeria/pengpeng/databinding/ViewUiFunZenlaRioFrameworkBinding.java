/*
 * Binds a smaller framework layout, keeping typed references to five views: a pager indicator, a
 * blurred avatar image, an SVGA background, a view pager and a content container. inflate inflates
 * the layout and hands the root to bind; bind resolves each id in turn and throws with the name of
 * the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ViewUiFunZenlaRioFrameworkBinding implements ViewBinding {
  /**
   * The RelativeLayout root that bind received and getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator;

  @NonNull
  public final WebImageProxyView zenlaRioFrameworkBlurAvatar;

  @NonNull
  public final BaseSVGAImageView zenlaRioFrameworkSvgaBackground;

  @NonNull
  public final RoomViewPager zenlaRioFrameworkViewpager;

  @NonNull
  public final RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer;

  /**
   * Only bind calls this, and only after all five lookups have succeeded.
   */
  private ViewUiFunZenlaRioFrameworkBinding(@NonNull RelativeLayout rootView,
      @NonNull YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator,
      @NonNull WebImageProxyView zenlaRioFrameworkBlurAvatar,
      @NonNull BaseSVGAImageView zenlaRioFrameworkSvgaBackground,
      @NonNull RoomViewPager zenlaRioFrameworkViewpager,
      @NonNull RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer) {
    this.rootView = rootView;
    this.chatRoomViewpagerPagerindicator = chatRoomViewpagerPagerindicator;
    this.zenlaRioFrameworkBlurAvatar = zenlaRioFrameworkBlurAvatar;
    this.zenlaRioFrameworkSvgaBackground = zenlaRioFrameworkSvgaBackground;
    this.zenlaRioFrameworkViewpager = zenlaRioFrameworkViewpager;
    this.roomFrameworkContentContainer = roomFrameworkContentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUiFunZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUiFunZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates view_ui_fun_music_room_framework with attach false so that bind gets the root, not
    // the parent; a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.view_ui_fun_music_room_framework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiFunZenlaRioFrameworkBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block; with all five found, the return inside
    // ends the method.
    missingId: {
      id = R.id.chat_room_viewpager_pagerindicator;
      YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomViewpagerPagerindicator == null) {
        break missingId;
      }

      // The ids looked up from here on use the music_room_framework prefix while the fields use
      // zenlaRioFramework, so renaming a field does not change which id it is bound to.
      id = R.id.music_room_framework_blur_avatar;
      WebImageProxyView zenlaRioFrameworkBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (zenlaRioFrameworkBlurAvatar == null) {
        break missingId;
      }

      id = R.id.music_room_framework_svga_background;
      BaseSVGAImageView zenlaRioFrameworkSvgaBackground = ViewBindings.findChildViewById(rootView, id);
      if (zenlaRioFrameworkSvgaBackground == null) {
        break missingId;
      }

      id = R.id.music_room_framework_viewpager;
      RoomViewPager zenlaRioFrameworkViewpager = ViewBindings.findChildViewById(rootView, id);
      if (zenlaRioFrameworkViewpager == null) {
        break missingId;
      }

      id = R.id.room_framework_content_container;
      RoomTopFitsSystemWindowsLayout roomFrameworkContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomFrameworkContentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new ViewUiFunZenlaRioFrameworkBinding((RelativeLayout) rootView,
          chatRoomViewpagerPagerindicator, zenlaRioFrameworkBlurAvatar,
          zenlaRioFrameworkSvgaBackground, zenlaRioFrameworkViewpager,
          roomFrameworkContentContainer);
    }
    // id still holds the first id that was not found, so the message names that view by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
