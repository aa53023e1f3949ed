/*
 * Plain view binding for the group selector layout, a linear layout root that holds an empty-state
 * view and a recycler view. Inflation goes through bind, which looks up both children by id, wraps
 * the empty view in its own binding and throws a NullPointerException naming the first id it
 * cannot find.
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

public final class UiGroupSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEmptyViewImageBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private UiGroupSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyViewImageBinding emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGroupSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGroupSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attaching is done by hand below, and that requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_group_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root itself, not the parent, so the lookups search this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static UiGroupSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, which
    // the error message below then names.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Wrapping the view builds the nested binding, which may throw on its own if its required
      // children are missing.
      CustomEmptyViewImageBinding binding_emptyView = CustomEmptyViewImageBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException if the layout's
      // root is any other type.
      return new UiGroupSelectorBinding((LinearLayout) rootView, binding_emptyView, recyclerView);
    }
    // The message uses the resource name, so it reads as a package, type and entry name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
