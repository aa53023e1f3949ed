/*
 * Binds the search history layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_search_history and hands it to bind. bind looks up the clear text view and the
 * list, and takes the root by cast. A missing child makes bind throw rather than return a partial
 * binding, so every public field is non-null once an instance exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHistoryClear;

  @NonNull
  public final RecyclerView searchHistoryList;

  /**
   * Holds the same object as rootView, because bind gets it by casting the root instead of
   * searching below it.
   */
  @NonNull
  public final LinearLayout searchHistoryRoot;

  private FragmentSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHistoryClear, @NonNull RecyclerView searchHistoryList,
      @NonNull LinearLayout searchHistoryRoot) {
    this.rootView = rootView;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryList = searchHistoryList;
    this.searchHistoryRoot = searchHistoryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes the call return the new root rather than the parent. With
    // attachToParent true, parent must therefore be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names the first missing view in
    // lookup order. For example, if both children are absent, the message names
    // search_history_clear.
    int id;
    missingId: {
      id = R.id.search_history_clear;
      TextView searchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_list;
      RecyclerView searchHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view error.
      LinearLayout searchHistoryRoot = (LinearLayout) rootView;

      return new FragmentSearchHistoryBinding((LinearLayout) rootView, searchHistoryClear,
          searchHistoryList, searchHistoryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
