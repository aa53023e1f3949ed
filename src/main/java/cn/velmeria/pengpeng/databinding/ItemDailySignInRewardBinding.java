/*
 * Binds the item_daily_sign_in_reward layout to nine typed fields: three TextViews, five
 * ImageViews and an AppCompatTextView. inflate creates the tree and hands its root to bind. bind
 * looks up all nine ids in alphabetical field order and throws on the first absent one. Otherwise
 * it builds an instance whose fields are all non-null, and getRoot gives the ConstraintLayout that
 * holds them.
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

public final class ItemDailySignInRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView animCoin;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final TextView dayNum;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView goldAmount;

  @NonNull
  public final ImageView gou;

  @NonNull
  public final ImageView rewardImg;

  @NonNull
  public final ImageView signedMask;

  /**
   * Typed as AppCompatTextView rather than TextView, so the layout must declare a view assignable
   * to that class. Otherwise the generic result of findChildViewById fails with ClassCastException
   * at its assignment in bind.
   */
  @NonNull
  public final AppCompatTextView supplementFlag;

  private ItemDailySignInRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animCoin, @NonNull ImageView backgroundIv, @NonNull TextView dayNum,
      @NonNull ImageView giftImg, @NonNull TextView goldAmount, @NonNull ImageView gou,
      @NonNull ImageView rewardImg, @NonNull ImageView signedMask,
      @NonNull AppCompatTextView supplementFlag) {
    this.rootView = rootView;
    this.animCoin = animCoin;
    this.backgroundIv = backgroundIv;
    this.dayNum = dayNum;
    this.giftImg = giftImg;
    this.goldAmount = goldAmount;
    this.gou = gou;
    this.rewardImg = rewardImg;
    this.signedMask = signedMask;
    this.supplementFlag = supplementFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so inflate returns this layout's root and not the parent. A true
    // attachToParent then adds the root explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInRewardBinding bind(@NonNull View rootView) {
    int id;
    // id changes before each of the nine lookups, so on a break it holds the missing view's id.
    // Only the first missing view in field order is reported.
    missingId: {
      id = R.id.animCoin;
      TextView animCoin = ViewBindings.findChildViewById(rootView, id);
      if (animCoin == null) {
        break missingId;
      }

      id = R.id.backgroundIv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.dayNum;
      TextView dayNum = ViewBindings.findChildViewById(rootView, id);
      if (dayNum == null) {
        break missingId;
      }

      id = R.id.giftImg;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.goldAmount;
      TextView goldAmount = ViewBindings.findChildViewById(rootView, id);
      if (goldAmount == null) {
        break missingId;
      }

      id = R.id.gou;
      ImageView gou = ViewBindings.findChildViewById(rootView, id);
      if (gou == null) {
        break missingId;
      }

      id = R.id.rewardImg;
      ImageView rewardImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.signedMask;
      ImageView signedMask = ViewBindings.findChildViewById(rootView, id);
      if (signedMask == null) {
        break missingId;
      }

      id = R.id.supplementFlag;
      AppCompatTextView supplementFlag = ViewBindings.findChildViewById(rootView, id);
      if (supplementFlag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs rootView to be a
      // ConstraintLayout.
      return new ItemDailySignInRewardBinding((ConstraintLayout) rootView, animCoin, backgroundIv,
          dayNum, giftImg, goldAmount, gou, rewardImg, signedMask, supplementFlag);
    }
    // getResourceName maps id to its package:type/entry name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
