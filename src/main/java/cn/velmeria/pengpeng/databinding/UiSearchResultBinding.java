/*
 * Binds the ui_search_result layout, whose root is a RelativeLayout, to a holder with four views
 * found by id: a SearchEmptyAndErrorView, a SearchHeaderView, a SearchAllLayout and a ScrollView.
 * The inflate overloads create the tree and hand its root to bind. bind checks the four ids in
 * turn, then either builds the holder or throws a NullPointerException naming the first missing
 * one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import search.widget.SearchAllLayout;
import search.widget.SearchEmptyAndErrorView;
import search.widget.SearchHeaderView;

public final class UiSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchEmptyAndErrorView searchEmptyView;

  @NonNull
  public final SearchHeaderView searchHeader;

  @NonNull
  public final SearchAllLayout searchResultList;

  /**
   * Found by id like the other three, so despite its id it is a view below the root, not the root
   * itself.
   */
  @NonNull
  public final ScrollView searchResultRoot;

  private UiSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchEmptyAndErrorView searchEmptyView, @NonNull SearchHeaderView searchHeader,
      @NonNull SearchAllLayout searchResultList, @NonNull ScrollView searchResultRoot) {
    this.rootView = rootView;
    this.searchEmptyView = searchEmptyView;
    this.searchHeader = searchHeader;
    this.searchResultList = searchResultList;
    this.searchResultRoot = searchResultRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind gets the layout root. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.search_empty_view;
      SearchEmptyAndErrorView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      // search_header is also looked up by the ui_search binding. Each binding searches only below
      // its own root, so the two never pick up each other's header.
      id = R.id.search_header;
      SearchHeaderView searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      SearchAllLayout searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_result_root;
      ScrollView searchResultRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRoot == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups pass, so a wrong root class is
      // reported as a ClassCastException, not a missing view.
      return new UiSearchResultBinding((RelativeLayout) rootView, searchEmptyView, searchHeader,
          searchResultList, searchResultRoot);
    }
    // If search_result_list is absent but the first two views are present, the message ends in
    // id/search_result_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
