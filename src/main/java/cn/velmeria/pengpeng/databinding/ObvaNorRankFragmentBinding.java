/*
 * Holds typed references to the three views of the family_war_rank_fragment layout under a
 * ConstraintLayout root: an AppCompatTextView, a SmartRefreshLayout and a RecyclerView. Either
 * inflate overload creates the tree and passes its root to bind, which resolves the children by id
 * in that order and throws for the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ObvaNorRankFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final SmartRefreshLayout obvaNorRankRefreshLayout;

  @NonNull
  public final RecyclerView obvaNorRankRv;

  private ObvaNorRankFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView emptyView, @NonNull SmartRefreshLayout obvaNorRankRefreshLayout,
      @NonNull RecyclerView obvaNorRankRv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.obvaNorRankRefreshLayout = obvaNorRankRefreshLayout;
    this.obvaNorRankRv = obvaNorRankRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObvaNorRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvaNorRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only contributes layout params; attaching
    // happens through addView, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.family_war_rank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObvaNorRankFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    // Only the first missing view is reported: with empty_view present and both
    // family_war_rank_refresh_layout and family_war_rank_rv absent, id is left on the refresh
    // layout's id.
    missingId: {
      id = R.id.empty_view;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.family_war_rank_refresh_layout;
      SmartRefreshLayout obvaNorRankRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankRefreshLayout == null) {
        break missingId;
      }

      id = R.id.family_war_rank_rv;
      RecyclerView obvaNorRankRv = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRankRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, not the
      // missing-view error.
      return new ObvaNorRankFragmentBinding((ConstraintLayout) rootView, emptyView,
          obvaNorRankRefreshLayout, obvaNorRankRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
