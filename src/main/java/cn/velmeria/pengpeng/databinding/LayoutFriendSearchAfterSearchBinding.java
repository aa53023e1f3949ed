/*
 * Gives typed access to the layout_friend_search_after_search layout: a friend RecyclerView, an
 * empty-state TextView, and three included sub-layouts, each wrapped in its own binding. inflate
 * builds the view tree and hands it to bind. bind resolves every child by id in a fixed order,
 * stops at the first one that is absent, and wraps each included root by calling that nested
 * binding's bind. All six fields are final and set once in the private constructor, so a holder
 * exists only after every lookup has succeeded.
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

public final class LayoutFriendSearchAfterSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listFriend;

  @NonNull
  public final ItemHeaderFriendSearchBinding searchAfterHeaderSearch;

  @NonNull
  public final ItemHeaderFriendSelectBinding searchAfterHeaderSelect;

  @NonNull
  public final FragmentSearchHistoryBinding searchAfterSearchHistory;

  @NonNull
  public final TextView tvEmptyText;

  private LayoutFriendSearchAfterSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listFriend, @NonNull ItemHeaderFriendSearchBinding searchAfterHeaderSearch,
      @NonNull ItemHeaderFriendSelectBinding searchAfterHeaderSelect,
      @NonNull FragmentSearchHistoryBinding searchAfterSearchHistory,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.listFriend = listFriend;
    this.searchAfterHeaderSearch = searchAfterHeaderSearch;
    this.searchAfterHeaderSelect = searchAfterHeaderSelect;
    this.searchAfterSearchHistory = searchAfterSearchHistory;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendSearchAfterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendSearchAfterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and attaching is left to addView, so
    // bind always receives the inflated root itself; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_friend_search_after_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendSearchAfterSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error path below.
    int id;
    // id is overwritten just before each lookup, so after a break it still holds the failing id;
    // for example, if tvEmptyText is missing, the message carries the resource name of
    // R.id.tvEmptyText.
    missingId: {
      id = R.id.listFriend;
      RecyclerView listFriend = ViewBindings.findChildViewById(rootView, id);
      if (listFriend == null) {
        break missingId;
      }

      id = R.id.searchAfterHeaderSearch;
      View searchAfterHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchAfterHeaderSearch == null) {
        break missingId;
      }
      // Included layouts are found as plain Views and then converted by the nested binding's bind;
      // anything thrown inside that call propagates directly rather than through the missingId
      // path.
      ItemHeaderFriendSearchBinding binding_searchAfterHeaderSearch = ItemHeaderFriendSearchBinding.bind(searchAfterHeaderSearch);

      id = R.id.searchAfterHeaderSelect;
      View searchAfterHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (searchAfterHeaderSelect == null) {
        break missingId;
      }
      ItemHeaderFriendSelectBinding binding_searchAfterHeaderSelect = ItemHeaderFriendSelectBinding.bind(searchAfterHeaderSelect);

      id = R.id.searchAfterSearchHistory;
      View searchAfterSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchAfterSearchHistory == null) {
        break missingId;
      }
      FragmentSearchHistoryBinding binding_searchAfterSearchHistory = FragmentSearchHistoryBinding.bind(searchAfterSearchHistory);

      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new LayoutFriendSearchAfterSearchBinding((LinearLayout) rootView, listFriend,
          binding_searchAfterHeaderSearch, binding_searchAfterHeaderSelect,
          binding_searchAfterSearchHistory, tvEmptyText);
    }
    // getResourceName turns the numeric id into its full resource name so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
