/*
 * Binds the gift locker item layout, a constraint layout with a top and bottom section, an image,
 * several text labels and two RTextView tags, and exposes the twelve child views as final fields.
 * Inflation and binding both go through bind, which looks up each child by id in the order the
 * fields are declared and passes them all to the private constructor in one call. Nothing here
 * sets text or images; callers fill the views after binding, and the binding keeps no state beyond
 * these references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemGiftLockerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftLockerPromptTv;

  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final RTextView tvEffectsTag;

  @NonNull
  public final TextView tvEffectsTime;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvGiftLeftTime;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvProductTag;

  @NonNull
  public final RTextView tvSpecialTag;

  /**
   * Takes the root and children in exactly the order bind passes them; adding a view means adding
   * a field, a parameter here and a lookup in bind, all kept in the same order.
   */
  private ItemGiftLockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftLockerPromptTv, @NonNull WebImageProxyView imgGift,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvCoinValue, @NonNull RTextView tvEffectsTag,
      @NonNull TextView tvEffectsTime, @NonNull TextView tvGiftCount,
      @NonNull TextView tvGiftLeftTime, @NonNull TextView tvGiftName,
      @NonNull TextView tvProductTag, @NonNull RTextView tvSpecialTag) {
    this.rootView = rootView;
    this.giftLockerPromptTv = giftLockerPromptTv;
    this.imgGift = imgGift;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvCoinValue = tvCoinValue;
    this.tvEffectsTag = tvEffectsTag;
    this.tvEffectsTime = tvEffectsTime;
    this.tvGiftCount = tvGiftCount;
    this.tvGiftLeftTime = tvGiftLeftTime;
    this.tvGiftName = tvGiftName;
    this.tvProductTag = tvProductTag;
    this.tvSpecialTag = tvSpecialTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftLockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; addView below attaches the root when asked,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_locker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftLockerBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that could not be found.
    int id;
    // Lookups run top to bottom and stop at the first null, so only one missing id is reported
    // even if several views are absent; ViewBindings.findChildViewById searches the root's
    // descendants, which lets it find views nested inside layoutTop or layoutBottom as well.
    missingId: {
      id = R.id.gift_locker_prompt_tv;
      TextView giftLockerPromptTv = ViewBindings.findChildViewById(rootView, id);
      if (giftLockerPromptTv == null) {
        break missingId;
      }

      id = R.id.imgGift;
      WebImageProxyView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvCoinValue;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tvEffectsTag;
      // Both tag views are typed RTextView, so the layout must declare them with that class or the
      // assignment from the generic lookup fails with a ClassCastException.
      RTextView tvEffectsTag = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsTag == null) {
        break missingId;
      }

      id = R.id.tvEffectsTime;
      TextView tvEffectsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectsTime == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvGiftLeftTime;
      TextView tvGiftLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLeftTime == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tvProductTag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      id = R.id.tvSpecialTag;
      RTextView tvSpecialTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialTag == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ItemGiftLockerBinding((ConstraintLayout) rootView, giftLockerPromptTv, imgGift,
          layoutBottom, layoutTop, tvCoinValue, tvEffectsTag, tvEffectsTime, tvGiftCount,
          tvGiftLeftTime, tvGiftName, tvProductTag, tvSpecialTag);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view, for example ending in id/tvGiftName when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
