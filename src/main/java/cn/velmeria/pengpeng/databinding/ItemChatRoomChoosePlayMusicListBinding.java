/*
 * Binds the item_chat_room_choose_play_music_list layout to typed fields for three image views, an
 * avatar view, a progress bar and three text views. inflate builds the tree from that layout and
 * passes its root to bind. bind looks each child up in a fixed order and, only when all eight are
 * found, wraps them with the RelativeLayout root in a new instance. A missing child stops the
 * lookup and raises NullPointerException naming that child, so no partly filled binding is ever
 * returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomChoosePlayMusicListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomPlayMusicListItemAnima;

  @NonNull
  public final ImageView chatRoomPlayMusicListItemNext;

  @NonNull
  public final ImageView chatRoomPlayMusicListItemTopIcon;

  @NonNull
  public final CircleWebImageProxyView chatRoomPlayMusicListItwemAvatar;

  @NonNull
  public final ProgressBar chatRoomPlayMusicWaitingDialogProgressbar;

  @NonNull
  public final TextView itemMusicPlaylistComeFrom;

  @NonNull
  public final TextView itemMusicPlaylistName;

  @NonNull
  public final TextView itemMusicPlaylistShareNumber;

  private ItemChatRoomChoosePlayMusicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomPlayMusicListItemAnima,
      @NonNull ImageView chatRoomPlayMusicListItemNext,
      @NonNull ImageView chatRoomPlayMusicListItemTopIcon,
      @NonNull CircleWebImageProxyView chatRoomPlayMusicListItwemAvatar,
      @NonNull ProgressBar chatRoomPlayMusicWaitingDialogProgressbar,
      @NonNull TextView itemMusicPlaylistComeFrom, @NonNull TextView itemMusicPlaylistName,
      @NonNull TextView itemMusicPlaylistShareNumber) {
    this.rootView = rootView;
    this.chatRoomPlayMusicListItemAnima = chatRoomPlayMusicListItemAnima;
    this.chatRoomPlayMusicListItemNext = chatRoomPlayMusicListItemNext;
    this.chatRoomPlayMusicListItemTopIcon = chatRoomPlayMusicListItemTopIcon;
    this.chatRoomPlayMusicListItwemAvatar = chatRoomPlayMusicListItwemAvatar;
    this.chatRoomPlayMusicWaitingDialogProgressbar = chatRoomPlayMusicWaitingDialogProgressbar;
    this.itemMusicPlaylistComeFrom = itemMusicPlaylistComeFrom;
    this.itemMusicPlaylistName = itemMusicPlaylistName;
    this.itemMusicPlaylistShareNumber = itemMusicPlaylistShareNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomChoosePlayMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false: the root is returned detached
    // and must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomChoosePlayMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated item root rather
    // than the parent, and that root is what bind needs. A given parent only supplies layout
    // params for the root; attaching is done below with addView.
    View root = inflater.inflate(R.layout.item_chat_room_choose_play_music_list, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers must pass a parent whenever they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomChoosePlayMusicListBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A labeled block: every break skips the return and falls through to the error below. For
    // example, if the progress bar is absent, the three image views and the avatar already found
    // are dropped, and the exception names the progress bar's id.
    missingId: {
      id = R.id.chat_room_play_music_list_item_anima;
      ImageView chatRoomPlayMusicListItemAnima = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicListItemAnima == null) {
        break missingId;
      }

      id = R.id.chat_room_play_music_list_item_next;
      ImageView chatRoomPlayMusicListItemNext = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicListItemNext == null) {
        break missingId;
      }

      id = R.id.chat_room_play_music_list_item_top_icon;
      ImageView chatRoomPlayMusicListItemTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicListItemTopIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_play_music_list_itwem_avatar;
      CircleWebImageProxyView chatRoomPlayMusicListItwemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicListItwemAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_play_music_waiting_dialog_progressbar;
      ProgressBar chatRoomPlayMusicWaitingDialogProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPlayMusicWaitingDialogProgressbar == null) {
        break missingId;
      }

      id = R.id.item_music_playlist_come_from;
      TextView itemMusicPlaylistComeFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicPlaylistComeFrom == null) {
        break missingId;
      }

      id = R.id.item_music_playlist_name;
      TextView itemMusicPlaylistName = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicPlaylistName == null) {
        break missingId;
      }

      id = R.id.item_music_playlist_share_number;
      TextView itemMusicPlaylistShareNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicPlaylistShareNumber == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new ItemChatRoomChoosePlayMusicListBinding((RelativeLayout) rootView,
          chatRoomPlayMusicListItemAnima, chatRoomPlayMusicListItemNext,
          chatRoomPlayMusicListItemTopIcon, chatRoomPlayMusicListItwemAvatar,
          chatRoomPlayMusicWaitingDialogProgressbar, itemMusicPlaylistComeFrom,
          itemMusicPlaylistName, itemMusicPlaylistShareNumber);
    }
    // id names the failed lookup. getResourceName returns the "package:type/entry" form, e.g.
    // "cn.velmeria.pengpeng:id/item_music_playlist_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
