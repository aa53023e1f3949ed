/*
 * Holds typed references to every view the game_room_seat layout needs, so seat code reaches each
 * widget without repeated lookups. Both inflate overloads build the layout and then pass the root
 * to bind. A caller can also hand an already inflated root straight to bind. bind resolves each
 * child by id in a fixed order and returns a binding only when all of them exist. Otherwise it
 * throws, naming the first id it could not find. The root ConstraintLayout is held twice: as
 * rootView for getRoot, and as gameRoomAvatarLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

public final class GameRoomSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchorView;

  @NonNull
  public final View borderSecond;

  @NonNull
  public final ImageView chatRoomOwnerIv;

  @NonNull
  public final ImageView chatRoomSeatAvatarBackground;

  /**
   * Not a child view: bind casts the root itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout gameRoomAvatarLayout;

  @NonNull
  public final OrnamentAvatarView gameRoomOwnerAvatar;

  @NonNull
  public final ImageView gameRoomOwnerForbid;

  @NonNull
  public final ImageView gameRoomOwnerOffline;

  @NonNull
  public final RippleView gameRoomOwnerVoiceAnimView;

  @NonNull
  public final ImageView gameRoomSeatLock;

  @NonNull
  public final RelativeLayout rlSeatAvatar;

  /**
   * Points at the stub object. Once the stub is inflated it leaves the hierarchy, and this field
   * still refers to the stub rather than the view that replaced it.
   */
  @NonNull
  public final ViewStub stubChatRoomSeatTimeLimit;

  private GameRoomSeatBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchorView,
      @NonNull View borderSecond, @NonNull ImageView chatRoomOwnerIv,
      @NonNull ImageView chatRoomSeatAvatarBackground,
      @NonNull ConstraintLayout gameRoomAvatarLayout,
      @NonNull OrnamentAvatarView gameRoomOwnerAvatar, @NonNull ImageView gameRoomOwnerForbid,
      @NonNull ImageView gameRoomOwnerOffline, @NonNull RippleView gameRoomOwnerVoiceAnimView,
      @NonNull ImageView gameRoomSeatLock, @NonNull RelativeLayout rlSeatAvatar,
      @NonNull ViewStub stubChatRoomSeatTimeLimit) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.borderSecond = borderSecond;
    this.chatRoomOwnerIv = chatRoomOwnerIv;
    this.chatRoomSeatAvatarBackground = chatRoomSeatAvatarBackground;
    this.gameRoomAvatarLayout = gameRoomAvatarLayout;
    this.gameRoomOwnerAvatar = gameRoomOwnerAvatar;
    this.gameRoomOwnerForbid = gameRoomOwnerForbid;
    this.gameRoomOwnerOffline = gameRoomOwnerOffline;
    this.gameRoomOwnerVoiceAnimView = gameRoomOwnerVoiceAnimView;
    this.gameRoomSeatLock = gameRoomSeatLock;
    this.rlSeatAvatar = rlSeatAvatar;
    this.stubChatRoomSeatTimeLimit = stubChatRoomSeatTimeLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters from the XML cannot be resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given but attach is false, so the root gets layout parameters suited to that
    // parent without being added yet. Adding it happens explicitly below.
    View root = inflater.inflate(R.layout.game_room_seat, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRoomSeatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id on the first view
    // that is absent, and control skips the return and reaches the throw. Example: anchorView is
    // found but border_second is not, so id holds R.id.border_second and the message names it.
    missingId: {
      id = R.id.anchorView;
      // findChildViewById searches the descendants of rootView. A null result means no view with
      // that id exists in this inflated tree.
      Space anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.chat_room_owner_iv;
      ImageView chatRoomOwnerIv = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerIv == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar_background;
      ImageView chatRoomSeatAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatAvatarBackground == null) {
        break missingId;
      }

      // No lookup happens here and id is not changed. A root that is not a ConstraintLayout fails
      // with ClassCastException instead of the missing-id error.
      ConstraintLayout gameRoomAvatarLayout = (ConstraintLayout) rootView;

      id = R.id.game_room_owner_avatar;
      OrnamentAvatarView gameRoomOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomOwnerAvatar == null) {
         break missingId;
             }
      
      id = R.id.game_room_owner_forbid;
      ImageView gameRoomOwnerForbid = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomOwnerForbid == null) {
         break missingId;
             }
      
      id = R.id.game_room_owner_offline;
      ImageView gameRoomOwnerOffline = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomOwnerOffline == null) {
         break missingId;
             }
      
      id = R.id.game_room_owner_voice_anim_view;
      RippleView gameRoomOwnerVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomOwnerVoiceAnimView == null) {
         break missingId;
             }
      
      id = R.id.game_room_seat_lock;
      ImageView gameRoomSeatLock = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomSeatLock == null) {
         break missingId;
             }
      
      id = R.id.rl_seat_avatar;
      RelativeLayout rlSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeatAvatar == null) {
         break missingId;
             }
      
      id = R.id.stub_chat_room_seat_time_limit;
      ViewStub stubChatRoomSeatTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatTimeLimit == null) {
         break missingId;
             }
      
      // Reached only after all eleven child lookups succeeded. The root is passed twice, once as
      // rootView and once as gameRoomAvatarLayout.
      return new GameRoomSeatBinding((ConstraintLayout) rootView, anchorView, borderSecond,
          chatRoomOwnerIv, chatRoomSeatAvatarBackground, gameRoomAvatarLayout, gameRoomOwnerAvatar,
              gameRoomOwnerForbid, gameRoomOwnerOffline, gameRoomOwnerVoiceAnimView,
              gameRoomSeatLock, rlSeatAvatar, stubChatRoomSeatTimeLimit);
    }
    // getResourceName turns the numeric id into its readable package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
