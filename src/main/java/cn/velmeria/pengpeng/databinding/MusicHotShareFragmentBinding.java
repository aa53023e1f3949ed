/*
 * Wraps the hot-share fragment layout and holds typed references to its list, its swipe-refresh
 * container and an empty-state text view. A caller either inflates through the two-argument or
 * three-argument inflate, which then calls bind, or calls bind on an existing view. bind resolves
 * all three children before calling the constructor, so every public field is set once and never
 * null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

public final class MusicHotShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView musicList;

  /**
   * The type is the swipe-refresh widget from the lmkit package, so the layout must declare that
   * class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyTips;

  private MusicHotShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView musicList, @NonNull VPSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.musicList = musicList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicHotShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root whose layout params come only from the layout file, since no parent
    // is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicHotShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_hot_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicHotShareFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.musicList;
      RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // An element with this id but of another class throws ClassCastException here instead of
      // reaching the missing-view error.
      VPSwipeRefreshLayout swipeRefreshLayout =
          (VPSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyTips;
      TextView tvEmptyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      return new MusicHotShareFragmentBinding((ConstraintLayout) rootView, musicList,
          swipeRefreshLayout, tvEmptyTips);
    }
    // The message carries the entry name from getResourceName rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
