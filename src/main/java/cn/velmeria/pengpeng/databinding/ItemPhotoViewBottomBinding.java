/*
 * Binds the square tile layout used for a photo thumbnail, giving access to an image view, a gif
 * marker image and a video background layout. bind checks the three children in turn and wraps
 * them with the root, which doubles as the itemPhotoViewBg field. A holder is returned only when
 * all three children exist; otherwise an exception reports the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

import image.view.WebImageProxyView;

public final class ItemPhotoViewBottomBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final SquareLayout itemPhotoViewBg;

  @NonNull
  public final ImageView itemPhotoViewGifImg;

  @NonNull
  public final WebImageProxyView itemPhotoViewImage;

  @NonNull
  public final RelativeLayout itemPhotoViewVideoBg;

  private ItemPhotoViewBottomBinding(@NonNull SquareLayout rootView,
      @NonNull SquareLayout itemPhotoViewBg, @NonNull ImageView itemPhotoViewGifImg,
      @NonNull WebImageProxyView itemPhotoViewImage,
      @NonNull RelativeLayout itemPhotoViewVideoBg) {
    this.rootView = rootView;
    this.itemPhotoViewBg = itemPhotoViewBg;
    this.itemPhotoViewGifImg = itemPhotoViewGifImg;
    this.itemPhotoViewImage = itemPhotoViewImage;
    this.itemPhotoViewVideoBg = itemPhotoViewVideoBg;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoViewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoViewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the parent's layout params. The manual
    // addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_view_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoViewBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a SquareLayout throws
      // ClassCastException before any missing view can be reported. This cast value becomes
      // itemPhotoViewBg, the same object as rootView.
      SquareLayout rootView1 = (SquareLayout) rootView;

      // Order matters for the error only: if both the gif image and the photo image are missing,
      // the message names item_photo_view_gif_img.
      id = R.id.item_photo_view_gif_img;
      ImageView itemPhotoViewGifImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoViewGifImg == null) {
        break missingId;
      }

      id = R.id.item_photo_view_image;
      WebImageProxyView itemPhotoViewImage = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoViewImage == null) {
        break missingId;
      }

      id = R.id.item_photo_view_video_bg;
      RelativeLayout itemPhotoViewVideoBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoViewVideoBg == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemPhotoViewBg.
      return new ItemPhotoViewBottomBinding((SquareLayout) rootView, rootView1, itemPhotoViewGifImg,
          itemPhotoViewImage, itemPhotoViewVideoBg);
    }
    // id is never unset here, because every break follows an assignment to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
