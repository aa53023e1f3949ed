/*
 * Binds the item_ornament_texure layout, a ConstraintLayout with two WebImageProxyView images, two
 * RatioRelativeLayout containers textView12 and textView9, a name label and a plain View layer.
 * inflate builds the tree and passes the root to bind, which resolves all six children in field
 * order and throws on the first missing one, so a returned binding never holds a null field.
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

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * View Binding for R.layout.item_ornament_texure.
 *
 */
public final class ItemOrnamentTexureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivSticker;

  @NonNull
  public final WebImageProxyView ivStickerGif;

  /**
   * Holds a RatioRelativeLayout, not a TextView, so TextView methods are not available on it.
   */
  @NonNull
  public final RatioRelativeLayout textView12;

  @NonNull
  public final RatioRelativeLayout textView9;

  @NonNull
  public final TextView tvName;

  /**
   * Typed only as View, so any view class carrying the view_layer id satisfies bind.
   */
  @NonNull
  public final View viewLayer;

  private ItemOrnamentTexureBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivSticker, @NonNull WebImageProxyView ivStickerGif,
      @NonNull RatioRelativeLayout textView12, @NonNull RatioRelativeLayout textView9,
      @NonNull TextView tvName, @NonNull View viewLayer) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
    this.ivStickerGif = ivStickerGif;
    this.textView12 = textView12;
    this.textView9 = textView9;
    this.tvName = tvName;
    this.viewLayer = viewLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrnamentTexureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrnamentTexureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout root rather than parent;
    // attaching is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ornament_texure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrnamentTexureBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in field order; a layout missing both textView9 and tv_name fails at
    // R.id.textView9, the first of them checked.
    missingId: {
      id = R.id.iv_sticker;
      WebImageProxyView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.iv_sticker_gif;
      WebImageProxyView ivStickerGif = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerGif == null) {
        break missingId;
      }

      id = R.id.textView12;
      RatioRelativeLayout textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView9;
      RatioRelativeLayout textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_layer;
      View viewLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewLayer == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is unchecked, so a root of another type throws
      // ClassCastException only after all six lookups succeed.
      return new ItemOrnamentTexureBinding((ConstraintLayout) rootView, ivSticker, ivStickerGif,
          textView12, textView9, tvName, viewLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
