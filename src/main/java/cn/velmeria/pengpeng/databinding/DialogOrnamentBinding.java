/*
 * Binds the dialog_ornament layout, exposing nineteen views plus the RelativeLayout root as public
 * final fields. inflate builds the tree and passes its root to bind. bind searches the tree for
 * eighteen ids in a fixed order and takes the root itself as layoutOrnament. If every lookup
 * succeeds, the private constructor stores the views; otherwise bind stops at the first absent id
 * and throws, so it never returns a partly filled binding. Each id must be declared in the layout
 * with the class its field expects.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import image.view.CircleWebImageProxyView;

import ornament.widget.OrnamentFlyView;

public final class DialogOrnamentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btExchange;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final OrnamentAvatarView iconAvatar;

  @NonNull
  public final ImageView ivPayIcon;

  /**
   * Same object as the root that getRoot() returns; bind assigns it from rootView rather than
   * searching by id.
   */
  @NonNull
  public final RelativeLayout layoutOrnament;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final YWRecyclerView payOptionRecyclerView;

  /**
   * The friend-card views come in matched One/Two sets of container, avatar and select icon, and
   * each view is looked up by its own id.
   */
  @NonNull
  public final CircleWebImageProxyView profileUserCardFriendAvatarOne;

  @NonNull
  public final CircleWebImageProxyView profileUserCardFriendAvatarTwo;

  @NonNull
  public final LinearLayout profileUserCardFriendLayout;

  @NonNull
  public final RelativeLayout profileUserCardFriendOne;

  @NonNull
  public final ImageView profileUserCardFriendSelectOne;

  @NonNull
  public final ImageView profileUserCardFriendSelectTwo;

  @NonNull
  public final RelativeLayout profileUserCardFriendTwo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipPriceVipIndicate;

  private DialogOrnamentBinding(@NonNull RelativeLayout rootView, @NonNull Button btExchange,
      @NonNull Button btnClose, @NonNull ViewFlipper flipper, @NonNull OrnamentAvatarView iconAvatar,
      @NonNull ImageView ivPayIcon, @NonNull RelativeLayout layoutOrnament,
      @NonNull LinearLayout llMoney, @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull YWRecyclerView payOptionRecyclerView,
      @NonNull CircleWebImageProxyView profileUserCardFriendAvatarOne,
      @NonNull CircleWebImageProxyView profileUserCardFriendAvatarTwo,
      @NonNull LinearLayout profileUserCardFriendLayout,
      @NonNull RelativeLayout profileUserCardFriendOne,
      @NonNull ImageView profileUserCardFriendSelectOne,
      @NonNull ImageView profileUserCardFriendSelectTwo,
      @NonNull RelativeLayout profileUserCardFriendTwo, @NonNull TextView tvPrice,
      @NonNull TextView tvTitle, @NonNull TextView tvVipPriceVipIndicate) {
    this.rootView = rootView;
    this.btExchange = btExchange;
    this.btnClose = btnClose;
    this.flipper = flipper;
    this.iconAvatar = iconAvatar;
    this.ivPayIcon = ivPayIcon;
    this.layoutOrnament = layoutOrnament;
    this.llMoney = llMoney;
    this.ornamentFlyView = ornamentFlyView;
    this.payOptionRecyclerView = payOptionRecyclerView;
    this.profileUserCardFriendAvatarOne = profileUserCardFriendAvatarOne;
    this.profileUserCardFriendAvatarTwo = profileUserCardFriendAvatarTwo;
    this.profileUserCardFriendLayout = profileUserCardFriendLayout;
    this.profileUserCardFriendOne = profileUserCardFriendOne;
    this.profileUserCardFriendSelectOne = profileUserCardFriendSelectOne;
    this.profileUserCardFriendSelectTwo = profileUserCardFriendSelectTwo;
    this.profileUserCardFriendTwo = profileUserCardFriendTwo;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvVipPriceVipIndicate = tvVipPriceVipIndicate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the layout_
    // attributes on the root element are not applied when it inflates.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned View is this layout's root; if the inflater were told
    // to attach, it would return the parent and bind would search the wrong tree. When
    // attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_ornament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the view being searched for, so after a break it names the first missing one. The
    // order here, bt_exchange first and tv_vip_price_vip_indicate last, decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.bt_exchange;
      Button btExchange = ViewBindings.findChildViewById(rootView, id);
      if (btExchange == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      OrnamentAvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pay_icon;
      ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayIcon == null) {
        break missingId;
      }

      // layoutOrnament is the root view itself, cast without a check. A root that is not a
      // RelativeLayout throws ClassCastException here, after the first five lookups have already
      // passed.
      RelativeLayout layoutOrnament = (RelativeLayout) rootView;

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.pay_option_recycler_view;
      YWRecyclerView payOptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payOptionRecyclerView == null) {
        break missingId;
      }

      // The avatar is typed as CircleWebImageProxyView. A view with this id but of another class
      // fails the assignment with ClassCastException instead of taking the missing-id branch.
      id = R.id.profile_user_card_friend_avatar_one;
      CircleWebImageProxyView profileUserCardFriendAvatarOne = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendAvatarOne == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_avatar_two;
      CircleWebImageProxyView profileUserCardFriendAvatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendAvatarTwo == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_layout;
      LinearLayout profileUserCardFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendLayout == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_one;
      RelativeLayout profileUserCardFriendOne = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendOne == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_select_one;
      ImageView profileUserCardFriendSelectOne = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendSelectOne == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_select_two;
      ImageView profileUserCardFriendSelectTwo = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendSelectTwo == null) {
        break missingId;
      }

      id = R.id.profile_user_card_friend_two;
      RelativeLayout profileUserCardFriendTwo = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCardFriendTwo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_vip_indicate;
      TextView tvVipPriceVipIndicate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceVipIndicate == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbours share a type
      // (two Buttons, pairs of ImageViews and RelativeLayouts, three TextViews), so a swap would
      // still compile and put the wrong view in a field.
      return new DialogOrnamentBinding((RelativeLayout) rootView, btExchange, btnClose, flipper,
          iconAvatar, ivPayIcon, layoutOrnament, llMoney, ornamentFlyView, payOptionRecyclerView,
          profileUserCardFriendAvatarOne, profileUserCardFriendAvatarTwo, profileUserCardFriendLayout,
          profileUserCardFriendOne, profileUserCardFriendSelectOne, profileUserCardFriendSelectTwo,
          profileUserCardFriendTwo, tvPrice, tvTitle, tvVipPriceVipIndicate);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message, and itself throws Resources.NotFoundException if the
    // root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
