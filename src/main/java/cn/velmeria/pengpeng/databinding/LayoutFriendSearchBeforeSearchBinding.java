/*
 * Gives typed access to the layout_friend_search_before_search layout: a friend RecyclerView plus
 * three included sub-layouts, an empty view and two headers, each wrapped in its own binding type.
 * Both inflate overloads end in bind, which looks up the four children in declaration order and
 * aborts to a single NullPointerException on the first absent id. The resulting holder is
 * immutable and ties the LinearLayout root to the children found inside it.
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

import cn.velmeria.pengpeng.R;

public final class LayoutFriendSearchBeforeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listFriendBefore;

  @NonNull
  public final ViewFriendSelectEmptyBinding searchStartEmpty;

  @NonNull
  public final ItemHeaderFriendSearchBinding searchStartHeaderSearch;

  @NonNull
  public final ItemHeaderFriendSelectBinding searchStartHeaderSelect;

  private LayoutFriendSearchBeforeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listFriendBefore, @NonNull ViewFriendSelectEmptyBinding searchStartEmpty,
      @NonNull ItemHeaderFriendSearchBinding searchStartHeaderSearch,
      @NonNull ItemHeaderFriendSelectBinding searchStartHeaderSelect) {
    this.rootView = rootView;
    this.listFriendBefore = listFriendBefore;
    this.searchStartEmpty = searchStartEmpty;
    this.searchStartHeaderSearch = searchStartHeaderSearch;
    this.searchStartHeaderSelect = searchStartHeaderSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFriendSearchBeforeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFriendSearchBeforeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps the returned View equal to
    // the layout root, which bind needs; a null parent with attachToParent true would fail at
    // addView.
    View root = inflater.inflate(R.layout.layout_friend_search_before_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFriendSearchBeforeSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error path below.
    int id;
    // Lookups run in the order listFriendBefore, searchStartEmpty, searchStartHeaderSearch,
    // searchStartHeaderSelect; only the first missing one is reported, because break leaves the
    // block immediately.
    missingId: {
      id = R.id.listFriendBefore;
      RecyclerView listFriendBefore = ViewBindings.findChildViewById(rootView, id);
      if (listFriendBefore == null) {
        break missingId;
      }

      id = R.id.searchStartEmpty;
      View searchStartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchStartEmpty == null) {
        break missingId;
      }
      // Each included layout is found as a plain View and converted with the matching binding's
      // bind before the next id is tried.
      ViewFriendSelectEmptyBinding binding_searchStartEmpty = ViewFriendSelectEmptyBinding.bind(searchStartEmpty);

      id = R.id.searchStartHeaderSearch;
      View searchStartHeaderSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchStartHeaderSearch == null) {
        break missingId;
      }
      ItemHeaderFriendSearchBinding binding_searchStartHeaderSearch = ItemHeaderFriendSearchBinding.bind(searchStartHeaderSearch);

      id = R.id.searchStartHeaderSelect;
      View searchStartHeaderSelect = ViewBindings.findChildViewById(rootView, id);
      if (searchStartHeaderSelect == null) {
        break missingId;
      }
      ItemHeaderFriendSelectBinding binding_searchStartHeaderSelect = ItemHeaderFriendSelectBinding.bind(searchStartHeaderSelect);

      // The root cast assumes the layout's top element is a LinearLayout, matching the declared
      // rootView type; otherwise it throws ClassCastException.
      return new LayoutFriendSearchBeforeSearchBinding((LinearLayout) rootView, listFriendBefore,
          binding_searchStartEmpty, binding_searchStartHeaderSearch, binding_searchStartHeaderSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
