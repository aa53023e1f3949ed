/*
 * Binds the ui_exchange_coin_record layout: a LinearLayout root containing a RecyclerView, a swipe
 * refresh layout and an empty or error view. inflate inflates the layout unattached, optionally
 * adds it to parent, and passes the root to bind. bind looks up the three children in the order
 * recyclerView, search_empty_view, swipeRefreshLayout and throws on the first one missing, so a
 * returned binding has all three set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

import search.widget.SearchEmptyAndErrorView;

public final class UiExchangeCoinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchEmptyAndErrorView searchEmptyView;

  @NonNull
  public final VPSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind is the only caller, after checking each view for null.
   */
  private UiExchangeCoinRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchEmptyAndErrorView searchEmptyView,
      @NonNull VPSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchEmptyView = searchEmptyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiExchangeCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiExchangeCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent without
    // adding it; adding happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_exchange_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiExchangeCoinRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If recyclerView was found but this view is absent, id now holds search_empty_view and the
      // message names it.
      id = R.id.search_empty_view;
      SearchEmptyAndErrorView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      VPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new UiExchangeCoinRecordBinding((LinearLayout) rootView, recyclerView,
          searchEmptyView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
