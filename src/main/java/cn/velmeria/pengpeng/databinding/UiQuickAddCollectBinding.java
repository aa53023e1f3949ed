/*
 * Binds the quick add collect layout to a binding rooted at a LinearLayout, with a ListView as its
 * only required child. Both inflate overloads route through bind, which throws a
 * NullPointerException naming quick_add_collect_list when that view is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Constructed only from bind, so quickAddCollectList is never null in an instance.
 */
public final class UiQuickAddCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView quickAddCollectList;

  private UiQuickAddCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ListView quickAddCollectList) {
    this.rootView = rootView;
    this.quickAddCollectList = quickAddCollectList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiQuickAddCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiQuickAddCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and adds it to parent only if attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.ui_quick_add_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiQuickAddCollectBinding bind(@NonNull View rootView) {
    // A single required view needs no labeled block, so the failure path throws right at the
    // check.
    int id = R.id.quick_add_collect_list;
    ListView quickAddCollectList = ViewBindings.findChildViewById(rootView, id);
    if (quickAddCollectList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root here throws a ClassCastException if the given view is not a LinearLayout.
    return new UiQuickAddCollectBinding((LinearLayout) rootView, quickAddCollectList);
  }
}
