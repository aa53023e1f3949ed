/*
 * Binds the fragment_record_local_music layout, whose root is a LinearLayout, to a music list view
 * and to a nested binding for an included subtree. Callers inflate through an inflate overload or
 * pass an existing root to bind. bind finds both children by ID, throws naming the first one
 * missing, and hands the second child's view to MusicModifyListEmptyBinding.bind before building
 * this object.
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

public final class FragmentRecordLocalMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MusicSelectorListView musicListListview;

  /**
   * Holds a nested binding over the music_list_listview_empty subtree rather than a raw View, so
   * that subtree's children are reached through it.
   */
  @NonNull
  public final MusicModifyListEmptyBinding musicListListviewEmpty;

  private FragmentRecordLocalMusicBinding(@NonNull LinearLayout rootView,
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
  public static FragmentRecordLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root, while parent still provides its
    // layout params.
    View root = inflater.inflate(R.layout.fragment_record_local_music, parent, false);
    // Throws if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordLocalMusicBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.music_list_listview;
      MusicSelectorListView musicListListview = ViewBindings.findChildViewById(rootView, id);
      if (musicListListview == null) {
        break missingId;
      }

      id = R.id.music_list_listview_empty;
      // Looked up as a plain View because it is only passed on to the nested binding.
      View musicListListviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (musicListListviewEmpty == null) {
        break missingId;
      }
      // Built only after the lookup succeeds; anything MusicModifyListEmptyBinding.bind throws
      // propagates out of this method unchanged.
      MusicModifyListEmptyBinding binding_musicListListviewEmpty = MusicModifyListEmptyBinding.bind(musicListListviewEmpty);

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new FragmentRecordLocalMusicBinding((LinearLayout) rootView, musicListListview,
          binding_musicListListviewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
