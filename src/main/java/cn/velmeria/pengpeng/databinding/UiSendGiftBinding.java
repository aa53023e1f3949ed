/*
 * Gives typed access to the views of the gift-sending layout, so callers can use them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which end in bind, or passes an already inflated root straight to bind. bind looks up
 * twenty-seven child views in a fixed order and stops at the first id it can't find, so a binding
 * it returns has every field set. The root must be a ConstraintLayout, because bind casts it to
 * that type. All fields are final and assigned once, in the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import common.widget.SafeRtlViewPager;

import gift.widget.GiftShopPageIndicator;
import gift.widget.SeriesGiftSelectView;

import image.view.WebImageProxyView;

/**
 * Instances come only from bind, because the constructor is private, so no caller can build a
 * binding that lacks some of its views.
 */
public final class UiSendGiftBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private and exposed only through getRoot, which returns
   * it typed as ConstraintLayout instead of a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout giftDescLayout;

  @NonNull
  public final RLinearLayout giftInfoBtnLl;

  @NonNull
  public final WebImageProxyView giftInfoIv;

  @NonNull
  public final LinearLayout giftInfoLl;

  @NonNull
  public final ControllableMarquee giftInfoTv;

  @NonNull
  public final LinearLayout giftListLayout;

  @NonNull
  public final CheckBox giftSendAllUser;

  @NonNull
  public final RelativeLayout giftSendAllUserLayout;

  /**
   * Bound here only as a view: nothing in this class sets an adapter or layout manager on it, so
   * the caller has to attach them before it shows items.
   */
  @NonNull
  public final RecyclerView giftSendAllUserRecyclerview;

  @NonNull
  public final LinearLayout giftSendSingleUserLayout;

  @NonNull
  public final GiftShopPageIndicator giftSendTab;

  @NonNull
  public final SafeRtlViewPager giftSendViewPager;

  @NonNull
  public final ConstraintLayout giftSloganCl;

  @NonNull
  public final WebImageProxyView giftSloganIcon;

  @NonNull
  public final ImageView huaYuBroadcastIcon;

  @NonNull
  public final WebImageProxyView huaYuGiftImage;

  @NonNull
  public final Space huaYuGiftSpacer;

  @NonNull
  public final Space huaYuGiftSpacer1;

  @NonNull
  public final TextView huaYuText;

  @NonNull
  public final ImageView ivGiftHelp;

  @NonNull
  public final ConstraintLayout layoutHuaYu;

  @NonNull
  public final TextView sendToText;

  @NonNull
  public final SeriesGiftSelectView seriesGiftSelectView;

  @NonNull
  public final WebImageProxyView singleUserAvatar;

  @NonNull
  public final TextView singleUserName;

  @NonNull
  public final Space space;

  @NonNull
  public final ControllableMarquee tvGiftDesc;

  /**
   * Only bind calls this, and only after every lookup succeeded, so it stores its arguments
   * without checks. Many parameters share a type, so a swapped pair in bind's argument list would
   * still compile and put a view in the wrong field; the order here and there must stay in step.
   */
  private UiSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout giftDescLayout, @NonNull RLinearLayout giftInfoBtnLl,
      @NonNull WebImageProxyView giftInfoIv, @NonNull LinearLayout giftInfoLl,
      @NonNull ControllableMarquee giftInfoTv, @NonNull LinearLayout giftListLayout,
      @NonNull CheckBox giftSendAllUser, @NonNull RelativeLayout giftSendAllUserLayout,
      @NonNull RecyclerView giftSendAllUserRecyclerview,
      @NonNull LinearLayout giftSendSingleUserLayout, @NonNull GiftShopPageIndicator giftSendTab,
      @NonNull SafeRtlViewPager giftSendViewPager, @NonNull ConstraintLayout giftSloganCl,
      @NonNull WebImageProxyView giftSloganIcon, @NonNull ImageView huaYuBroadcastIcon,
      @NonNull WebImageProxyView huaYuGiftImage, @NonNull Space huaYuGiftSpacer,
      @NonNull Space huaYuGiftSpacer1, @NonNull TextView huaYuText, @NonNull ImageView ivGiftHelp,
      @NonNull ConstraintLayout layoutHuaYu, @NonNull TextView sendToText,
      @NonNull SeriesGiftSelectView seriesGiftSelectView, @NonNull WebImageProxyView singleUserAvatar,
      @NonNull TextView singleUserName, @NonNull Space space,
      @NonNull ControllableMarquee tvGiftDesc) {
    this.rootView = rootView;
    this.giftDescLayout = giftDescLayout;
    this.giftInfoBtnLl = giftInfoBtnLl;
    this.giftInfoIv = giftInfoIv;
    this.giftInfoLl = giftInfoLl;
    this.giftInfoTv = giftInfoTv;
    this.giftListLayout = giftListLayout;
    this.giftSendAllUser = giftSendAllUser;
    this.giftSendAllUserLayout = giftSendAllUserLayout;
    this.giftSendAllUserRecyclerview = giftSendAllUserRecyclerview;
    this.giftSendSingleUserLayout = giftSendSingleUserLayout;
    this.giftSendTab = giftSendTab;
    this.giftSendViewPager = giftSendViewPager;
    this.giftSloganCl = giftSloganCl;
    this.giftSloganIcon = giftSloganIcon;
    this.huaYuBroadcastIcon = huaYuBroadcastIcon;
    this.huaYuGiftImage = huaYuGiftImage;
    this.huaYuGiftSpacer = huaYuGiftSpacer;
    this.huaYuGiftSpacer1 = huaYuGiftSpacer1;
    this.huaYuText = huaYuText;
    this.ivGiftHelp = ivGiftHelp;
    this.layoutHuaYu = layoutHuaYu;
    this.sendToText = sendToText;
    this.seriesGiftSelectView = seriesGiftSelectView;
    this.singleUserAvatar = singleUserAvatar;
    this.singleUserName = singleUserName;
    this.space = space;
    this.tvGiftDesc = tvGiftDesc;
  }

  /**
   * Returns the same root that was passed to bind, which is the view a caller attaches or shows;
   * every field points into its subtree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no container to build LayoutParams
   * from, and the caller has to attach the root itself.
   */
  @NonNull
  public static UiSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the LayoutParams for the root even when attachToParent is false.
   * attachToParent true requires a non-null parent, since the view is added to it with addView.
   */
  @NonNull
  public static UiSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater returns the parent instead
    // of the inflated view, and bind needs the layout's own root. For example, inflating into a
    // FrameLayout with true would hand bind the FrameLayout, and the cast to ConstraintLayout
    // would fail.
    View root = inflater.inflate(R.layout.ui_send_gift, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same attached result while still binding the
      // inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere, as long as its subtree holds all the ids
   * below. It returns a new binding on success and throws NullPointerException naming the resource
   * of the first missing id.
   */
  @NonNull
  public static UiSendGiftBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each step sets id first, then looks up the view and breaks out on null, so the return at the
    // end of the block is reached only when every lookup found a view. Because lookups run in this
    // order, when several ids are absent only the first one in this order is reported.
    missingId: {
      id = R.id.gift_desc_layout;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. Its return type is inferred from the variable, so a view of the wrong class fails with
      // ClassCastException, not null.
      LinearLayout giftDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftDescLayout == null) {
        break missingId;
      }

      id = R.id.gift_info_btn_ll;
      RLinearLayout giftInfoBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoBtnLl == null) {
        break missingId;
      }

      id = R.id.gift_info_iv;
      WebImageProxyView giftInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoIv == null) {
        break missingId;
      }

      id = R.id.gift_info_ll;
      LinearLayout giftInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoLl == null) {
        break missingId;
      }

      id = R.id.gift_info_tv;
      ControllableMarquee giftInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoTv == null) {
        break missingId;
      }

      id = R.id.giftListLayout;
      LinearLayout giftListLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftListLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_all_user;
      CheckBox giftSendAllUser = ViewBindings.findChildViewById(rootView, id);
      if (giftSendAllUser == null) {
        break missingId;
      }

      id = R.id.gift_send_all_user_layout;
      RelativeLayout giftSendAllUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSendAllUserLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_all_user_recyclerview;
      RecyclerView giftSendAllUserRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (giftSendAllUserRecyclerview == null) {
        break missingId;
      }

      id = R.id.gift_send_single_user_layout;
      LinearLayout giftSendSingleUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftSendSingleUserLayout == null) {
        break missingId;
      }

      id = R.id.gift_send_tab;
      GiftShopPageIndicator giftSendTab = ViewBindings.findChildViewById(rootView, id);
      if (giftSendTab == null) {
        break missingId;
      }

      id = R.id.gift_send_view_pager;
      SafeRtlViewPager giftSendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftSendViewPager == null) {
        break missingId;
      }

      id = R.id.gift_slogan_cl;
      ConstraintLayout giftSloganCl = ViewBindings.findChildViewById(rootView, id);
      if (giftSloganCl == null) {
        break missingId;
      }

      id = R.id.gift_slogan_icon;
      WebImageProxyView giftSloganIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftSloganIcon == null) {
        break missingId;
      }

      id = R.id.hua_yu_broadcast_icon;
      ImageView huaYuBroadcastIcon = ViewBindings.findChildViewById(rootView, id);
      if (huaYuBroadcastIcon == null) {
        break missingId;
      }

      id = R.id.hua_yu_gift_image;
      WebImageProxyView huaYuGiftImage = ViewBindings.findChildViewById(rootView, id);
      if (huaYuGiftImage == null) {
        break missingId;
      }

      id = R.id.hua_yu_gift_spacer;
      Space huaYuGiftSpacer = ViewBindings.findChildViewById(rootView, id);
      if (huaYuGiftSpacer == null) {
        break missingId;
      }

      id = R.id.hua_yu_gift_spacer1;
      Space huaYuGiftSpacer1 = ViewBindings.findChildViewById(rootView, id);
      if (huaYuGiftSpacer1 == null) {
        break missingId;
      }

      id = R.id.hua_yu_text;
      TextView huaYuText = ViewBindings.findChildViewById(rootView, id);
      if (huaYuText == null) {
        break missingId;
      }

      id = R.id.iv_gift_help;
      ImageView ivGiftHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftHelp == null) {
        break missingId;
      }

      id = R.id.layout_hua_yu;
      ConstraintLayout layoutHuaYu = ViewBindings.findChildViewById(rootView, id);
      if (layoutHuaYu == null) {
        break missingId;
      }

      id = R.id.send_to_text;
      TextView sendToText = ViewBindings.findChildViewById(rootView, id);
      if (sendToText == null) {
        break missingId;
      }

      id = R.id.series_gift_select_view;
      SeriesGiftSelectView seriesGiftSelectView = ViewBindings.findChildViewById(rootView, id);
      if (seriesGiftSelectView == null) {
        break missingId;
      }

      id = R.id.single_user_avatar;
      WebImageProxyView singleUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleUserAvatar == null) {
        break missingId;
      }

      id = R.id.single_user_name;
      TextView singleUserName = ViewBindings.findChildViewById(rootView, id);
      if (singleUserName == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_gift_desc;
      ControllableMarquee tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      // Reached only when all twenty-seven views were found. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException for any other root, even though every
      // lookup succeeded.
      return new UiSendGiftBinding((ConstraintLayout) rootView, giftDescLayout, giftInfoBtnLl,
          giftInfoIv, giftInfoLl, giftInfoTv, giftListLayout, giftSendAllUser,
          giftSendAllUserLayout, giftSendAllUserRecyclerview, giftSendSingleUserLayout, giftSendTab,
          giftSendViewPager, giftSloganCl, giftSloganIcon, huaYuBroadcastIcon, huaYuGiftImage,
          huaYuGiftSpacer, huaYuGiftSpacer1, huaYuText, ivGiftHelp, layoutHuaYu, sendToText,
          seriesGiftSelectView, singleUserAvatar, singleUserName, space, tvGiftDesc);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns the int
    // into its full package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers can rely on every field of a returned binding
    // being present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
