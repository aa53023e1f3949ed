/*
 * Holds typed references to the 23 child views of the home variant of the farm header, a layout
 * rooted in a ConstraintLayout. It has the same fields and lookup order as LayoutFarmHeaderBinding
 * but inflates layout_farm_header_home. inflate always hands the new view to bind. bind resolves
 * every id in turn and constructs the holder only once all of them are found. Otherwise it throws
 * on the first missing id, so no partly filled holder is ever returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * A ViewBinding whose fields are all final and all guaranteed non-null by bind. Each field points
 * at a view inside the one root returned by getRoot.
 */
public final class LayoutFarmHeaderHomeBinding implements ViewBinding {
  /**
   * Private root reference, returned as a ConstraintLayout by getRoot rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatar;

  @NonNull
  public final ImageView coin;

  @NonNull
  public final TextView coinAmountText;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final TextView couponAmountText;

  @NonNull
  public final FrameLayout couponPrompt;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final TextView expText;

  @NonNull
  public final ProgressBar farmLevelProgress;

  @NonNull
  public final AppCompatImageView farmOwnerBgImage;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it lists.
   * touristGroup is handled the same way.
   */
  @NonNull
  public final Group friendGroup;

  @NonNull
  public final TextView gainCoinText;

  @NonNull
  public final TextView gainCouponText;

  @NonNull
  public final TextView gainExpText;

  @NonNull
  public final TextView gainStarText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView makeFriend;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView othersFarm;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView starText;

  @NonNull
  public final Group touristGroup;

  @NonNull
  public final AppCompatImageView tvLevelUp;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a view, so no null
   * checks are repeated here.
   */
  private LayoutFarmHeaderHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatar, @NonNull ImageView coin, @NonNull TextView coinAmountText,
      @NonNull ImageView coupon, @NonNull TextView couponAmountText,
      @NonNull FrameLayout couponPrompt, @NonNull ImageView exitBtn, @NonNull TextView expText,
      @NonNull ProgressBar farmLevelProgress, @NonNull AppCompatImageView farmOwnerBgImage,
      @NonNull Group friendGroup, @NonNull TextView gainCoinText, @NonNull TextView gainCouponText,
      @NonNull TextView gainExpText, @NonNull TextView gainStarText, @NonNull TextView levelText,
      @NonNull TextView makeFriend, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView othersFarm, @NonNull ImageView star, @NonNull TextView starText,
      @NonNull Group touristGroup, @NonNull AppCompatImageView tvLevelUp) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.coin = coin;
    this.coinAmountText = coinAmountText;
    this.coupon = coupon;
    this.couponAmountText = couponAmountText;
    this.couponPrompt = couponPrompt;
    this.exitBtn = exitBtn;
    this.expText = expText;
    this.farmLevelProgress = farmLevelProgress;
    this.farmOwnerBgImage = farmOwnerBgImage;
    this.friendGroup = friendGroup;
    this.gainCoinText = gainCoinText;
    this.gainCouponText = gainCouponText;
    this.gainExpText = gainExpText;
    this.gainStarText = gainStarText;
    this.levelText = levelText;
    this.makeFriend = makeFriend;
    this.name = name;
    this.othersFarm = othersFarm;
    this.star = star;
    this.starText = starText;
    this.touristGroup = touristGroup;
    this.tvLevelUp = tvLevelUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received; after inflate it is the freshly inflated layout root itself.
    return rootView;
  }

  @NonNull
  public static LayoutFarmHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout params from the root's XML are not
    // applied until the caller places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because attaching there would make it return the
    // parent instead of the new root. The parent is still passed so that the root's layout params
    // match it.
    View root = inflater.inflate(R.layout.layout_farm_header_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run by this point, so a failing bind leaves the view attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFarmHeaderHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.avatar;
      // Searches below the root for this id. The generic result is cast to WebImageProxyView on
      // assignment, so a different view class under the id throws ClassCastException rather than
      // the missing-view exception.
      WebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.coin;
      ImageView coin = ViewBindings.findChildViewById(rootView, id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.coinAmountText;
      TextView coinAmountText = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountText == null) {
        break missingId;
      }

      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponAmountText;
      TextView couponAmountText = ViewBindings.findChildViewById(rootView, id);
      if (couponAmountText == null) {
        break missingId;
      }

      id = R.id.couponPrompt;
      FrameLayout couponPrompt = ViewBindings.findChildViewById(rootView, id);
      if (couponPrompt == null) {
        break missingId;
      }

      id = R.id.exitBtn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.expText;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.farmLevelProgress;
      ProgressBar farmLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (farmLevelProgress == null) {
        break missingId;
      }

      id = R.id.farmOwnerBgImage;
      AppCompatImageView farmOwnerBgImage = ViewBindings.findChildViewById(rootView, id);
      if (farmOwnerBgImage == null) {
        break missingId;
      }

      id = R.id.friendGroup;
      Group friendGroup = ViewBindings.findChildViewById(rootView, id);
      if (friendGroup == null) {
        break missingId;
      }

      id = R.id.gainCoinText;
      TextView gainCoinText = ViewBindings.findChildViewById(rootView, id);
      if (gainCoinText == null) {
        break missingId;
      }

      id = R.id.gainCouponText;
      TextView gainCouponText = ViewBindings.findChildViewById(rootView, id);
      if (gainCouponText == null) {
        break missingId;
      }

      id = R.id.gainExpText;
      TextView gainExpText = ViewBindings.findChildViewById(rootView, id);
      if (gainExpText == null) {
        break missingId;
      }

      id = R.id.gainStarText;
      TextView gainStarText = ViewBindings.findChildViewById(rootView, id);
      if (gainStarText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.makeFriend;
      TextView makeFriend = ViewBindings.findChildViewById(rootView, id);
      if (makeFriend == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.othersFarm;
      AppCompatTextView othersFarm = ViewBindings.findChildViewById(rootView, id);
      if (othersFarm == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.starText;
      TextView starText = ViewBindings.findChildViewById(rootView, id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.touristGroup;
      Group touristGroup = ViewBindings.findChildViewById(rootView, id);
      if (touristGroup == null) {
        break missingId;
      }

      id = R.id.tvLevelUp;
      AppCompatImageView tvLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUp == null) {
        break missingId;
      }

      // Only reached once all 23 views are found. A root passed to bind that is not a
      // ConstraintLayout fails at this cast with ClassCastException.
      return new LayoutFarmHeaderHomeBinding((ConstraintLayout) rootView, avatar, coin,
          coinAmountText, coupon, couponAmountText, couponPrompt, exitBtn, expText,
          farmLevelProgress, farmOwnerBgImage, friendGroup, gainCoinText, gainCouponText,
          gainExpText, gainStarText, levelText, makeFriend, name, othersFarm, star, starText,
          touristGroup, tvLevelUp);
    }
    // Maps the id of the first absent view to its resource name. For instance, a missing starText
    // gives a name ending in id/starText.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just that first missing view, since the block exits before later ids are checked.
    // The exception is unchecked, so callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
