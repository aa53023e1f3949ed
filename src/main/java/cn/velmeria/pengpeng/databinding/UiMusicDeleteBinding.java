/*
 * Holds typed references to the four required children of the ui_music_delete layout: a text view,
 * an image view, a MusicSelectorListView and a LinearLayout container. inflate creates the tree
 * and passes its root to bind. bind looks up each child by ID in a fixed order and builds the
 * holder only if all four are present; otherwise it throws, naming the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.music.widget.MusicSelectorListView;

public final class UiMusicDeleteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView musicDeleteEmptyText;

  @NonNull
  public final ImageView musicDeleteEmptyView;

  @NonNull
  public final MusicSelectorListView musicDeleteListview;

  @NonNull
  public final LinearLayout musicPlaylistEmptyView;

  /**
   * Private, so bind is the only way to create an instance, and it calls this constructor only
   * after every lookup has succeeded.
   */
  private UiMusicDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView musicDeleteEmptyText, @NonNull ImageView musicDeleteEmptyView,
      @NonNull MusicSelectorListView musicDeleteListview,
      @NonNull LinearLayout musicPlaylistEmptyView) {
    this.rootView = rootView;
    this.musicDeleteEmptyText = musicDeleteEmptyText;
    this.musicDeleteEmptyView = musicDeleteEmptyView;
    this.musicDeleteListview = musicDeleteListview;
    this.musicPlaylistEmptyView = musicPlaylistEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout's own root, which bind needs.
    // The parent still supplies layout params, and addView below does any attaching.
    View root = inflater.inflate(R.layout.ui_music_delete, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break carries control to the exception code after this block, with id naming the lookup
    // that failed.
    missingId: {
      id = R.id.music_delete_empty_text;
      TextView musicDeleteEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (musicDeleteEmptyText == null) {
        break missingId;
      }

      id = R.id.music_delete_empty_view;
      ImageView musicDeleteEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (musicDeleteEmptyView == null) {
        break missingId;
      }

      id = R.id.music_delete_listview;
      // The result is assigned as MusicSelectorListView, so a view of another class carrying this
      // ID would cause a ClassCastException.
      MusicSelectorListView musicDeleteListview = ViewBindings.findChildViewById(rootView, id);
      if (musicDeleteListview == null) {
        break missingId;
      }

      id = R.id.music_playlist_empty_view;
      LinearLayout musicPlaylistEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaylistEmptyView == null) {
        break missingId;
      }

      return new UiMusicDeleteBinding((LinearLayout) rootView, musicDeleteEmptyText,
          musicDeleteEmptyView, musicDeleteListview, musicPlaylistEmptyView);
    }
    // Example: if only music_playlist_empty_view is missing, the first three lookups pass and id
    // holds R.id.music_playlist_empty_view. Its full resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
