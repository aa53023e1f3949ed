/*
 * Inflates the fragment_gift_shard_record layout and binds three views under its ConstraintLayout
 * root: a RecyclerView, a SearchEmptyAndErrorView and a VPSwipeRefreshLayout. inflate builds the
 * tree, and bind looks up the three children in that order. Construction goes only through bind,
 * which throws a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

import search.widget.SearchEmptyAndErrorView;

public final class FragmentGiftShardRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchEmptyAndErrorView searchEmptyView;

  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance carries views that bind has already confirmed non-null.
   */
  private FragmentGiftShardRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchEmptyAndErrorView searchEmptyView,
      @NonNull VPSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEmptyView = searchEmptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftShardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftShardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches, so attachment is handled only by the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_gift_shard_record, parent, false);
    // parent is nullable in the signature but must be present when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftShardRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: each failed lookup breaks out with id set to that
    // view, so if swipeRefreshLayout alone is missing the message names swipeRefreshLayout after
    // the first two lookups succeeded.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      // The layout id is search_empty_view while the field is searchEmptyView; renaming either
      // side means updating this lookup.
      SearchEmptyAndErrorView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a wrong
      // root class shows up as ClassCastException, not as a missing-view error.
      return new FragmentGiftShardRecordBinding((ConstraintLayout) rootView, recyclerView,
          searchEmptyView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
