/*
 * Binds the item_search_history layout, whose LinearLayout root holds a content text view and a
 * delete image view. inflate builds the layout and hands it to bind, which looks up the two child
 * views and fails on the first missing one. The root itself is also exposed as
 * searchHistoryItemRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It is the same object as searchHistoryItemRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchHistoryContent;

  @NonNull
  public final ImageView searchHistoryDelete;

  /**
   * Holds the root view itself, not a separate child, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout searchHistoryItemRoot;

  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchHistoryContent, @NonNull ImageView searchHistoryDelete,
      @NonNull LinearLayout searchHistoryItemRoot) {
    this.rootView = rootView;
    this.searchHistoryContent = searchHistoryContent;
    this.searchHistoryDelete = searchHistoryDelete;
    this.searchHistoryItemRoot = searchHistoryItemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens through addView below, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.search_history_content;
      TextView searchHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContent == null) {
        break missingId;
      }

      id = R.id.search_history_delete;
      // If the content view was found but this one was not, id now equals
      // R.id.search_history_delete, and that is the id the exception names.
      ImageView searchHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryDelete == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never matches rootView
      // itself. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout searchHistoryItemRoot = (LinearLayout) rootView;

      return new ItemSearchHistoryBinding((LinearLayout) rootView, searchHistoryContent,
          searchHistoryDelete, searchHistoryItemRoot);
    }
    // Reached only when one of the two lookups returned null, and id names whichever one that was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
