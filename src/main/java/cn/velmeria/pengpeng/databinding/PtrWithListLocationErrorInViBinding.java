/*
 * Binds the ptr_with_list_location_error_in_vi layout. Its root is a NestedScrollView, exposed
 * both as getRoot() and as ptrWithListViewLocationEmptyView, and it contains an ImageView and a
 * TextView found by ID. inflate produces the tree and passes it to bind. bind checks the two
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class PtrWithListLocationErrorInViBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Shares its object with rootView; bind fills both from the single cast of the root.
   */
  @NonNull
  public final NestedScrollView ptrWithListViewLocationEmptyView;

  @NonNull
  public final ImageView ptrWithListViewLocationIcon;

  @NonNull
  public final TextView ptrWithListViewLocationOpen;

  private PtrWithListLocationErrorInViBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView ptrWithListViewLocationEmptyView,
      @NonNull ImageView ptrWithListViewLocationIcon,
      @NonNull TextView ptrWithListViewLocationOpen) {
    this.rootView = rootView;
    this.ptrWithListViewLocationEmptyView = ptrWithListViewLocationEmptyView;
    this.ptrWithListViewLocationIcon = ptrWithListViewLocationIcon;
    this.ptrWithListViewLocationOpen = ptrWithListViewLocationOpen;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrWithListLocationErrorInViBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrWithListLocationErrorInViBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only yields matching layout params. Attachment is done below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.ptr_with_list_location_error_in_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrWithListLocationErrorInViBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for the root. It is cast before id is set, so a root of another type
      // throws ClassCastException instead of producing the missing-ID message.
      NestedScrollView ptrWithListViewLocationEmptyView = (NestedScrollView) rootView;

      // If the icon is not found, the block is left with id set to
      // ptr_with_list_view_location_icon, and the open text is not searched.
      id = R.id.ptr_with_list_view_location_icon;
      ImageView ptrWithListViewLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewLocationIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_location_open;
      TextView ptrWithListViewLocationOpen = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewLocationOpen == null) {
        break missingId;
      }

      // The same root object appears twice in the argument list: as rootView and as the empty-view
      // field.
      return new PtrWithListLocationErrorInViBinding((NestedScrollView) rootView,
          ptrWithListViewLocationEmptyView, ptrWithListViewLocationIcon, ptrWithListViewLocationOpen);
    }
    // Reached only by a break, and each break follows an assignment to id, so the name is that of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
