/*
 * Binds the item_region_dialog layout: a RelativeLayout root and one TextView, item_region_text.
 * bind resolves the text view and wraps both views; the inflate overloads inflate the layout and
 * delegate to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRegionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemRegionText;

  private ItemRegionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemRegionText) {
    this.rootView = rootView;
    this.itemRegionText = itemRegionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that the inflate methods created or that was passed to bind; callers
    // add or attach this view, not the binding.
    return rootView;
  }

  @NonNull
  public static ItemRegionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_region_dialog, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps the returned root as the layout's own view. parent
      // must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_region_text;
      TextView itemRegionText = ViewBindings.findChildViewById(rootView, id);
      if (itemRegionText == null) {
        break missingId;
      }

      return new ItemRegionDialogBinding((RelativeLayout) rootView, itemRegionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
