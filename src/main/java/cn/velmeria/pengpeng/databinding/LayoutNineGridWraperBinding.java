/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so the binding's
 * root is that parent rather than a view of its own. inflate rejects a null parent, inflates
 * R.layout.layout_nine_grid_wraper into it, and then bind searches the parent for the nine_grid
 * child. There is no overload without a parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.ImageNewLayout;

public final class LayoutNineGridWraperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageNewLayout nineGrid;

  private LayoutNineGridWraperBinding(@NonNull View rootView, @NonNull ImageNewLayout nineGrid) {
    this.rootView = rootView;
    this.nineGrid = nineGrid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNineGridWraperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is run on parent
    // itself, which is where nine_grid now lives.
    inflater.inflate(R.layout.layout_nine_grid_wraper, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutNineGridWraperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nine_grid;
      ImageNewLayout nineGrid = ViewBindings.findChildViewById(rootView, id);
      if (nineGrid == null) {
        break missingId;
      }

      // rootView is kept uncast as a View because it is whatever view was passed in; through
      // inflate, that is the parent.
      return new LayoutNineGridWraperBinding(rootView, nineGrid);
    }
    // Reports the missing child by resource name, which here can only be nine_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
