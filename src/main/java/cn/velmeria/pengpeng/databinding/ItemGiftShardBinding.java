/*
 * Wraps the item_gift_shard layout, a ConstraintLayout root holding a gift image, gift name, coin
 * value, product tag and shard count texts, in one object with a typed field per child. Callers
 * either use one of the two inflate overloads, which both finish in bind, or pass an already
 * inflated root straight to bind. bind looks up each required child in a fixed order and either
 * returns a binding whose fields are all set or throws. Code that holds an instance can therefore
 * use every field without null checks.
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

import image.view.WebImageProxyView;

/**
 * Instances come only from bind through the private constructor, so every field points into the
 * same view tree as the root.
 */
public final class ItemGiftShardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView giftShardCntTv;

  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvProductTag;

  private ItemGiftShardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView giftShardCntTv, @NonNull WebImageProxyView imgGift,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvCoinValue, @NonNull TextView tvGiftName, @NonNull TextView tvProductTag) {
    this.rootView = rootView;
    this.giftShardCntTv = giftShardCntTv;
    this.imgGift = imgGift;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.tvCoinValue = tvCoinValue;
    this.tvGiftName = tvGiftName;
    this.tvProductTag = tvProductTag;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to reach
   * layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ItemGiftShardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root, but attaching happens by hand only when
   * attachToParent is true. A true flag requires a non-null parent, since addView is then called
   * on it.
   */
  @NonNull
  public static ItemGiftShardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach and
    // happens at most once.
    View root = inflater.inflate(R.layout.item_gift_shard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere, for example one being reused by a list.
   * Throws NullPointerException naming the first missing id, or ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static ItemGiftShardBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves the failed id behind. For example, if
    // gift_shard_cnt_tv is found but imgGift is not, the message names imgGift and the later views
    // are never checked.
    missingId: {
      id = R.id.gift_shard_cnt_tv;
      TextView giftShardCntTv = ViewBindings.findChildViewById(rootView, id);
      if (giftShardCntTv == null) {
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

      // Reached only when all seven lookups succeeded.
      return new ItemGiftShardBinding((ConstraintLayout) rootView, giftShardCntTv, imgGift,
          layoutBottom, layoutTop, tvCoinValue, tvGiftName, tvProductTag);
    }
    // getResourceName returns the full package:type/name form, which makes the message identify
    // the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
