/*
 * Binds the room_offline_info_new layout, a RelativeLayout root with a bottom layout, two buttons
 * and a RecyclerView. bind finds four children by id in a fixed order, then takes the root itself
 * as rlVideoRoot. Any missing child stops binding with a NullPointerException naming its resource.
 * A returned binding therefore has all five public fields set, one of which is the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RoomOfflineInfoNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chatRoomOfflineInfoBottomLayout;

  @NonNull
  public final Button chatRoomOfflineInfoFavoriteRoom;

  @NonNull
  public final Button chatRoomOfflineInfoJoin;

  @NonNull
  public final RecyclerView list;

  /**
   * Not looked up. bind assigns the cast root, so this is the same view as getRoot().
   */
  @NonNull
  public final RelativeLayout rlVideoRoot;

  private RoomOfflineInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatRoomOfflineInfoBottomLayout,
      @NonNull Button chatRoomOfflineInfoFavoriteRoom, @NonNull Button chatRoomOfflineInfoJoin,
      @NonNull RecyclerView list, @NonNull RelativeLayout rlVideoRoot) {
    this.rootView = rootView;
    this.chatRoomOfflineInfoBottomLayout = chatRoomOfflineInfoBottomLayout;
    this.chatRoomOfflineInfoFavoriteRoom = chatRoomOfflineInfoFavoriteRoom;
    this.chatRoomOfflineInfoJoin = chatRoomOfflineInfoJoin;
    this.list = list;
    this.rlVideoRoot = rlVideoRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomOfflineInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomOfflineInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout parameters. Attaching is done by addView, so the
    // view handed to bind is the root.
    View root = inflater.inflate(R.layout.room_offline_info_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomOfflineInfoNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Order matters for error reporting. The bottom layout is checked before the buttons and the
      // list, so the first absent one in that order is the id named.
      id = R.id.chat_room_offline_info_bottom_layout;
      RelativeLayout chatRoomOfflineInfoBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoBottomLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_favorite_room;
      Button chatRoomOfflineInfoFavoriteRoom = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoFavoriteRoom == null) {
        break missingId;
      }

      id = R.id.chat_room_offline_info_join;
      Button chatRoomOfflineInfoJoin = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOfflineInfoJoin == null) {
        break missingId;
      }

      // The list lookup is the last of the four. After it no child can be missing, and only the
      // root cast can still fail.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all four
      // children were found.
      RelativeLayout rlVideoRoot = (RelativeLayout) rootView;

      return new RoomOfflineInfoNewBinding((RelativeLayout) rootView,
          chatRoomOfflineInfoBottomLayout, chatRoomOfflineInfoFavoriteRoom,
          chatRoomOfflineInfoJoin, list, rlVideoRoot);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
