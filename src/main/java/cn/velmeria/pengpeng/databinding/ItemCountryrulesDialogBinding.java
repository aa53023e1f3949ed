/*
 * Holds typed references to the views of the item_countryrules_dialog layout, so callers reach the
 * image and the text without repeated id lookups. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then pass the root to bind. bind finds the two
 * child views by id and throws with the resource name of the first one it cannot find. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemCountryrulesDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView itemCountryWImage;

  @NonNull
  public final TextView itemCountryrulesText;

  private ItemCountryrulesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView itemCountryWImage, @NonNull TextView itemCountryrulesText) {
    this.rootView = rootView;
    this.itemCountryWImage = itemCountryWImage;
    this.itemCountryrulesText = itemCountryrulesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryrulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryrulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // and addView then attaches it. Passing attachToParent as true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_countryrules_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryrulesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_country_WImage;
      WebImageProxyView itemCountryWImage = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryWImage == null) {
        break missingId;
      }

      id = R.id.item_countryrules_text;
      TextView itemCountryrulesText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountryrulesText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind has a root of another type.
      return new ItemCountryrulesDialogBinding((ConstraintLayout) rootView, itemCountryWImage,
          itemCountryrulesText);
    }
    // Turns the int id into its "package:type/name" resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
