/*
 * Wraps the square gallery cell layout used for video entries: a checkbox, a web image, two text
 * views, a video background, a gray background image and a video text, under a SquareLayout root.
 * Compared with the folder cell binding in this package, it has a gray background image in place
 * of the GIF marker image, and it does not expose the root as a second field. The inflate
 * overloads pass through to bind. bind returns only when all seven children are found and
 * otherwise throws naming the first absent one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

import image.view.WebImageProxyView;

public final class ItemGalleryFolderVideoBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final CheckBox itemGalleryFolderCheckbox;

  @NonNull
  public final WebImageProxyView itemGalleryFolderImage;

  @NonNull
  public final TextView itemGalleryFolderIv;

  @NonNull
  public final TextView itemGalleryFolderTv;

  @NonNull
  public final RelativeLayout itemGalleryFolderVideoBg;

  @NonNull
  public final ImageView itemGalleryFolderVideoGrayBg;

  @NonNull
  public final TextView itemGalleryFolderVideoText;

  private ItemGalleryFolderVideoBinding(@NonNull SquareLayout rootView,
      @NonNull CheckBox itemGalleryFolderCheckbox,
      @NonNull WebImageProxyView itemGalleryFolderImage, @NonNull TextView itemGalleryFolderIv,
      @NonNull TextView itemGalleryFolderTv, @NonNull RelativeLayout itemGalleryFolderVideoBg,
      @NonNull ImageView itemGalleryFolderVideoGrayBg,
      @NonNull TextView itemGalleryFolderVideoText) {
    this.rootView = rootView;
    this.itemGalleryFolderCheckbox = itemGalleryFolderCheckbox;
    this.itemGalleryFolderImage = itemGalleryFolderImage;
    this.itemGalleryFolderIv = itemGalleryFolderIv;
    this.itemGalleryFolderTv = itemGalleryFolderTv;
    this.itemGalleryFolderVideoBg = itemGalleryFolderVideoBg;
    this.itemGalleryFolderVideoGrayBg = itemGalleryFolderVideoGrayBg;
    this.itemGalleryFolderVideoText = itemGalleryFolderVideoText;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // This returns a detached view whose layout_* attributes were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryFolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the cell root, which bind can cast to
    // SquareLayout. The optional addView then attaches it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_folder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFolderVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id the error names. It is checkbox, image, iv, tv,
    // video_bg, video_gray_bg and then video_text, and only the first null is reported. A layout
    // missing both item_gallery_folder_video_gray_bg and item_gallery_folder_video_text fails on
    // the gray background, and the text is never looked up.
    missingId: {
      id = R.id.item_gallery_folder_checkbox;
      CheckBox itemGalleryFolderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderCheckbox == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_image;
      WebImageProxyView itemGalleryFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderImage == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_iv;
      TextView itemGalleryFolderIv = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderIv == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_tv;
      TextView itemGalleryFolderTv = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderTv == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_video_bg;
      RelativeLayout itemGalleryFolderVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderVideoBg == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_video_gray_bg;
      // The variable's type sets the expected type of the child. A child with this id that is not
      // an ImageView throws ClassCastException here instead of breaking to the missing-id path.
      ImageView itemGalleryFolderVideoGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderVideoGrayBg == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_video_text;
      TextView itemGalleryFolderVideoText = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderVideoText == null) {
        break missingId;
      }

      // The root itself is not searched for, because it is taken from the argument and cast. A
      // root of a type other than SquareLayout throws ClassCastException here.
      return new ItemGalleryFolderVideoBinding((SquareLayout) rootView, itemGalleryFolderCheckbox,
          itemGalleryFolderImage, itemGalleryFolderIv, itemGalleryFolderTv, itemGalleryFolderVideoBg,
          itemGalleryFolderVideoGrayBg, itemGalleryFolderVideoText);
    }
    // The message uses the resource name, such as package:id/item_gallery_folder_image, in place
    // of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
