/*
 * Wraps layout_song_progress_bar, whose root is itself the SongProgressLayout. inflate loads the
 * layout and passes it to bind, which casts the root and stores it as both rootView and
 * songProgressLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.zenlario.widget.SongProgressLayout;

import cn.velmeria.pengpeng.R;

public final class LayoutSongProgressBarBinding implements ViewBinding {
  @NonNull
  private final SongProgressLayout rootView;

  @NonNull
  public final SongProgressLayout songProgressLayout;

  private LayoutSongProgressBarBinding(@NonNull SongProgressLayout rootView,
      @NonNull SongProgressLayout songProgressLayout) {
    this.rootView = rootView;
    this.songProgressLayout = songProgressLayout;
  }

  @Override
  @NonNull
  public SongProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the add happens on the next line, and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_song_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongProgressBarBinding bind(@NonNull View rootView) {
    // Rejects a null root up front, because the cast below would pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root's type is checked and no children are looked up; a root of another class
    // throws ClassCastException.
    SongProgressLayout songProgressLayout = (SongProgressLayout) rootView;

    return new LayoutSongProgressBarBinding((SongProgressLayout) rootView, songProgressLayout);
  }
}
