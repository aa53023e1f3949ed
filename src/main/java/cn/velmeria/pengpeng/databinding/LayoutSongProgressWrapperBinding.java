/*
 * Binds layout_song_progress_wrapper, a ConstraintLayout holding a CircleProgressBarView and two
 * AppCompatTextViews. inflate loads the layout, attaches it only on request and calls bind. bind
 * finds the three children by id in order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.circleprogress.CircleProgressBarView;
import cn.velmeria.pengpeng.R;

public final class LayoutSongProgressWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBarView songProgressBar;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  /**
   * Only bind calls this private constructor, and it passes only views it found, so the three
   * child fields are non-null.
   */
  private LayoutSongProgressWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBarView songProgressBar, @NonNull AppCompatTextView tvCurrentTime,
      @NonNull AppCompatTextView tvTotalTime) {
    this.rootView = rootView;
    this.songProgressBar = songProgressBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongProgressWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongProgressWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_song_progress_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongProgressWrapperBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and drops to the exception, while id keeps
    // the id that was being searched for.
    missingId: {
      id = R.id.songProgressBar;
      CircleProgressBarView songProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (songProgressBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      AppCompatTextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      AppCompatTextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSongProgressWrapperBinding((ConstraintLayout) rootView, songProgressBar,
          tvCurrentTime, tvTotalTime);
    }
    // Example: if songProgressBar is found but tvCurrentTime is not, tvTotalTime is never searched
    // and the message names tvCurrentTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
