/*
 * Holds the views of the dialog_to_light_gift layout. The root is a ConstraintLayout, with a close
 * image, a gift image, and text views for the price, the gift name and two further labels. Callers
 * either inflate the layout or bind an existing root. Either way, bind locates six children by ID
 * in field order and throws naming the first one absent, so a constructed instance always has
 * every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * 点亮礼物弹窗
 */
public final class DialogToLightGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * The layout must declare a WebImageProxyView at this ID, or the result of the generic lookup
   * fails its cast.
   */
  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final TextView sendGiftPrice;

  @NonNull
  public final TextView toLightGiftActivityTv;

  @NonNull
  public final TextView toLightGiftTv;

  @NonNull
  public final TextView tvGiftName;

  private DialogToLightGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogClose, @NonNull WebImageProxyView imgGift,
      @NonNull TextView sendGiftPrice, @NonNull TextView toLightGiftActivityTv,
      @NonNull TextView toLightGiftTv, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.imgGift = imgGift;
    this.sendGiftPrice = sendGiftPrice;
    this.toLightGiftActivityTv = toLightGiftActivityTv;
    this.toLightGiftTv = toLightGiftTv;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToLightGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToLightGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attachment, when requested, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_to_light_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToLightGiftBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.imgGift;
      WebImageProxyView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.send_gift_price;
      TextView sendGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPrice == null) {
        break missingId;
      }

      id = R.id.to_light_gift_activity_tv;
      TextView toLightGiftActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (toLightGiftActivityTv == null) {
        break missingId;
      }

      id = R.id.to_light_gift_tv;
      TextView toLightGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (toLightGiftTv == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a ConstraintLayout.
      return new DialogToLightGiftBinding((ConstraintLayout) rootView, dialogClose, imgGift,
          sendGiftPrice, toLightGiftActivityTv, toLightGiftTv, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
