/*
 * Binds the views of the ui_search_result_list layout to typed final fields so callers can reach
 * them without their own lookups. Either inflate method builds the view tree and hands its root to
 * bind. bind finds the four required children by ID in a fixed order, stops at the first one that
 * is absent, and only then builds the holder, so every instance refers to one fixed tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import search.widget.SearchHeaderView;

public final class UiSearchResultListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding with the narrower
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SearchHeaderView searchHeader;

  @NonNull
  public final TextView searchTypeTitle;

  @NonNull
  public final LinearLayout searchTypeTitleRoot;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private UiSearchResultListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull SearchHeaderView searchHeader,
      @NonNull TextView searchTypeTitle, @NonNull LinearLayout searchTypeTitleRoot) {
    this.rootView = rootView;
    this.container = container;
    this.searchHeader = searchHeader;
    this.searchTypeTitle = searchTypeTitle;
    this.searchTypeTitleRoot = searchTypeTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params for that parent type. Passing false keeps the return value the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.ui_search_result_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchResultListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each lookup stores its ID in id before the null check, so a break leaves id naming the
    // missing view and skips the constructor. For example, if container is found but search_header
    // is not, id holds R.id.search_header when the block exits.
    missingId: {
      id = R.id.container;
      // findChildViewById is generic, so the cast to FrameLayout happens at this assignment; a
      // view of another class under this ID throws ClassCastException instead of breaking.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_header;
      SearchHeaderView searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.search_type_title;
      TextView searchTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeTitle == null) {
        break missingId;
      }

      id = R.id.search_type_title_root;
      LinearLayout searchTypeTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeTitleRoot == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new UiSearchResultListBinding((LinearLayout) rootView, container, searchHeader,
          searchTypeTitle, searchTypeTitleRoot);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
