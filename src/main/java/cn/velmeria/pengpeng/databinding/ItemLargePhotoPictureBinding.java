/*
 * Binds the item_large_photo_picture layout, a RelativeLayout root with one gesture-enabled web
 * image child, to a typed holder. Both inflate overloads inflate the layout and call bind. bind
 * either returns a holder whose single child field is non-null or throws, naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.GestureWebImageProxyView;

public final class ItemLargePhotoPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GestureWebImageProxyView itemLargePicture;

  private ItemLargePhotoPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureWebImageProxyView itemLargePicture) {
    this.rootView = rootView;
    this.itemLargePicture = itemLargePicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargePhotoPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargePhotoPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies matching layout params for the root. Attaching is left to the addView
    // call below, which runs only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_large_photo_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargePhotoPictureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.item_large_picture;
      // findChildViewById checks the root's descendants, not the root itself, so a root that
      // carries the item_large_picture id does not satisfy this lookup.
      GestureWebImageProxyView itemLargePicture = ViewBindings.findChildViewById(rootView, id);
      if (itemLargePicture == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ItemLargePhotoPictureBinding((RelativeLayout) rootView, itemLargePicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
