/*
 * Gives typed access to the four views of the item_nine_grid_img_layout: a plain ImageView, a
 * GifImageView with its ProgressBar, and a WebImageProxyView. inflate builds the layout and passes
 * the root to bind. bind checks every view in turn, then wraps them with the root, which it casts
 * to RelativeLayout. All four views must be present even if a caller shows only some of them,
 * because bind throws on the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import pl.droidsonroids.gif.GifImageView;

public final class ItemNineGridImgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemNineGifImg;

  @NonNull
  public final GifImageView itemNineGridGifImg;

  @NonNull
  public final ProgressBar itemNineGridGifProgress;

  @NonNull
  public final WebImageProxyView itemNineGridImg;

  private ItemNineGridImgLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemNineGifImg, @NonNull GifImageView itemNineGridGifImg,
      @NonNull ProgressBar itemNineGridGifProgress, @NonNull WebImageProxyView itemNineGridImg) {
    this.rootView = rootView;
    this.itemNineGifImg = itemNineGifImg;
    this.itemNineGridGifImg = itemNineGridGifImg;
    this.itemNineGridGifProgress = itemNineGridGifProgress;
    this.itemNineGridImg = itemNineGridImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNineGridImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNineGridImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding to it is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_nine_grid_img_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNineGridImgLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in declaration order, starting with item_nine_gif_img, and the first failing id
      // is the only one the error reports.
      id = R.id.item_nine_gif_img;
      ImageView itemNineGifImg = ViewBindings.findChildViewById(rootView, id);
      if (itemNineGifImg == null) {
        break missingId;
      }

      id = R.id.item_nine_grid_gif_img;
      GifImageView itemNineGridGifImg = ViewBindings.findChildViewById(rootView, id);
      if (itemNineGridGifImg == null) {
        break missingId;
      }

      id = R.id.item_nine_grid_gif_progress;
      // The progress bar is required like the image views; if it is absent, bind throws even when
      // both image views are present.
      ProgressBar itemNineGridGifProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemNineGridGifProgress == null) {
        break missingId;
      }

      id = R.id.item_nine_grid_img;
      WebImageProxyView itemNineGridImg = ViewBindings.findChildViewById(rootView, id);
      if (itemNineGridImg == null) {
        break missingId;
      }

      // Built only after all four lookups pass; a root that is not a RelativeLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new ItemNineGridImgLayoutBinding((RelativeLayout) rootView, itemNineGifImg,
          itemNineGridGifImg, itemNineGridGifProgress, itemNineGridImg);
    }
    // The numeric id is turned into its resource name, e.g. a message ending in
    // id/item_nine_grid_img when that view was the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
