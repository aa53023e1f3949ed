/*
 * Gives typed access to the activity_chat_search_content layout: its LinearLayout root, an inner
 * LinearLayout, a RecyclerView, two TextViews and a ClearableEditText. inflate builds the view
 * tree and hands it to bind, and bind may also be called alone on a tree inflated elsewhere. Each
 * field is set once in the private constructor and is non-null, because bind throws before
 * constructing if any of its five lookups fails.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class ActivityChatSearchContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llSearchRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchCancel;

  @NonNull
  public final ClearableEditText searchEditText;

  @NonNull
  public final TextView tvEmpty;

  private ActivityChatSearchContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchRoot, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchCancel, @NonNull ClearableEditText searchEditText,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.llSearchRoot = llSearchRoot;
    this.recyclerView = recyclerView;
    this.searchCancel = searchCancel;
    this.searchEditText = searchEditText;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSearchContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_search_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSearchContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // The checks run in field order. With two views missing, only the earlier id appears in the
    // message; for example, ll_search_root is reported before recycler_view.
    missingId: {
      id = R.id.ll_search_root;
      LinearLayout llSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRoot == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityChatSearchContentBinding((LinearLayout) rootView, llSearchRoot, recyclerView,
          searchCancel, searchEditText, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
