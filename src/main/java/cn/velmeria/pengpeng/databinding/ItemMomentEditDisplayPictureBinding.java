/*
 * Holds typed references for the item_moment_edit_display_picture layout, a SquareLayout root
 * holding two ImageViews and a WebImageProxyView. The inflate overloads create the layout detached
 * and pass its root to bind. bind finds the three children in order, reuses the root as
 * itemMomentEditPictureRl, and throws a NullPointerException naming the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

import image.view.WebImageProxyView;

public final class ItemMomentEditDisplayPictureBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView itemMomentEditGifImg;

  @NonNull
  public final ImageView itemMomentEditPictureDelete;

  @NonNull
  public final WebImageProxyView itemMomentEditPictureDisplay;

  /**
   * Not looked up by id: bind assigns the root here, so this field and getRoot() are the same
   * SquareLayout.
   */
  @NonNull
  public final SquareLayout itemMomentEditPictureRl;

  private ItemMomentEditDisplayPictureBinding(@NonNull SquareLayout rootView,
      @NonNull ImageView itemMomentEditGifImg, @NonNull ImageView itemMomentEditPictureDelete,
      @NonNull WebImageProxyView itemMomentEditPictureDisplay,
      @NonNull SquareLayout itemMomentEditPictureRl) {
    this.rootView = rootView;
    this.itemMomentEditGifImg = itemMomentEditGifImg;
    this.itemMomentEditPictureDelete = itemMomentEditPictureDelete;
    this.itemMomentEditPictureDisplay = itemMomentEditPictureDisplay;
    this.itemMomentEditPictureRl = itemMomentEditPictureRl;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentEditDisplayPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means the caller supplies LayoutParams when it later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentEditDisplayPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back; attaching is a separate addView step below.
    View root = inflater.inflate(R.layout.item_moment_edit_display_picture, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentEditDisplayPictureBinding bind(@NonNull View rootView) {
    // Written before each lookup so that, once a lookup fails and breaks out, it identifies that
    // view.
    int id;
    missingId: {
      id = R.id.item_moment_edit_gif_img;
      ImageView itemMomentEditGifImg = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentEditGifImg == null) {
        break missingId;
      }

      id = R.id.item_moment_edit_picture_delete;
      ImageView itemMomentEditPictureDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentEditPictureDelete == null) {
        break missingId;
      }

      id = R.id.item_moment_edit_picture_display;
      WebImageProxyView itemMomentEditPictureDisplay = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentEditPictureDisplay == null) {
        break missingId;
      }

      // Cast rather than lookup. It runs after all three children were found, so a wrong root type
      // throws ClassCastException, not the missing-view exception.
      SquareLayout itemMomentEditPictureRl = (SquareLayout) rootView;

      return new ItemMomentEditDisplayPictureBinding((SquareLayout) rootView,
          itemMomentEditGifImg, itemMomentEditPictureDelete, itemMomentEditPictureDisplay,
          itemMomentEditPictureRl);
    }
    // Converts the failed id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
