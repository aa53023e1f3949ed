/*
 * Binds the item_room_bg_magic layout, whose only view is a WebImageProxyView at the root, so
 * there are no child lookups. bind casts the root and uses it both as the binding root and as
 * magicImage.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomBgMagicBinding implements ViewBinding {
  @NonNull
  private final WebImageProxyView rootView;

  @NonNull
  public final WebImageProxyView magicImage;

  private ItemRoomBgMagicBinding(@NonNull WebImageProxyView rootView,
      @NonNull WebImageProxyView magicImage) {
    this.rootView = rootView;
    this.magicImage = magicImage;
  }

  @Override
  @NonNull
  public WebImageProxyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_bg_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgMagicBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only validation bind performs. A
    // null rootView throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // magicImage and rootView end up as the same object, so changes made through either field
    // affect the one view.
    WebImageProxyView magicImage = (WebImageProxyView) rootView;

    return new ItemRoomBgMagicBinding((WebImageProxyView) rootView, magicImage);
  }
}
