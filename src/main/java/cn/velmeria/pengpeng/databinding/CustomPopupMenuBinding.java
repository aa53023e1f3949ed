/*
 * Binds custom_popup_menu, a FrameLayout root wrapping a single RecyclerView. inflate creates the
 * root and calls bind, which finds the RecyclerView or throws a NullPointerException naming its
 * id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView popupMenuRecyclerView;

  private CustomPopupMenuBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView popupMenuRecyclerView) {
    this.rootView = rootView;
    this.popupMenuRecyclerView = popupMenuRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the labeled block either reaches the constructor or breaks
      // with id set to R.id.popup_menu_recycler_view.
      id = R.id.popup_menu_recycler_view;
      RecyclerView popupMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CustomPopupMenuBinding((FrameLayout) rootView, popupMenuRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
