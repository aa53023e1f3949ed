/*
 * Binds the layout item_daily_sign_in_reward_seven to typed references for its ten required child
 * views. Both inflate overloads build the view tree and pass its root to bind. bind looks the
 * children up by id in a fixed order and either builds the holder or throws, naming the first id
 * it could not find. Callers then reach the children through the public final fields and the root
 * through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDailySignInRewardSevenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what the ViewBinding interface
   * requires.
   */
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
  public final Guideline guide;

  @NonNull
  public final ConstraintLayout origin;

  @NonNull
  public final ImageView signedMask;

  @NonNull
  public final AppCompatTextView supplementFlag;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; all fields are final, so the references never change after binding.
   */
  private ItemDailySignInRewardSevenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView animCoin, @NonNull ImageView backgroundIv, @NonNull TextView dayNum,
      @NonNull ImageView giftImg, @NonNull TextView goldAmount, @NonNull ImageView gou,
      @NonNull Guideline guide, @NonNull ConstraintLayout origin, @NonNull ImageView signedMask,
      @NonNull AppCompatTextView supplementFlag) {
    this.rootView = rootView;
    this.animCoin = animCoin;
    this.backgroundIv = backgroundIv;
    this.dayNum = dayNum;
    this.giftImg = giftImg;
    this.goldAmount = goldAmount;
    this.gou = gou;
    this.guide = guide;
    this.origin = origin;
    this.signedMask = signedMask;
    this.supplementFlag = supplementFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailySignInRewardSevenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to generate layout params from, so use the
    // three-argument form when the item goes into a list or other container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailySignInRewardSevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and
    // attaching is done explicitly below; when attachToParent is true, parent must be non-null
    // because it receives addView.
    View root = inflater.inflate(R.layout.item_daily_sign_in_reward_seven, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailySignInRewardSevenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block and falls through to the throw with id still holding the resource
    // that was not found. For example, if animCoin and backgroundIv resolve but dayNum does not,
    // the message names the dayNum id and none of the seven later lookups run.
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

      id = R.id.guide;
      // The result of the generic lookup is cast to the declared type on assignment, so a view
      // with this id but a different class fails with ClassCastException here.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.origin;
      ConstraintLayout origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new ItemDailySignInRewardSevenBinding((ConstraintLayout) rootView, animCoin,
          backgroundIv, dayNum, giftImg, goldAmount, gou, guide, origin, signedMask,
          supplementFlag);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
