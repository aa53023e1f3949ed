/*
 * Gives typed access to the views of the room info layout, whose root must be a RelativeLayout.
 * inflate creates the layout detached, adds it to the parent only when asked, and passes the new
 * root to bind. bind resolves the eight required children by id in declaration order and builds an
 * instance with final references to them. If a child is missing, it throws and names the first one
 * it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiRoomInfoNewBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout because bind casts the root to that type, so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRoomInfoBottomLayout;

  @NonNull
  public final Button chatRoomInfoFavoriteRoom;

  @NonNull
  public final Button chatRoomInfoInviteBtn;

  @NonNull
  public final TextView chatRoomWarning;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageButton roomInfoBack;

  @NonNull
  public final TextView roomInfoTitle;

  /**
   * Private so instances exist only through bind, which has already checked every argument for
   * null.
   */
  private UiRoomInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRoomInfoBottomLayout, @NonNull Button chatRoomInfoFavoriteRoom,
      @NonNull Button chatRoomInfoInviteBtn, @NonNull TextView chatRoomWarning,
      @NonNull FrameLayout header, @NonNull RecyclerView list, @NonNull ImageButton roomInfoBack,
      @NonNull TextView roomInfoTitle) {
    this.rootView = rootView;
    this.chatRoomInfoBottomLayout = chatRoomInfoBottomLayout;
    this.chatRoomInfoFavoriteRoom = chatRoomInfoFavoriteRoom;
    this.chatRoomInfoInviteBtn = chatRoomInfoInviteBtn;
    this.chatRoomWarning = chatRoomWarning;
    this.header = header;
    this.list = list;
    this.roomInfoBack = roomInfoBack;
    this.roomInfoTitle = roomInfoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false yields a detached root whose layout params are not
    // generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the value returned is the new root rather than parent. When
    // attachToParent is true, the root is added by hand afterwards and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.ui_room_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomInfoNewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first child that is missing
    int id;
    // Lookups run in the same order as the fields, and the first null one breaks out with its id
    // still in id.
    missingId: {
      id = R.id.chat_room_info_bottom_layout;
      RelativeLayout chatRoomInfoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_info_favorite_room;
      Button chatRoomInfoFavoriteRoom = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoFavoriteRoom == null) {
        break missingId;
      }

      id = R.id.chat_room_info_invite_btn;
      Button chatRoomInfoInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomInfoInviteBtn == null) {
        break missingId;
      }

      id = R.id.chat_room_warning;
      TextView chatRoomWarning = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomWarning == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.room_info_back;
      ImageButton roomInfoBack = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoBack == null) {
        break missingId;
      }

      id = R.id.room_info_title;
      TextView roomInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoTitle == null) {
        break missingId;
      }

      // Cast only after all lookups pass. The two Button arguments are positional, so swapping
      // chatRoomInfoFavoriteRoom and chatRoomInfoInviteBtn would compile but bind the wrong
      // buttons.
      return new UiRoomInfoNewBinding((RelativeLayout) rootView, chatRoomInfoBottomLayout,
          chatRoomInfoFavoriteRoom, chatRoomInfoInviteBtn, chatRoomWarning, header, list,
          roomInfoBack, roomInfoTitle);
    }
    // For example, with room_info_back absent, the first six lookups succeed and the seventh
    // breaks out. getResourceName then turns R.id.room_info_back into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
