/*
 * Exposes six children of the view_game_room_layout layout as typed fields on a RelativeLayout
 * root: two RelativeLayouts, a GameRoomContainerView, a FrameLayout, a
 * RoomTopFitsSystemWindowsLayout and a WebImageProxyView. Callers get an instance through inflate,
 * which inflates the layout and delegates to bind, or through bind on a root that is already
 * inflated. bind checks the six ids in a fixed order and stops at the first absent one, so a
 * layout missing several of them reports only the earliest.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.RoomTopFitsSystemWindowsLayout;
import chatroom.game.widget.GameRoomContainerView;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewGameRoomLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRoomReconnect;

  @NonNull
  public final GameRoomContainerView gameRoomContainerView;

  @NonNull
  public final FrameLayout gameRoomFrame;

  @NonNull
  public final RoomTopFitsSystemWindowsLayout rlGameRoomContentParent;

  @NonNull
  public final WebImageProxyView roomFrameworkBlurAvatar;

  @NonNull
  public final RelativeLayout roomFrameworkBlurAvatarLayout;

  private ViewGameRoomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRoomReconnect,
      @NonNull GameRoomContainerView gameRoomContainerView, @NonNull FrameLayout gameRoomFrame,
      @NonNull RoomTopFitsSystemWindowsLayout rlGameRoomContentParent,
      @NonNull WebImageProxyView roomFrameworkBlurAvatar,
      @NonNull RelativeLayout roomFrameworkBlurAvatarLayout) {
    this.rootView = rootView;
    this.chatRoomReconnect = chatRoomReconnect;
    this.gameRoomContainerView = gameRoomContainerView;
    this.gameRoomFrame = gameRoomFrame;
    this.rlGameRoomContentParent = rlGameRoomContentParent;
    this.roomFrameworkBlurAvatar = roomFrameworkBlurAvatar;
    this.roomFrameworkBlurAvatarLayout = roomFrameworkBlurAvatarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameRoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps no container layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameRoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_game_room_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameRoomLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Labeled block: each failed lookup breaks out with id set to the view just tried, skipping
    // the constructor call.
    missingId: {
      id = R.id.chat_room_reconnect;
      RelativeLayout chatRoomReconnect = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomReconnect == null) {
        break missingId;
      }

      id = R.id.gameRoomContainerView;
      GameRoomContainerView gameRoomContainerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomContainerView == null) {
        break missingId;
      }

      id = R.id.game_room_frame;
      FrameLayout gameRoomFrame = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomFrame == null) {
        break missingId;
      }

      id = R.id.rl_game_room_content_parent;
      // The lookup is by id among rootView's descendants; a view with this id but a different
      // class fails here with ClassCastException on assignment, not with the missing-id message.
      RoomTopFitsSystemWindowsLayout rlGameRoomContentParent = ViewBindings.findChildViewById(rootView, id);
      if (rlGameRoomContentParent == null) {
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

      // The root is cast to RelativeLayout only after all six children are found, so a missing
      // child is reported before a wrong root type.
      return new ViewGameRoomLayoutBinding((RelativeLayout) rootView, chatRoomReconnect,
          gameRoomContainerView, gameRoomFrame, rlGameRoomContentParent, roomFrameworkBlurAvatar,
          roomFrameworkBlurAvatarLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, when
    // only rl_game_room_content_parent is absent, the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
