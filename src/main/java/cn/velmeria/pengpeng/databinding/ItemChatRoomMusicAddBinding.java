/*
 * Binds one row of the item_chat_room_music_add layout, holding an artist text, a name text and a
 * CheckBox under a RelativeLayout root. Each inflate overload passes its root to bind, which
 * requires all three views and throws an exception naming the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomMusicAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemMusicAddListArtist;

  @NonNull
  public final CheckBox itemMusicAddListCheckbox;

  @NonNull
  public final TextView itemMusicAddListName;

  /**
   * Only bind calls this, after confirming all three views, so the public fields are never null.
   */
  private ItemChatRoomMusicAddBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemMusicAddListArtist, @NonNull CheckBox itemMusicAddListCheckbox,
      @NonNull TextView itemMusicAddListName) {
    this.rootView = rootView;
    this.itemMusicAddListArtist = itemMusicAddListArtist;
    this.itemMusicAddListCheckbox = itemMusicAddListCheckbox;
    this.itemMusicAddListName = itemMusicAddListName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomMusicAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without layout params derived from a parent, until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomMusicAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attachToRoot false keeps the return value as the
    // row itself rather than the parent.
    View root = inflater.inflate(R.layout.item_chat_room_music_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for the artist, then the checkbox, then the name. A root that lacks the checkbox but
   * has the others yields a message naming item_music_add_list_checkbox, and a root that is not a
   * RelativeLayout fails at the cast.
   */
  @NonNull
  public static ItemChatRoomMusicAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_music_add_list_artist;
      TextView itemMusicAddListArtist = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicAddListArtist == null) {
        break missingId;
      }

      id = R.id.item_music_add_list_checkbox;
      CheckBox itemMusicAddListCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicAddListCheckbox == null) {
        break missingId;
      }

      id = R.id.item_music_add_list_name;
      TextView itemMusicAddListName = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicAddListName == null) {
        break missingId;
      }

      return new ItemChatRoomMusicAddBinding((RelativeLayout) rootView, itemMusicAddListArtist,
          itemMusicAddListCheckbox, itemMusicAddListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
