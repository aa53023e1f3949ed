/*
 * Holds direct references to the views of the item_ornament_view layout so callers reach each
 * child without repeated lookups. Either inflate overload inflates that layout and hands its root
 * to bind. bind finds twenty required children by ID, throws a NullPointerException naming the
 * first one absent, and otherwise builds the binding through the private constructor. The root
 * must be a RelativeLayout because bind casts it to one. The binding only stores references; it
 * sets no text, images or listeners itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class ItemOrnamentViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind looks this ProgressBar up first, so when several children are missing, its ID is the one
   * reported.
   */
  @NonNull
  public final ProgressBar duration;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView dynamicTv;

  /**
   * Both WebImageProxyView fields use a class from the image.view package, so the layout must
   * declare that class for these IDs; otherwise the generic lookup in bind fails with a
   * ClassCastException when the result is assigned.
   */
  @NonNull
  public final WebImageProxyView imgGoldIconItem;

  @NonNull
  public final WebImageProxyView imgOrnamentPic;

  @NonNull
  public final ImageView imgStop;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivStickerGif;

  @NonNull
  public final TextView labelExchg;

  @NonNull
  public final TextView labelExchgGoldValue;

  @NonNull
  public final RelativeLayout layoutOrnamentCondition;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView reviewAnim;

  @NonNull
  public final TextView textGetType;

  @NonNull
  public final TextView textPriceGold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewType;

  @NonNull
  public final TextView tvVipPrice;

  /**
   * Private so a binding can only come from bind, which has already checked every argument for
   * null; the parameter order must match the argument order in bind's return statement.
   */
  private ItemOrnamentViewBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar duration,
      @NonNull TextView durationLabel, @NonNull TextView dynamicTv,
      @NonNull WebImageProxyView imgGoldIconItem, @NonNull WebImageProxyView imgOrnamentPic,
      @NonNull ImageView imgStop, @NonNull ImageView ivNew, @NonNull ImageView ivStickerGif,
      @NonNull TextView labelExchg, @NonNull TextView labelExchgGoldValue,
      @NonNull RelativeLayout layoutOrnamentCondition, @NonNull LinearLayout layoutPrice,
      @NonNull RelativeLayout layoutTop, @NonNull LinearLayout llName, @NonNull TextView reviewAnim,
      @NonNull TextView textGetType, @NonNull TextView textPriceGold, @NonNull TextView tvName,
      @NonNull TextView tvNewType, @NonNull TextView tvVipPrice) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationLabel = durationLabel;
    this.dynamicTv = dynamicTv;
    this.imgGoldIconItem = imgGoldIconItem;
    this.imgOrnamentPic = imgOrnamentPic;
    this.imgStop = imgStop;
    this.ivNew = ivNew;
    this.ivStickerGif = ivStickerGif;
    this.labelExchg = labelExchg;
    this.labelExchgGoldValue = labelExchgGoldValue;
    this.layoutOrnamentCondition = layoutOrnamentCondition;
    this.layoutPrice = layoutPrice;
    this.layoutTop = layoutTop;
    this.llName = llName;
    this.reviewAnim = reviewAnim;
    this.textGetType = textGetType;
    this.textPriceGold = textPriceGold;
    this.tvName = tvName;
    this.tvNewType = tvNewType;
    this.tvVipPrice = tvVipPrice;
  }

  /**
   * The covariant RelativeLayout return type lets callers use RelativeLayout methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height are not turned into layout
   * parameters until the view is added somewhere.
   */
  @NonNull
  public static ItemOrnamentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrnamentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies matching layout parameters
    // and the returned root stays the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.item_ornament_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrnamentViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets a failed lookup jump straight to the throw below while id still
    // holds the ID being searched for; the return inside is reached only when all twenty lookups
    // succeed.
    missingId: {
      id = R.id.duration;
      ProgressBar duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.dynamic_tv;
      TextView dynamicTv = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTv == null) {
        break missingId;
      }

      id = R.id.img_gold_icon_item;
      WebImageProxyView imgGoldIconItem = ViewBindings.findChildViewById(rootView, id);
      if (imgGoldIconItem == null) {
        break missingId;
      }

      id = R.id.img_ornament_pic;
      WebImageProxyView imgOrnamentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgOrnamentPic == null) {
        break missingId;
      }

      id = R.id.img_stop;
      ImageView imgStop = ViewBindings.findChildViewById(rootView, id);
      if (imgStop == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_sticker_gif;
      ImageView ivStickerGif = ViewBindings.findChildViewById(rootView, id);
      if (ivStickerGif == null) {
        break missingId;
      }

      id = R.id.label_exchg;
      TextView labelExchg = ViewBindings.findChildViewById(rootView, id);
      if (labelExchg == null) {
        break missingId;
      }

      id = R.id.label_exchg_gold_value;
      TextView labelExchgGoldValue = ViewBindings.findChildViewById(rootView, id);
      if (labelExchgGoldValue == null) {
        break missingId;
      }

      id = R.id.layout_ornament_condition;
      RelativeLayout layoutOrnamentCondition = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrnamentCondition == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.review_anim;
      TextView reviewAnim = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnim == null) {
        break missingId;
      }

      id = R.id.text_get_type;
      TextView textGetType = ViewBindings.findChildViewById(rootView, id);
      if (textGetType == null) {
        break missingId;
      }

      id = R.id.text_price_gold;
      TextView textPriceGold = ViewBindings.findChildViewById(rootView, id);
      if (textPriceGold == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_type;
      TextView tvNewType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewType == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ItemOrnamentViewBinding((RelativeLayout) rootView, duration, durationLabel,
          dynamicTv, imgGoldIconItem, imgOrnamentPic, imgStop, ivNew, ivStickerGif, labelExchg,
          labelExchgGoldValue, layoutOrnamentCondition, layoutPrice, layoutTop, llName, reviewAnim,
          textGetType, textPriceGold, tvName, tvNewType, tvVipPrice);
    }
    // getResourceName turns the numeric ID back into its full resource name, for example
    // cn.velmeria.pengpeng:id/duration when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
