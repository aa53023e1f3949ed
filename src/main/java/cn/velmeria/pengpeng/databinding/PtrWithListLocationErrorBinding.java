/*
 * Binds the ptr_with_list_location_error layout. Its LinearLayout root doubles as
 * ptrWithListViewLocationEmptyView and holds an ImageView and a TextView found by ID. inflate
 * builds the tree and hands it to bind. bind stops at the first missing child and throws a
 * NullPointerException naming its resource.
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

public final class PtrWithListLocationErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final LinearLayout ptrWithListViewLocationEmptyView;

  @NonNull
  public final ImageView ptrWithListViewLocationIcon;

  @NonNull
  public final TextView ptrWithListViewLocationOpen;

  private PtrWithListLocationErrorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ptrWithListViewLocationEmptyView,
      @NonNull ImageView ptrWithListViewLocationIcon,
      @NonNull TextView ptrWithListViewLocationOpen) {
    this.rootView = rootView;
    this.ptrWithListViewLocationEmptyView = ptrWithListViewLocationEmptyView;
    this.ptrWithListViewLocationIcon = ptrWithListViewLocationIcon;
    this.ptrWithListViewLocationOpen = ptrWithListViewLocationOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrWithListLocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrWithListLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens separately below. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ptr_with_list_location_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrWithListLocationErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any ID is stored, so a root that is not a LinearLayout throws
      // ClassCastException. The missing-ID path is not involved.
      LinearLayout ptrWithListViewLocationEmptyView = (LinearLayout) rootView;

      // Lookups stop at the first miss. If the icon is absent, id is left at
      // ptr_with_list_view_location_icon and the open text is never searched.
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

      // The root is passed twice, once as rootView and once as the empty-view field.
      return new PtrWithListLocationErrorBinding((LinearLayout) rootView,
          ptrWithListViewLocationEmptyView, ptrWithListViewLocationIcon, ptrWithListViewLocationOpen);
    }
    // id always holds the ID of the failed lookup here, because every break follows an assignment
    // to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
