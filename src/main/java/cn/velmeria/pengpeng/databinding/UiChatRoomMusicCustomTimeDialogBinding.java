/*
 * Turns the ui_chat_room_music_custom_time_dialog layout into a holder of its FrameLayout root and
 * five views: three TextViews and two RoomMusicTimeSelectionView instances. Both inflate overloads
 * lead into bind, which looks up each id in a fixed order and calls the private constructor only
 * when all five are found. The first missing id ends in a NullPointerException naming it, and
 * every reference is final and set once.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.RoomMusicTimeSelectionView;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomMusicCustomTimeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView roomMusicCustomTimeCancel;

  @NonNull
  public final TextView roomMusicCustomTimeConfirm;

  @NonNull
  public final TextView roomMusicCustomTimeTitle;

  /**
   * The hour and minute fields share one widget type, so bind tells them apart only by the ids
   * room_music_time_hour and room_music_time_minute.
   */
  @NonNull
  public final RoomMusicTimeSelectionView roomMusicTimeHour;

  @NonNull
  public final RoomMusicTimeSelectionView roomMusicTimeMinute;

  private UiChatRoomMusicCustomTimeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView roomMusicCustomTimeCancel, @NonNull TextView roomMusicCustomTimeConfirm,
      @NonNull TextView roomMusicCustomTimeTitle,
      @NonNull RoomMusicTimeSelectionView roomMusicTimeHour,
      @NonNull RoomMusicTimeSelectionView roomMusicTimeMinute) {
    this.rootView = rootView;
    this.roomMusicCustomTimeCancel = roomMusicCustomTimeCancel;
    this.roomMusicCustomTimeConfirm = roomMusicCustomTimeConfirm;
    this.roomMusicCustomTimeTitle = roomMusicCustomTimeTitle;
    this.roomMusicTimeHour = roomMusicTimeHour;
    this.roomMusicTimeMinute = roomMusicTimeMinute;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomMusicCustomTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomMusicCustomTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout itself rather than parent,
    // which is the view bind needs; attaching is done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_chat_room_music_custom_time_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomMusicCustomTimeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view; with the cancel view
    // absent, the message names room_music_custom_time_cancel even if later views are missing too.
    missingId: {
      id = R.id.room_music_custom_time_cancel;
      TextView roomMusicCustomTimeCancel = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicCustomTimeCancel == null) {
        break missingId;
      }

      id = R.id.room_music_custom_time_confirm;
      TextView roomMusicCustomTimeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicCustomTimeConfirm == null) {
        break missingId;
      }

      id = R.id.room_music_custom_time_title;
      TextView roomMusicCustomTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicCustomTimeTitle == null) {
        break missingId;
      }

      id = R.id.room_music_time_hour;
      RoomMusicTimeSelectionView roomMusicTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicTimeHour == null) {
        break missingId;
      }

      id = R.id.room_music_time_minute;
      RoomMusicTimeSelectionView roomMusicTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (roomMusicTimeMinute == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException if bind receives a root of
      // another type.
      return new UiChatRoomMusicCustomTimeDialogBinding((FrameLayout) rootView,
          roomMusicCustomTimeCancel, roomMusicCustomTimeConfirm, roomMusicCustomTimeTitle,
          roomMusicTimeHour, roomMusicTimeMinute);
    }
    // Reached only through a break; the resource name of the missing id becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
