/*
 * Wraps the header_friend_select layout, whose root is itself the search header view, so rootView
 * and searchHeader hold the same object. inflate creates the view and passes it to bind, which
 * wraps it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import search.widget.SearchHeaderView;

/**
 * View binding for the <code>header_friend_select.xml</code> layout.
 */
public final class HeaderFriendSelectBinding implements ViewBinding {
  @NonNull
  private final SearchHeaderView rootView;

  @NonNull
  public final SearchHeaderView searchHeader;

  private HeaderFriendSelectBinding(@NonNull SearchHeaderView rootView,
      @NonNull SearchHeaderView searchHeader) {
    this.rootView = rootView;
    this.searchHeader = searchHeader;
  }

  @Override
  @NonNull
  public SearchHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually afterwards. When attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.header_friend_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFriendSelectBinding bind(@NonNull View rootView) {
    // An explicit check makes a null view fail with a named NullPointerException instead of inside
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SearchHeaderView; any other view fails here with a ClassCastException.
    SearchHeaderView searchHeader = (SearchHeaderView) rootView;

    return new HeaderFriendSelectBinding((SearchHeaderView) rootView, searchHeader);
  }
}
