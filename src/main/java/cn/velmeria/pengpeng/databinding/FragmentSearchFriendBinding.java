/*
 * Wraps the fragment_search_friend layout: a LinearLayout root holding a SearchAllItemView, a
 * TextView and a RelativeLayout. inflate builds the tree, and bind resolves the three views by ID,
 * throwing a NullPointerException that names the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import search.widget.SearchAllItemView;

public final class FragmentSearchFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchAllItemView searchFriendList;

  @NonNull
  public final TextView searchWordText;

  @NonNull
  public final RelativeLayout searchWordTextRoot;

  /**
   * The parameter order follows the field names alphabetically, and the constructor call at the
   * end of bind must match it.
   */
  private FragmentSearchFriendBinding(@NonNull LinearLayout rootView,
      @NonNull SearchAllItemView searchFriendList, @NonNull TextView searchWordText,
      @NonNull RelativeLayout searchWordTextRoot) {
    this.rootView = rootView;
    this.searchFriendList = searchFriendList;
    this.searchWordText = searchWordText;
    this.searchWordTextRoot = searchWordTextRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root itself; a non-null parent only
    // supplies layout params until the explicit addView below, which needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_friend_list;
      SearchAllItemView searchFriendList = ViewBindings.findChildViewById(rootView, id);
      if (searchFriendList == null) {
        break missingId;
      }

      id = R.id.search_word_text;
      TextView searchWordText = ViewBindings.findChildViewById(rootView, id);
      if (searchWordText == null) {
        break missingId;
      }

      // The RelativeLayout is looked up last: if only it is missing, the two earlier lookups
      // succeed and the message names search_word_text_root.
      id = R.id.search_word_text_root;
      RelativeLayout searchWordTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchWordTextRoot == null) {
        break missingId;
      }

      return new FragmentSearchFriendBinding((LinearLayout) rootView, searchFriendList,
          searchWordText, searchWordTextRoot);
    }
    // getResourceName turns the failing numeric ID back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
