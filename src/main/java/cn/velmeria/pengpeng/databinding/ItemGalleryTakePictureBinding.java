/*
 * Wraps the square gallery cell whose only child is a web image, with a SquareLayout as the root.
 * Callers inflate the cell or bind an existing view. bind checks for that one image and throws if
 * it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

import image.view.WebImageProxyView;

public final class ItemGalleryTakePictureBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final WebImageProxyView idItemGalleryTakePicture;

  private ItemGalleryTakePictureBinding(@NonNull SquareLayout rootView,
      @NonNull WebImageProxyView idItemGalleryTakePicture) {
    this.rootView = rootView;
    this.idItemGalleryTakePicture = idItemGalleryTakePicture;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves attaching to addView so the item root is returned and cast in bind. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_gallery_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryTakePictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold id_item_gallery_take_picture when the jump happens,
    // so that is the only name the error message can carry.
    missingId: {
      id = R.id.id_item_gallery_take_picture;
      WebImageProxyView idItemGalleryTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (idItemGalleryTakePicture == null) {
        break missingId;
      }

      // The cast requires the root to be a SquareLayout, or it throws ClassCastException.
      return new ItemGalleryTakePictureBinding((SquareLayout) rootView, idItemGalleryTakePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
