/*
 * Wraps the square gallery cell layout for a folder entry: a checkbox, a GIF marker image, a web
 * image, two text views, and a video background that holds a video text. The root is a
 * SquareLayout, and it is exposed twice, as getRoot() and as the public field slBg. Callers
 * inflate the cell or bind an existing view. bind resolves the seven children in a fixed order and
 * stops at the first gap by throwing. A binding therefore never holds a null view.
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

public final class ItemGalleryFolderBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final CheckBox itemGalleryFolderCheckbox;

  @NonNull
  public final ImageView itemGalleryFolderGifImg;

  @NonNull
  public final WebImageProxyView itemGalleryFolderImage;

  @NonNull
  public final TextView itemGalleryFolderIv;

  @NonNull
  public final TextView itemGalleryFolderTv;

  @NonNull
  public final RelativeLayout itemGalleryFolderVideoBg;

  @NonNull
  public final TextView itemGalleryFolderVideoText;

  @NonNull
  public final SquareLayout slBg;

  private ItemGalleryFolderBinding(@NonNull SquareLayout rootView,
      @NonNull CheckBox itemGalleryFolderCheckbox, @NonNull ImageView itemGalleryFolderGifImg,
      @NonNull WebImageProxyView itemGalleryFolderImage, @NonNull TextView itemGalleryFolderIv,
      @NonNull TextView itemGalleryFolderTv, @NonNull RelativeLayout itemGalleryFolderVideoBg,
      @NonNull TextView itemGalleryFolderVideoText, @NonNull SquareLayout slBg) {
    this.rootView = rootView;
    this.itemGalleryFolderCheckbox = itemGalleryFolderCheckbox;
    this.itemGalleryFolderGifImg = itemGalleryFolderGifImg;
    this.itemGalleryFolderImage = itemGalleryFolderImage;
    this.itemGalleryFolderIv = itemGalleryFolderIv;
    this.itemGalleryFolderTv = itemGalleryFolderTv;
    this.itemGalleryFolderVideoBg = itemGalleryFolderVideoBg;
    this.itemGalleryFolderVideoText = itemGalleryFolderVideoText;
    this.slBg = slBg;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back unattached, with no parent used to resolve its layout_* attributes. An
    // adapter that places it in a list must supply layout parameters itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout parameters resolve. Attaching is left to addView so the
    // returned view is still the cell root, and parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_gallery_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryFolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each of the seven lookups. A break therefore leaves id at the child
    // that failed, and the message after the block names that child. For example, if only
    // item_gallery_folder_tv were missing, the first four lookups succeed, the fifth breaks, and
    // the error names item_gallery_folder_tv.
    missingId: {
      id = R.id.item_gallery_folder_checkbox;
      CheckBox itemGalleryFolderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderCheckbox == null) {
        break missingId;
      }

      id = R.id.item_gallery_folder_gif_img;
      ImageView itemGalleryFolderGifImg = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderGifImg == null) {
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

      id = R.id.item_gallery_folder_video_text;
      TextView itemGalleryFolderVideoText = ViewBindings.findChildViewById(rootView, id);
      if (itemGalleryFolderVideoText == null) {
        break missingId;
      }

      // slBg is not looked up, because findChildViewById searches only the descendants of rootView
      // and would not match the root itself. The root is cast instead, so slBg and rootView are
      // the same object, and the cast throws ClassCastException if the root is not a SquareLayout.
      SquareLayout slBg = (SquareLayout) rootView;

      // The same root is passed twice, once as rootView and once as slBg. Changing the layout
      // through either field changes the other as well.
      return new ItemGalleryFolderBinding((SquareLayout) rootView, itemGalleryFolderCheckbox,
          itemGalleryFolderGifImg, itemGalleryFolderImage, itemGalleryFolderIv, itemGalleryFolderTv,
          itemGalleryFolderVideoBg, itemGalleryFolderVideoText, slBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
