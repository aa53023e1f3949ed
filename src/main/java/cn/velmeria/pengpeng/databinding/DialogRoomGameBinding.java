/*
 * Gives typed access to the dialog_room_game layout. inflate builds the view tree, and bind looks
 * up eleven required children under the root in a fixed order before passing them, with the root,
 * to the private constructor. The first absent child ends the lookups, and bind throws a
 * NullPointerException that names that child's resource. The root is exposed twice, through
 * getRoot() and through rootLayout, and both refer to the same ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.DynamicMessageView;
import chatroom.core.widget.RoomMessageView;
import chatroom.game.widget.GameRoomContainerView;
import chatroom.game.widget.GameSelectViewNew;
import chatroom.game.widget.GameWebPlayerView;
import chatroom.game.widget.RadiusCardView;
import chatroom.rolldice.widget.NotifyGameBoxView;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogRoomGameBinding implements ViewBinding {
  /**
   * This is the same object as rootLayout; it stays private and reaches callers through getRoot(),
   * as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NotifyGameBoxView boxView;

  @NonNull
  public final GameSelectViewNew chatGameRoomSelectView;

  @NonNull
  public final DynamicMessageView chatRoomDynamicMsg;

  @NonNull
  public final RoomMessageView chatRoomMessageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RadiusCardView gameLayout;

  @NonNull
  public final GameRoomContainerView gameRoomContainerView;

  @NonNull
  public final GameWebPlayerView gameWebPlayerView;

  @NonNull
  public final WebImageProxyView ivGameImage;

  @NonNull
  public final ImageView roomGameClose;

  @NonNull
  public final ImageView roomGameScale;

  /**
   * This is not found by id: bind assigns the root view itself, so this field and getRoot() return
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The constructor is private, so instances exist only after bind has resolved every one of the
   * eleven children.
   */
  private DialogRoomGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotifyGameBoxView boxView, @NonNull GameSelectViewNew chatGameRoomSelectView,
      @NonNull DynamicMessageView chatRoomDynamicMsg,
      @NonNull RoomMessageView chatRoomMessageView, @NonNull ConstraintLayout contentLayout,
      @NonNull RadiusCardView gameLayout, @NonNull GameRoomContainerView gameRoomContainerView,
      @NonNull GameWebPlayerView gameWebPlayerView, @NonNull WebImageProxyView ivGameImage,
      @NonNull ImageView roomGameClose, @NonNull ImageView roomGameScale,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.boxView = boxView;
    this.chatGameRoomSelectView = chatGameRoomSelectView;
    this.chatRoomDynamicMsg = chatRoomDynamicMsg;
    this.chatRoomMessageView = chatRoomMessageView;
    this.contentLayout = contentLayout;
    this.gameLayout = gameLayout;
    this.gameRoomContainerView = gameRoomContainerView;
    this.gameWebPlayerView = gameWebPlayerView;
    this.ivGameImage = ivGameImage;
    this.roomGameClose = roomGameClose;
    this.roomGameScale = roomGameScale;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGameBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root is returned unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides which LayoutInflater layout params are built. Attaching is done
    // separately by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomGameBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is updated before every lookup, so on a break it holds the failing id. For example, if
    // chat_room_dynamic_msg is absent, box_view and chat_game_room_select_view are found, id holds
    // R.id.chat_room_dynamic_msg, and the remaining eight lookups and the constructor are skipped.
    missingId: {
      id = R.id.box_view;
      NotifyGameBoxView boxView = ViewBindings.findChildViewById(rootView, id);
      if (boxView == null) {
        break missingId;
      }

      id = R.id.chat_game_room_select_view;
      GameSelectViewNew chatGameRoomSelectView = ViewBindings.findChildViewById(rootView, id);
      if (chatGameRoomSelectView == null) {
        break missingId;
      }

      id = R.id.chat_room_dynamic_msg;
      DynamicMessageView chatRoomDynamicMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomDynamicMsg == null) {
        break missingId;
      }

      id = R.id.chat_room_message_view;
      RoomMessageView chatRoomMessageView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMessageView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.game_layout;
      RadiusCardView gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.gameRoomContainerView;
      GameRoomContainerView gameRoomContainerView = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomContainerView == null) {
        break missingId;
      }

      id = R.id.gameWebPlayerView;
      GameWebPlayerView gameWebPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebPlayerView == null) {
        break missingId;
      }

      id = R.id.ivGameImage;
      WebImageProxyView ivGameImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.room_game_close;
      ImageView roomGameClose = ViewBindings.findChildViewById(rootView, id);
      if (roomGameClose == null) {
        break missingId;
      }

      id = R.id.room_game_scale;
      ImageView roomGameScale = ViewBindings.findChildViewById(rootView, id);
      if (roomGameScale == null) {
        break missingId;
      }

      // This cast needs the layout's top element to be a ConstraintLayout. Unlike a missing child,
      // a mismatch here throws ClassCastException instead of the missing-view error below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DialogRoomGameBinding((ConstraintLayout) rootView, boxView, chatGameRoomSelectView,
          chatRoomDynamicMsg, chatRoomMessageView, contentLayout, gameLayout,
          gameRoomContainerView, gameWebPlayerView, ivGameImage, roomGameClose, roomGameScale,
          rootLayout);
    }
    // The id becomes a package:id/name string through getResourceName, so the exception text
    // identifies which of the eleven children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
