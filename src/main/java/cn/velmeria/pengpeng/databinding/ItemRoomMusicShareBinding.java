/*
 * Binds the item_room_music_share layout, exposing its RelativeLayout root and six children: three
 * ImageViews, two TextViews and a WebImageProxyView. inflate builds the view tree and passes it to
 * bind. bind looks each child up by id in a fixed order and returns a binding only when all six
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomMusicShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView musicGotoShareRoomList;

  @NonNull
  public final TextView musicNameArtist;

  @NonNull
  public final TextView roomMasterInfo;

  /**
   * Bound to the id share_music_room_avatar; the field name does not follow the id, so search the
   * layout by the id shown in bind.
   */
  @NonNull
  public final WebImageProxyView shareZenlaRioAvatar;

  /**
   * Bound to the id share_music_room_avatar_overlay.
   */
  @NonNull
  public final ImageView shareZenlaRioAvatarOverlay;

  /**
   * Bound to the id share_music_room_avatar_play.
   */
  @NonNull
  public final ImageView shareZenlaRioAvatarPlay;

  private ItemRoomMusicShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView musicGotoShareRoomList, @NonNull TextView musicNameArtist,
      @NonNull TextView roomMasterInfo, @NonNull WebImageProxyView shareZenlaRioAvatar,
      @NonNull ImageView shareZenlaRioAvatarOverlay,
      @NonNull ImageView shareZenlaRioAvatarPlay) {
    this.rootView = rootView;
    this.musicGotoShareRoomList = musicGotoShareRoomList;
    this.musicNameArtist = musicNameArtist;
    this.roomMasterInfo = roomMasterInfo;
    this.shareZenlaRioAvatar = shareZenlaRioAvatar;
    this.shareZenlaRioAvatarOverlay = shareZenlaRioAvatarOverlay;
    this.shareZenlaRioAvatarPlay = shareZenlaRioAvatarPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMusicShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMusicShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches separately; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_music_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMusicShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Six lookups run in declaration order, each overwriting id first. For example, if the avatar
    // and play views were both missing, id would still hold R.id.share_music_room_avatar when the
    // block is left, so only that one is named.
    missingId: {
      id = R.id.music_goto_share_room_list;
      // The result is cast to ImageView on assignment, so a view with this id of another class
      // throws ClassCastException instead of being treated as missing.
      ImageView musicGotoShareRoomList = ViewBindings.findChildViewById(rootView, id);
      if (musicGotoShareRoomList == null) {
        break missingId;
      }

      id = R.id.music_name_artist;
      TextView musicNameArtist = ViewBindings.findChildViewById(rootView, id);
      if (musicNameArtist == null) {
        break missingId;
      }

      id = R.id.room_master_info;
      TextView roomMasterInfo = ViewBindings.findChildViewById(rootView, id);
      if (roomMasterInfo == null) {
        break missingId;
      }

      id = R.id.share_music_room_avatar;
      // This lookup must find a WebImageProxyView under share_music_room_avatar.
      WebImageProxyView shareZenlaRioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareZenlaRioAvatar == null) {
        break missingId;
      }

      id = R.id.share_music_room_avatar_overlay;
      ImageView shareZenlaRioAvatarOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shareZenlaRioAvatarOverlay == null) {
        break missingId;
      }

      id = R.id.share_music_room_avatar_play;
      ImageView shareZenlaRioAvatarPlay = ViewBindings.findChildViewById(rootView, id);
      if (shareZenlaRioAvatarPlay == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the FrameLayout and ConstraintLayout roots of
      // the other item layouts; any other type fails this cast.
      return new ItemRoomMusicShareBinding((RelativeLayout) rootView, musicGotoShareRoomList,
          musicNameArtist, roomMasterInfo, shareZenlaRioAvatar, shareZenlaRioAvatarOverlay,
          shareZenlaRioAvatarPlay);
    }
    // Turns the integer id into its resource name so the message identifies which of the six views
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
