/*
 * Holds typed references for the item_moment_edit_add_picture layout, a SquareLayout root with a
 * WebImageProxyView and a TextView. inflate builds the layout detached and optionally adds it to
 * parent. bind then looks both children up and casts the root; a missing child raises a
 * NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

import image.view.WebImageProxyView;

public final class ItemMomentEditAddPictureBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final WebImageProxyView itemMomentEditPictureAdd;

  @NonNull
  public final TextView tvImage;

  private ItemMomentEditAddPictureBinding(@NonNull SquareLayout rootView,
      @NonNull WebImageProxyView itemMomentEditPictureAdd, @NonNull TextView tvImage) {
    this.rootView = rootView;
    this.itemMomentEditPictureAdd = itemMomentEditPictureAdd;
    this.tvImage = tvImage;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentEditAddPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no LayoutParams are created for the root, so the caller must set them when
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentEditAddPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached on purpose so the returned view is the layout root; parent only supplies
    // LayoutParams here.
    View root = inflater.inflate(R.layout.item_moment_edit_add_picture, parent, false);
    // A true flag requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentEditAddPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_moment_edit_picture_add;
      WebImageProxyView itemMomentEditPictureAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentEditPictureAdd == null) {
        break missingId;
      }

      id = R.id.tv_image;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      // The root must be a SquareLayout; any other type throws ClassCastException, but only after
      // both lookups succeeded.
      return new ItemMomentEditAddPictureBinding((SquareLayout) rootView,
          itemMomentEditPictureAdd, tvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
