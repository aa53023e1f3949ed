/*
 * Holds typed references to the ui_music_list layout's LinearLayout root, its
 * MusicSelectorListView and a nested binding for an included sub-layout. inflate builds the tree
 * and passes its root to bind. bind finds the list, then finds and binds the included view, and
 * throws, naming the ID, if either is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.music.widget.MusicSelectorListView;

public final class UiMusicListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicSelectorListView musicListListview;

  /**
   * Holds a binding rather than a view: bind wraps the included view with
   * MusicModifyListEmptyBinding.bind, so that layout's own children are reached through this
   * field.
   */
  @NonNull
  public final MusicModifyListEmptyBinding musicListListviewEmpty;

  private UiMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull MusicSelectorListView musicListListview,
      @NonNull MusicModifyListEmptyBinding musicListListviewEmpty) {
    this.rootView = rootView;
    this.musicListListview = musicListListview;
    this.musicListListviewEmpty = musicListListviewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attaching is false here. The parent
    // only supplies layout params, and the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.ui_music_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMusicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break goes to the exception code after this block, with id naming the failed lookup.
    missingId: {
      id = R.id.music_list_listview;
      MusicSelectorListView musicListListview = ViewBindings.findChildViewById(rootView, id);
      if (musicListListview == null) {
        break missingId;
      }

      id = R.id.music_list_listview_empty;
      // Looked up as a plain View, because only the nested binding knows its concrete type. The
      // null check must come before the nested bind below.
      View musicListListviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (musicListListviewEmpty == null) {
        break missingId;
      }
      // Binds the included sub-layout with its own binding class; any lookups that binding makes
      // act on this view's subtree.
      MusicModifyListEmptyBinding binding_musicListListviewEmpty = MusicModifyListEmptyBinding.bind(musicListListviewEmpty);

      return new UiMusicListBinding((LinearLayout) rootView, musicListListview,
          binding_musicListListviewEmpty);
    }
    // Example: if music_list_listview_empty is missing, the list lookup passes, id holds
    // R.id.music_list_listview_empty, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
