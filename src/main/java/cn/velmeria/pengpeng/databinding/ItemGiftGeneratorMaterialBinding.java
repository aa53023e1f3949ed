/*
 * Binds a row layout holding a material's count text and icon image, giving typed access to both
 * child views. Callers get an instance either by inflating the layout through one of the inflate
 * methods, which both end in bind, or by calling bind on a view already inflated from that layout;
 * bind looks up each child by id and fails on the first absent one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGiftGeneratorMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView materialCount;

  @NonNull
  public final WebImageProxyView materialIcon;

  /**
   * Private so that instances come only from bind, which has already checked that every child
   * exists.
   */
  private ItemGiftGeneratorMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull TextView materialCount, @NonNull WebImageProxyView materialIcon) {
    this.rootView = rootView;
    this.materialCount = materialCount;
    this.materialIcon = materialIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftGeneratorMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftGeneratorMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but passing the parent lets the parent supply layout
    // parameters for the root; attaching happens separately below, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_generator_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftGeneratorMaterialBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    missingId: {
      id = R.id.material_count;
      TextView materialCount = ViewBindings.findChildViewById(rootView, id);
      if (materialCount == null) {
        break missingId;
      }

      id = R.id.material_icon;
      WebImageProxyView materialIcon = ViewBindings.findChildViewById(rootView, id);
      if (materialIcon == null) {
        break missingId;
      }

      return new ItemGiftGeneratorMaterialBinding((LinearLayout) rootView, materialCount,
          materialIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
