/*
 * Binds one ornament detail item layout whose root is a LinearLayout and exposes its twenty-one
 * children as public final fields. Among them are a background view, a click view, a gray mask,
 * the ornament icon, cost, CP and warm value texts, unlock and limit labels, action buttons and
 * two suit name views. Both inflate overloads inflate
 * R.layout.layout_cp_house_ornament_detail_item and pass the root to bind. bind checks every child
 * in a fixed order and calls the private constructor only when none is missing; otherwise it
 * throws, naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Each instance belongs to the single inflated view tree it was bound from; binding a second tree
 * needs a second call to bind.
 */
public final class LayoutCpHouseOrnamentDetailItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clContentRoot;

  /**
   * Typed as a plain View, so the lookup accepts whatever view class the layout declares under
   * this id.
   */
  @NonNull
  public final View clickView;

  @NonNull
  public final AppCompatImageView grayMaskView;

  @NonNull
  public final AppCompatImageView ivActionBtn2;

  @NonNull
  public final AppCompatImageView ivDynamicTag;

  @NonNull
  public final WebImageProxyView ivOrnamentIcon;

  @NonNull
  public final LinearLayout llCostCoins;

  @NonNull
  public final LinearLayout llCpValue;

  @NonNull
  public final LinearLayout suitActionLL;

  @NonNull
  public final AppCompatTextView tvActionBtn;

  @NonNull
  public final AppCompatTextView tvActivityUnlock;

  @NonNull
  public final AppCompatTextView tvCostCoins;

  @NonNull
  public final AppCompatTextView tvCpValue;

  @NonNull
  public final AppCompatTextView tvGiftBagUnlock;

  @NonNull
  public final AppCompatTextView tvLimitTime;

  @NonNull
  public final AppCompatTextView tvOrnamentName;

  /**
   * Declared as an AppCompatImageView, not a text view, despite its prefix.
   */
  @NonNull
  public final AppCompatImageView tvSeeBtn;

  @NonNull
  public final AppCompatTextView tvSuitName;

  /**
   * A ControllableMarquee, unlike tvSuitName above, which is a plain AppCompatTextView; the lookup
   * for this id fails with ClassCastException if the layout declares another class.
   */
  @NonNull
  public final ControllableMarquee tvSuitName2;

  @NonNull
  public final AppCompatTextView tvWarmValue;

  /**
   * Private; bind calls it only once all twenty-one lookups have returned views, which keeps every
   * field non-null.
   */
  private LayoutCpHouseOrnamentDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull View bgView, @NonNull ConstraintLayout clContentRoot, @NonNull View clickView,
      @NonNull AppCompatImageView grayMaskView, @NonNull AppCompatImageView ivActionBtn2,
      @NonNull AppCompatImageView ivDynamicTag, @NonNull WebImageProxyView ivOrnamentIcon,
      @NonNull LinearLayout llCostCoins, @NonNull LinearLayout llCpValue,
      @NonNull LinearLayout suitActionLL, @NonNull AppCompatTextView tvActionBtn,
      @NonNull AppCompatTextView tvActivityUnlock, @NonNull AppCompatTextView tvCostCoins,
      @NonNull AppCompatTextView tvCpValue, @NonNull AppCompatTextView tvGiftBagUnlock,
      @NonNull AppCompatTextView tvLimitTime, @NonNull AppCompatTextView tvOrnamentName,
      @NonNull AppCompatImageView tvSeeBtn, @NonNull AppCompatTextView tvSuitName,
      @NonNull ControllableMarquee tvSuitName2, @NonNull AppCompatTextView tvWarmValue) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clContentRoot = clContentRoot;
    this.clickView = clickView;
    this.grayMaskView = grayMaskView;
    this.ivActionBtn2 = ivActionBtn2;
    this.ivDynamicTag = ivDynamicTag;
    this.ivOrnamentIcon = ivOrnamentIcon;
    this.llCostCoins = llCostCoins;
    this.llCpValue = llCpValue;
    this.suitActionLL = suitActionLL;
    this.tvActionBtn = tvActionBtn;
    this.tvActivityUnlock = tvActivityUnlock;
    this.tvCostCoins = tvCostCoins;
    this.tvCpValue = tvCpValue;
    this.tvGiftBagUnlock = tvGiftBagUnlock;
    this.tvLimitTime = tvLimitTime;
    this.tvOrnamentName = tvOrnamentName;
    this.tvSeeBtn = tvSeeBtn;
    this.tvSuitName = tvSuitName;
    this.tvSuitName2 = tvSuitName2;
    this.tvWarmValue = tvWarmValue;
  }

  /**
   * The result is typed as LinearLayout, so callers can use LinearLayout members without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's XML layout params are dropped and the
   * caller must add the view and supply params.
   */
  @NonNull
  public static LayoutCpHouseOrnamentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseOrnamentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. The parent is used
    // only to build layout params, and the explicit add below does the attaching.
    View root = inflater.inflate(R.layout.layout_cp_house_ornament_detail_item, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this throws NullPointerException and no
      // binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a LinearLayout holding these twenty-one ids, whether it came
   * from the inflate methods or elsewhere.
   */
  @NonNull
  public static LayoutCpHouseOrnamentDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // The labeled block lets any failed lookup skip straight to the throw with id still set to the
    // id that failed. For instance, a layout lacking llCpValue passes the first eight checks and
    // stops at the ninth.
    missingId: {
      id = R.id.bgView;
      // Searches only below the root, so an id carried by the root itself would not be found here.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.clContentRoot;
      ConstraintLayout clContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (clContentRoot == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.grayMaskView;
      AppCompatImageView grayMaskView = ViewBindings.findChildViewById(rootView, id);
      if (grayMaskView == null) {
        break missingId;
      }

      id = R.id.ivActionBtn2;
      AppCompatImageView ivActionBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBtn2 == null) {
        break missingId;
      }

      id = R.id.ivDynamicTag;
      AppCompatImageView ivDynamicTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicTag == null) {
        break missingId;
      }

      id = R.id.ivOrnamentIcon;
      WebImageProxyView ivOrnamentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOrnamentIcon == null) {
        break missingId;
      }

      id = R.id.llCostCoins;
      LinearLayout llCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCostCoins == null) {
        break missingId;
      }

      id = R.id.llCpValue;
      LinearLayout llCpValue = ViewBindings.findChildViewById(rootView, id);
      if (llCpValue == null) {
        break missingId;
      }

      id = R.id.suitActionLL;
      LinearLayout suitActionLL = ViewBindings.findChildViewById(rootView, id);
      if (suitActionLL == null) {
        break missingId;
      }

      id = R.id.tvActionBtn;
      AppCompatTextView tvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtn == null) {
        break missingId;
      }

      id = R.id.tvActivityUnlock;
      AppCompatTextView tvActivityUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUnlock == null) {
        break missingId;
      }

      id = R.id.tvCostCoins;
      AppCompatTextView tvCostCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCostCoins == null) {
        break missingId;
      }

      id = R.id.tvCpValue;
      AppCompatTextView tvCpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpValue == null) {
        break missingId;
      }

      id = R.id.tvGiftBagUnlock;
      AppCompatTextView tvGiftBagUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftBagUnlock == null) {
        break missingId;
      }

      id = R.id.tvLimitTime;
      AppCompatTextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tvOrnamentName;
      AppCompatTextView tvOrnamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrnamentName == null) {
        break missingId;
      }

      id = R.id.tvSeeBtn;
      AppCompatImageView tvSeeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeBtn == null) {
        break missingId;
      }

      id = R.id.tvSuitName;
      AppCompatTextView tvSuitName = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName == null) {
        break missingId;
      }

      id = R.id.tvSuitName2;
      ControllableMarquee tvSuitName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitName2 == null) {
        break missingId;
      }

      id = R.id.tvWarmValue;
      AppCompatTextView tvWarmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWarmValue == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new LayoutCpHouseOrnamentDetailItemBinding((LinearLayout) rootView, bgView,
          clContentRoot, clickView, grayMaskView, ivActionBtn2, ivDynamicTag, ivOrnamentIcon,
          llCostCoins, llCpValue, suitActionLL, tvActionBtn, tvActivityUnlock, tvCostCoins,
          tvCpValue, tvGiftBagUnlock, tvLimitTime, tvOrnamentName, tvSeeBtn, tvSuitName, tvSuitName2,
          tvWarmValue);
    }
    // getResourceName maps the int id back to its package:type/entry text so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
