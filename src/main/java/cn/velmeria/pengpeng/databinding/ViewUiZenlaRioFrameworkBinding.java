/*
 * Wraps the music room framework layout in a holder whose five child views are resolved once by
 * id. Both inflate forms end in bind, which either returns a holder with every field non-null or
 * throws naming the first id it could not find, so callers never null-check the fields.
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

public final class ViewUiZenlaRioFrameworkBinding implements ViewBinding {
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
   * Private, so a holder exists only after bind has found every view it is given.
   */
  private ViewUiZenlaRioFrameworkBinding(@NonNull RelativeLayout rootView,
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
  public static ViewUiZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the call returns the layout's own root rather than parent, while
   * a non-null parent still supplies layout params; attaching is then done by addView. Passing
   * attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static ViewUiZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ui_music_room_framework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUiZenlaRioFrameworkBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can name the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.chat_room_viewpager_pagerindicator;
      YWViewPagerIndicatorLayout chatRoomViewpagerPagerindicator = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomViewpagerPagerindicator == null) {
        break missingId;
      }

      // If only this view is absent, id now holds music_room_framework_blur_avatar, the break
      // skips the last three lookups, and the message names that resource.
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

      // The cast expects a RelativeLayout root; any other root type fails here with
      // ClassCastException even though every lookup succeeded.
      return new ViewUiZenlaRioFrameworkBinding((RelativeLayout) rootView,
          chatRoomViewpagerPagerindicator, zenlaRioFrameworkBlurAvatar,
          zenlaRioFrameworkSvgaBackground, zenlaRioFrameworkViewpager,
          roomFrameworkContentContainer);
    }
    // Reached only through a break; getResourceName yields the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
