/*
 * Binds the view_emoji_face_item layout, which is inflated straight into a parent the caller
 * supplies. That parent becomes the binding's root, and the single grid child is found under it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ViewEmojiFaceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WrapHeightGridView grid;

  private ViewEmojiFaceItemBinding(@NonNull View rootView, @NonNull WrapHeightGridView grid) {
    this.rootView = rootView;
    this.grid = grid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiFaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout is attached to parent and then searched through
    // it; without a parent there would be nowhere to put or find the grid.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent.
    // bind then searches parent, so getRoot returns the caller's own parent rather than a new
    // view.
    inflater.inflate(R.layout.view_emoji_face_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmojiFaceItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.grid;
      WrapHeightGridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      return new ViewEmojiFaceItemBinding(rootView, grid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
