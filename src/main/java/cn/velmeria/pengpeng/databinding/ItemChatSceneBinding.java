/*
 * Wraps the item_chat_scene layout in a holder with one typed field for each of its twelve
 * required child views, under a LinearLayout root. Either inflate overload builds the view tree
 * and hands it to bind. bind finds each child by id in a fixed order and constructs the holder
 * only when every one is present. The first missing child ends the search and raises a
 * NullPointerException naming that child's resource, so callers get either a fully populated
 * binding or none. All fields are final and are set once from the views bind found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemChatSceneBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemBg;

  @NonNull
  public final FrameLayout itemBgSelect;

  @NonNull
  public final FrameLayout itemDownloadIngLay;

  @NonNull
  public final ProgressBar itemDownloadIngProgress;

  @NonNull
  public final TextView itemDownloadIngProgressTxt;

  @NonNull
  public final SimpleDraweeView itemImg;

  @NonNull
  public final TextView itemImgFlag;

  @NonNull
  public final SimpleDraweeView itemImgPlaceholder;

  @NonNull
  public final LinearLayout itemImgTipLay;

  @NonNull
  public final TextView itemImgTipLayText;

  @NonNull
  public final ImageView itemMusic;

  @NonNull
  public final TextView itemTitle;

  /**
   * Private; bind supplies the views in the same order as these parameters, so adding a view means
   * changing the field, this list and the call in bind together.
   */
  private ItemChatSceneBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemBg,
      @NonNull FrameLayout itemBgSelect, @NonNull FrameLayout itemDownloadIngLay,
      @NonNull ProgressBar itemDownloadIngProgress, @NonNull TextView itemDownloadIngProgressTxt,
      @NonNull SimpleDraweeView itemImg, @NonNull TextView itemImgFlag,
      @NonNull SimpleDraweeView itemImgPlaceholder, @NonNull LinearLayout itemImgTipLay,
      @NonNull TextView itemImgTipLayText, @NonNull ImageView itemMusic,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemBgSelect = itemBgSelect;
    this.itemDownloadIngLay = itemDownloadIngLay;
    this.itemDownloadIngProgress = itemDownloadIngProgress;
    this.itemDownloadIngProgressTxt = itemDownloadIngProgressTxt;
    this.itemImg = itemImg;
    this.itemImgFlag = itemImgFlag;
    this.itemImgPlaceholder = itemImgPlaceholder;
    this.itemImgTipLay = itemImgTipLay;
    this.itemImgTipLayText = itemImgTipLayText;
    this.itemMusic = itemMusic;
    this.itemTitle = itemTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no LayoutParams for the root element, so its layout_
   * attributes take effect only once a caller adds it with params of its own.
   */
  @NonNull
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachment off gives the root LayoutParams of the parent's
    // type. The root is added separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSceneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The check order decides which id is reported. If item_img and item_title are both absent,
      // the search stops at item_img and names it, and item_title is never checked.
      id = R.id.item_bg;
      FrameLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.item_bg_select;
      FrameLayout itemBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemBgSelect == null) {
        break missingId;
      }

      id = R.id.item_downloadIng_lay;
      FrameLayout itemDownloadIngLay = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadIngLay == null) {
        break missingId;
      }

      id = R.id.item_downloadIng_progress;
      ProgressBar itemDownloadIngProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadIngProgress == null) {
        break missingId;
      }

      id = R.id.item_downloadIng_progress_txt;
      TextView itemDownloadIngProgressTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadIngProgressTxt == null) {
        break missingId;
      }

      id = R.id.item_img;
      SimpleDraweeView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.item_img_flag;
      TextView itemImgFlag = ViewBindings.findChildViewById(rootView, id);
      if (itemImgFlag == null) {
        break missingId;
      }

      id = R.id.item_img_placeholder;
      SimpleDraweeView itemImgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (itemImgPlaceholder == null) {
        break missingId;
      }

      id = R.id.item_img_tip_lay;
      LinearLayout itemImgTipLay = ViewBindings.findChildViewById(rootView, id);
      if (itemImgTipLay == null) {
        break missingId;
      }

      id = R.id.item_img_tip_lay_text;
      TextView itemImgTipLayText = ViewBindings.findChildViewById(rootView, id);
      if (itemImgTipLayText == null) {
        break missingId;
      }

      id = R.id.item_music;
      ImageView itemMusic = ViewBindings.findChildViewById(rootView, id);
      if (itemMusic == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other type throws ClassCastException here, after
      // all twelve children were found.
      return new ItemChatSceneBinding((LinearLayout) rootView, itemBg, itemBgSelect,
          itemDownloadIngLay, itemDownloadIngProgress, itemDownloadIngProgressTxt, itemImg,
          itemImgFlag, itemImgPlaceholder, itemImgTipLay, itemImgTipLayText, itemMusic, itemTitle);
    }
    // The id still holds the last id tried, which is the missing one. getResourceName expands it
    // to the "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
