/*
 * Wraps the latest-share fragment layout, giving typed access to a refresh text view, a
 * RecyclerView and an empty-state text view under a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind, and bind checks each child in field order before building the
 * object. A failed lookup ends in a NullPointerException, so a returned binding always has every
 * field filled.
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

import cn.velmeria.pengpeng.R;

public final class MusicLatestShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the layout element with this id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnRefresh;

  @NonNull
  public final RecyclerView musicList;

  @NonNull
  public final TextView tvEmptyTips;

  private MusicLatestShareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRefresh, @NonNull RecyclerView musicList,
      @NonNull TextView tvEmptyTips) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.musicList = musicList;
    this.tvEmptyTips = tvEmptyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicLatestShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicLatestShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned root is still unattached and the caller must add it
    // to a parent.
    View root = inflater.inflate(R.layout.music_latest_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicLatestShareFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnRefresh;
      TextView btnRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        // Lookups stop at the first failure, so later children are never searched; if btnRefresh
        // is missing, the error names btnRefresh even when other views are also absent.
        break missingId;
      }

      id = R.id.musicList;
      RecyclerView musicList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.tvEmptyTips;
      TextView tvEmptyTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTips == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout top element in this layout.
      return new MusicLatestShareFragmentBinding((ConstraintLayout) rootView, btnRefresh,
          musicList, tvEmptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
