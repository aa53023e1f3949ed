/*
 * Gives typed access to one cell of the item_background_selector_grid layout: a LinearLayout root
 * with a web image, a selection marker image and a title. Creation runs inflate then bind, or bind
 * alone on an existing cell. bind looks up the three children in order and throws with the
 * resource name of the first one it cannot find.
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

import image.view.WebImageProxyView;

public final class ItemBackgroundSelectorGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView itemBackgroundImageview;

  @NonNull
  public final ImageView itemBackgroundSelected;

  @NonNull
  public final TextView itemBackgroundTitle;

  private ItemBackgroundSelectorGridBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView itemBackgroundImageview, @NonNull ImageView itemBackgroundSelected,
      @NonNull TextView itemBackgroundTitle) {
    this.rootView = rootView;
    this.itemBackgroundImageview = itemBackgroundImageview;
    this.itemBackgroundSelected = itemBackgroundSelected;
    this.itemBackgroundTitle = itemBackgroundTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundSelectorGridBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the cell root gets no parent LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundSelectorGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is deferred to the explicit addView below, so the returned view stays the cell
    // root rather than the parent.
    View root = inflater.inflate(R.layout.item_background_selector_grid, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundSelectorGridBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out with id set to that view's id, skipping
    // construction.
    missingId: {
      id = R.id.item_background_imageview;
      WebImageProxyView itemBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.item_background_selected;
      ImageView itemBackgroundSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundSelected == null) {
        break missingId;
      }

      id = R.id.item_background_title;
      TextView itemBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBackgroundTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Construction happens only after all three
      // lookups succeed, so a binding never holds a null view.
      return new ItemBackgroundSelectorGridBinding((LinearLayout) rootView,
          itemBackgroundImageview, itemBackgroundSelected, itemBackgroundTitle);
    }
    // getResourceName gives package:type/name, e.g. a name ending in id/item_background_title when
    // only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
