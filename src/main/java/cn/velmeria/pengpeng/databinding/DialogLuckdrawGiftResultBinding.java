/*
 * Binds the views of a gift result layout to typed fields: a WebImageProxyView image, name, price,
 * prompt and title texts, an image view, and a description text. Callers inflate the layout or
 * hand an inflated root to bind. bind looks up all seven views in order and builds the binding
 * only if every one exists; otherwise it throws, naming the first missing id. The binding only
 * holds references and sets no content.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogLuckdrawGiftResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view under gift_icon of any class other than WebImageProxyView fails the unchecked cast in
   * bind.
   */
  @NonNull
  public final WebImageProxyView giftIcon;

  @NonNull
  public final AppCompatTextView giftNameTv;

  @NonNull
  public final AppCompatTextView giftPriceTv;

  @NonNull
  public final AppCompatTextView giftPromptTv;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final ImageView ivLuckProductAsk;

  @NonNull
  public final TextView tvLuckProductDesc;

  private DialogLuckdrawGiftResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView giftIcon, @NonNull AppCompatTextView giftNameTv,
      @NonNull AppCompatTextView giftPriceTv, @NonNull AppCompatTextView giftPromptTv,
      @NonNull TextView giftTitle, @NonNull ImageView ivLuckProductAsk,
      @NonNull TextView tvLuckProductDesc) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
    this.giftPromptTv = giftPromptTv;
    this.giftTitle = giftTitle;
    this.ivLuckProductAsk = ivLuckProductAsk;
    this.tvLuckProductDesc = tvLuckProductDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawGiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root keeps no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_luckdraw_gift_result, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawGiftResultBinding bind(@NonNull View rootView) {
    int id;
    // The block exits normally only through the return; any break lands on the exception below.
    missingId: {
      id = R.id.gift_icon;
      WebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      AppCompatTextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_price_tv;
      AppCompatTextView giftPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPriceTv == null) {
        break missingId;
      }

      id = R.id.gift_prompt_tv;
      AppCompatTextView giftPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPromptTv == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      // The ids mix styles, for example ivLuckProductAsk beside gift_title, and each must match
      // the layout exactly.
      id = R.id.ivLuckProductAsk;
      ImageView ivLuckProductAsk = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckProductAsk == null) {
        break missingId;
      }

      id = R.id.tvLuckProductDesc;
      TextView tvLuckProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckProductDesc == null) {
        break missingId;
      }

      // A ConstraintLayout root is required; other root types throw ClassCastException at this
      // cast.
      return new DialogLuckdrawGiftResultBinding((ConstraintLayout) rootView, giftIcon, giftNameTv,
          giftPriceTv, giftPromptTv, giftTitle, ivLuckProductAsk, tvLuckProductDesc);
    }
    // getResourceName builds the full name of the missing id, for example package:id/gift_price_tv
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
