/*
 * Binds the three required children of the item_other_room_music layout under a RelativeLayout
 * root: a text view, an image view and a circular web image view. The inflate overloads inflate
 * the layout without attaching, optionally add it to the parent, then pass the root to bind. bind
 * looks each child up by ID and throws a NullPointerException naming the first missing one.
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

import image.view.CircleWebImageProxyView;

public final class ItemOtherRoomMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView musicNameArtist;

  @NonNull
  public final ImageView shareMusicPlayingButton;

  /**
   * bind fills this field from the share_music_room_avatar ID, so the field name and the layout ID
   * differ; search the layout by that ID.
   */
  @NonNull
  public final CircleWebImageProxyView shareZenlaRioAvatar;

  private ItemOtherRoomMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView musicNameArtist, @NonNull ImageView shareMusicPlayingButton,
      @NonNull CircleWebImageProxyView shareZenlaRioAvatar) {
    this.rootView = rootView;
    this.musicNameArtist = musicNameArtist;
    this.shareMusicPlayingButton = shareMusicPlayingButton;
    this.shareZenlaRioAvatar = shareZenlaRioAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherRoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherRoomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand keeps the returned root as the layout's
    // own RelativeLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_room_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherRoomMusicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.music_name_artist;
      TextView musicNameArtist = ViewBindings.findChildViewById(rootView, id);
      if (musicNameArtist == null) {
        break missingId;
      }

      id = R.id.share_music_playing_button;
      ImageView shareMusicPlayingButton = ViewBindings.findChildViewById(rootView, id);
      if (shareMusicPlayingButton == null) {
        break missingId;
      }

      id = R.id.share_music_room_avatar;
      CircleWebImageProxyView shareZenlaRioAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareZenlaRioAvatar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ItemOtherRoomMusicBinding((RelativeLayout) rootView, musicNameArtist,
          shareMusicPlayingButton, shareZenlaRioAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
