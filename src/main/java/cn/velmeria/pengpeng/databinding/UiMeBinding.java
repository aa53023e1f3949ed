/*
 * Collects the views of the ui_me layout into one object that holds a typed reference to each view
 * it looks up. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass a view that was already inflated straight to bind. bind looks up each
 * required child by resource id in a fixed order. Once every lookup succeeds, it passes the views
 * and the root to the private constructor, which stores them in final fields. If any lookup
 * returns null, no binding is built, and a NullPointerException names the first id that was not
 * found. The object holds nothing but these references, and all of them are fixed at construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RedDotView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import pet.widget.PetPageMeLayout;

import profile.widget.SuperAccountIDView;

/**
 * Instances come only from bind, because the constructor is private. Each public field points at a
 * view inside the tree rooted at getRoot(), found there by the id that bind pairs with it.
 */
public final class UiMeBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. Unlike the other fields, it is not searched for
   * by id. It is what getRoot returns and what the three-argument inflate may add to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentWealthInfo;

  @NonNull
  public final ImageView familyArrow;

  /**
   * Declared as RedDotView, so the element under R.id.family_red_dot must be that class or a
   * subclass. Otherwise the unchecked generic lookup in bind fails with a ClassCastException at
   * the assignment, not with the missing-id exception. The same holds for every other RedDotView
   * field.
   */
  @NonNull
  public final RedDotView familyRedDot;

  @NonNull
  public final TextView familyText;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ImageView gameDataCardArrow;

  @NonNull
  public final RedDotView gameDataCardRedDot;

  @NonNull
  public final TextView gameDataCardText;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final RelativeLayout help;

  /**
   * Like ivSetting and nobleIconNameViewProfile, this field's id is spelled in camel case, so the
   * field name matches the id exactly instead of being converted from snake case.
   */
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final RelativeLayout invitation;

  @NonNull
  public final ImageView invitationArrow;

  @NonNull
  public final RelativeLayout invitationMain;

  /**
   * Required just as invitationMain is. Both ids must exist in the same layout, because bind fails
   * if either one is absent.
   */
  @NonNull
  public final RelativeLayout invitationMainVn;

  @NonNull
  public final TextView invitationText;

  @NonNull
  public final TextView invitationTextContent;

  @NonNull
  public final ImageView ivArrowInviteForMoney;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout layoutBuyCoin;

  @NonNull
  public final RelativeLayout layoutFamily;

  @NonNull
  public final RelativeLayout layoutFarm;

  @NonNull
  public final RelativeLayout layoutGame;

  @NonNull
  public final RelativeLayout layoutInviteForMoney;

  @NonNull
  public final RelativeLayout layoutMyFavorite;

  @NonNull
  public final RelativeLayout layoutTradingBank;

  @NonNull
  public final RelativeLayout layoutVip;

  @NonNull
  public final RelativeLayout layoutWealthRewards;

  /**
   * A LinearLayout bound from R.id.me_info_layout. It is distinct from myInfoLayout, a
   * ConstraintLayout bound from R.id.my_info_layout. Swapping the two ids would surface as a
   * ClassCastException, not as a missing id.
   */
  @NonNull
  public final LinearLayout meInfoLayout;

  @NonNull
  public final ImageView meOrnamentArrow;

  @NonNull
  public final TextView meOrnamentNewLabel;

  @NonNull
  public final RedDotView meSettingsRedDot;

  @NonNull
  public final TextView meSignInMark;

  @NonNull
  public final RedDotView meTaskRedDot;

  /**
   * OrnamentAvatarView is checked only by the cast at assignment in bind. The lookup itself
   * matches the id alone, whatever the element's class.
   */
  @NonNull
  public final OrnamentAvatarView myAvatarOrnament;

  @NonNull
  public final RelativeLayout myFansRl;

  @NonNull
  public final TextView myFansText;

  @NonNull
  public final ImageView myFavoriteIcon;

  @NonNull
  public final RedDotView myFollowRedDot;

  @NonNull
  public final RelativeLayout myFollowRl;

  @NonNull
  public final TextView myFollowText;

  @NonNull
  public final RelativeLayout myGift;

  @NonNull
  public final RedDotView myGiftRedDot;

  @NonNull
  public final TextView myGiftText;

  @NonNull
  public final ImageView myInfoArrow;

  @NonNull
  public final ConstraintLayout myInfoLayout;

  @NonNull
  public final RedDotView myInvitationRedDot;

  @NonNull
  public final TextView myLocation;

  @NonNull
  public final RelativeLayout mySetting;

  @NonNull
  public final TextView mySettingText;

  /**
   * As with the other custom widget fields, changing this element's class in the layout means
   * changing the type here, in the constructor parameter and in the local variable in bind, all
   * together.
   */
  @NonNull
  public final SuperAccountIDView mySuperAccountId;

  @NonNull
  public final RelativeLayout myTask;

  @NonNull
  public final ImageView myTaskCoinIcon;

  /**
   * Mapped from R.id.my_task_text_1. The trailing digit of the id is kept in the field name.
   */
  @NonNull
  public final TextView myTaskText1;

  @NonNull
  public final RedDotView myVisitorRedDot;

  @NonNull
  public final RelativeLayout myVisitorRl;

  @NonNull
  public final TextView myVisitorText;

  @NonNull
  public final ImageView myWalletArrow;

  @NonNull
  public final ImageView myWalletPreferentialIcon;

  /**
   * One of the two ConstraintLayout fields, alongside myInfoLayout. Code that touches layout
   * parameters of these two must use the ConstraintLayout variants rather than the RelativeLayout
   * ones used by most row containers here.
   */
  @NonNull
  public final ConstraintLayout noble;

  @NonNull
  public final ImageView nobleArrow;

  @NonNull
  public final NobleIconNameView nobleIconNameViewProfile;

  @NonNull
  public final ImageView nobleNewLabel;

  @NonNull
  public final ImageView nobleSrc;

  @NonNull
  public final RelativeLayout ornament;

  @NonNull
  public final ImageView ornamentSrc;

  /**
   * Bound like any other field, so the whole view under R.id.pet_page_me_layout must be present in
   * the layout for bind to succeed, even where the screen later hides it.
   */
  @NonNull
  public final PetPageMeLayout petPageMeLayout;

  @NonNull
  public final WebImageProxyView profileBackground;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout track;

  @NonNull
  public final ImageView tradingBankArrow;

  @NonNull
  public final RedDotView tradingBankRedDot;

  @NonNull
  public final TextView tradingBankText;

  @NonNull
  public final TextView tvChongzhi;

  @NonNull
  public final TextView tvGetRedEnvelopes;

  @NonNull
  public final TextView visitorNum;

  @NonNull
  public final ImageView wealthFarmArrow;

  @NonNull
  public final RedDotView wealthFarmRedDot;

  @NonNull
  public final TextView wealthFarmText;

  @NonNull
  public final ImageView wealthRewardsArrow;

  @NonNull
  public final RedDotView wealthRewardsRedDot;

  @NonNull
  public final TextView wealthRewardsText;

  /**
   * Last in lookup order. A layout missing only this view is detected after every earlier lookup
   * has already run and succeeded.
   */
  @NonNull
  public final RedDotView wealthWalletRedDot;

  /**
   * Takes the root plus one argument per field, in the same order as the fields and as the lookups
   * in bind. Several neighbouring parameters share a type, such as the runs of TextView and
   * RelativeLayout. Swapping two of them would still compile but would point fields at the wrong
   * views, so the call at the end of bind must follow this list exactly.
   */
  private UiMeBinding(@NonNull LinearLayout rootView, @NonNull TextView currentWealthInfo,
      @NonNull ImageView familyArrow, @NonNull RedDotView familyRedDot,
      @NonNull TextView familyText, @NonNull TextView fansNum, @NonNull TextView followNum,
      @NonNull ImageView gameDataCardArrow, @NonNull RedDotView gameDataCardRedDot,
      @NonNull TextView gameDataCardText, @NonNull TextView giftNum,
      @NonNull RelativeLayout help, @NonNull ImageView imageView3,
      @NonNull RelativeLayout invitation, @NonNull ImageView invitationArrow,
      @NonNull RelativeLayout invitationMain, @NonNull RelativeLayout invitationMainVn,
      @NonNull TextView invitationText, @NonNull TextView invitationTextContent,
      @NonNull ImageView ivArrowInviteForMoney, @NonNull ImageView ivSetting,
      @NonNull RelativeLayout layoutBuyCoin, @NonNull RelativeLayout layoutFamily,
      @NonNull RelativeLayout layoutFarm, @NonNull RelativeLayout layoutGame,
      @NonNull RelativeLayout layoutInviteForMoney, @NonNull RelativeLayout layoutMyFavorite,
      @NonNull RelativeLayout layoutTradingBank, @NonNull RelativeLayout layoutVip,
      @NonNull RelativeLayout layoutWealthRewards, @NonNull LinearLayout meInfoLayout,
      @NonNull ImageView meOrnamentArrow, @NonNull TextView meOrnamentNewLabel,
      @NonNull RedDotView meSettingsRedDot, @NonNull TextView meSignInMark,
      @NonNull RedDotView meTaskRedDot, @NonNull OrnamentAvatarView myAvatarOrnament,
      @NonNull RelativeLayout myFansRl, @NonNull TextView myFansText,
      @NonNull ImageView myFavoriteIcon, @NonNull RedDotView myFollowRedDot,
      @NonNull RelativeLayout myFollowRl, @NonNull TextView myFollowText,
      @NonNull RelativeLayout myGift, @NonNull RedDotView myGiftRedDot,
      @NonNull TextView myGiftText, @NonNull ImageView myInfoArrow,
      @NonNull ConstraintLayout myInfoLayout, @NonNull RedDotView myInvitationRedDot,
      @NonNull TextView myLocation, @NonNull RelativeLayout mySetting,
      @NonNull TextView mySettingText, @NonNull SuperAccountIDView mySuperAccountId,
      @NonNull RelativeLayout myTask, @NonNull ImageView myTaskCoinIcon,
      @NonNull TextView myTaskText1, @NonNull RedDotView myVisitorRedDot,
      @NonNull RelativeLayout myVisitorRl, @NonNull TextView myVisitorText,
      @NonNull ImageView myWalletArrow, @NonNull ImageView myWalletPreferentialIcon,
      @NonNull ConstraintLayout noble, @NonNull ImageView nobleArrow,
      @NonNull NobleIconNameView nobleIconNameViewProfile, @NonNull ImageView nobleNewLabel,
      @NonNull ImageView nobleSrc, @NonNull RelativeLayout ornament,
      @NonNull ImageView ornamentSrc, @NonNull PetPageMeLayout petPageMeLayout,
      @NonNull WebImageProxyView profileBackground, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout track, @NonNull ImageView tradingBankArrow,
      @NonNull RedDotView tradingBankRedDot, @NonNull TextView tradingBankText,
      @NonNull TextView tvChongzhi, @NonNull TextView tvGetRedEnvelopes,
      @NonNull TextView visitorNum, @NonNull ImageView wealthFarmArrow,
      @NonNull RedDotView wealthFarmRedDot, @NonNull TextView wealthFarmText,
      @NonNull ImageView wealthRewardsArrow, @NonNull RedDotView wealthRewardsRedDot,
      @NonNull TextView wealthRewardsText, @NonNull RedDotView wealthWalletRedDot) {
    // Each assignment stores a reference only. The views stay in their layout tree, and a change
    // made through a field is a change to that on-screen view.
    this.rootView = rootView;
    this.currentWealthInfo = currentWealthInfo;
    this.familyArrow = familyArrow;
    this.familyRedDot = familyRedDot;
    this.familyText = familyText;
    this.fansNum = fansNum;
    this.followNum = followNum;
    this.gameDataCardArrow = gameDataCardArrow;
    this.gameDataCardRedDot = gameDataCardRedDot;
    this.gameDataCardText = gameDataCardText;
    this.giftNum = giftNum;
    this.help = help;
    this.imageView3 = imageView3;
    this.invitation = invitation;
    this.invitationArrow = invitationArrow;
    this.invitationMain = invitationMain;
    this.invitationMainVn = invitationMainVn;
    this.invitationText = invitationText;
    this.invitationTextContent = invitationTextContent;
    this.ivArrowInviteForMoney = ivArrowInviteForMoney;
    this.ivSetting = ivSetting;
    this.layoutBuyCoin = layoutBuyCoin;
    this.layoutFamily = layoutFamily;
    this.layoutFarm = layoutFarm;
    this.layoutGame = layoutGame;
    this.layoutInviteForMoney = layoutInviteForMoney;
    this.layoutMyFavorite = layoutMyFavorite;
    this.layoutTradingBank = layoutTradingBank;
    this.layoutVip = layoutVip;
    this.layoutWealthRewards = layoutWealthRewards;
    this.meInfoLayout = meInfoLayout;
    this.meOrnamentArrow = meOrnamentArrow;
    this.meOrnamentNewLabel = meOrnamentNewLabel;
    this.meSettingsRedDot = meSettingsRedDot;
    this.meSignInMark = meSignInMark;
    this.meTaskRedDot = meTaskRedDot;
    this.myAvatarOrnament = myAvatarOrnament;
    this.myFansRl = myFansRl;
    this.myFansText = myFansText;
    this.myFavoriteIcon = myFavoriteIcon;
    this.myFollowRedDot = myFollowRedDot;
    this.myFollowRl = myFollowRl;
    this.myFollowText = myFollowText;
    this.myGift = myGift;
    this.myGiftRedDot = myGiftRedDot;
    this.myGiftText = myGiftText;
    this.myInfoArrow = myInfoArrow;
    this.myInfoLayout = myInfoLayout;
    this.myInvitationRedDot = myInvitationRedDot;
    this.myLocation = myLocation;
    this.mySetting = mySetting;
    this.mySettingText = mySettingText;
    this.mySuperAccountId = mySuperAccountId;
    this.myTask = myTask;
    this.myTaskCoinIcon = myTaskCoinIcon;
    this.myTaskText1 = myTaskText1;
    this.myVisitorRedDot = myVisitorRedDot;
    this.myVisitorRl = myVisitorRl;
    this.myVisitorText = myVisitorText;
    this.myWalletArrow = myWalletArrow;
    this.myWalletPreferentialIcon = myWalletPreferentialIcon;
    this.noble = noble;
    this.nobleArrow = nobleArrow;
    this.nobleIconNameViewProfile = nobleIconNameViewProfile;
    this.nobleNewLabel = nobleNewLabel;
    this.nobleSrc = nobleSrc;
    this.ornament = ornament;
    this.ornamentSrc = ornamentSrc;
    this.petPageMeLayout = petPageMeLayout;
    this.profileBackground = profileBackground;
    this.rlHeader = rlHeader;
    this.track = track;
    this.tradingBankArrow = tradingBankArrow;
    this.tradingBankRedDot = tradingBankRedDot;
    this.tradingBankText = tradingBankText;
    this.tvChongzhi = tvChongzhi;
    this.tvGetRedEnvelopes = tvGetRedEnvelopes;
    this.visitorNum = visitorNum;
    this.wealthFarmArrow = wealthFarmArrow;
    this.wealthFarmRedDot = wealthFarmRedDot;
    this.wealthFarmText = wealthFarmText;
    this.wealthRewardsArrow = wealthRewardsArrow;
    this.wealthRewardsRedDot = wealthRewardsRedDot;
    this.wealthRewardsText = wealthRewardsText;
    this.wealthWalletRedDot = wealthWalletRedDot;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LinearLayout, so callers can treat
   * the root as a LinearLayout without casting. It returns the same object that was passed to
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes from the XML are therefore not resolved
   * against any container, and the view comes back detached. The caller must add it to a hierarchy
   * itself if it is to be shown.
   */
  @NonNull
  public static UiMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the three-argument method from calling addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout parameters.
   * attachToParent decides only whether the root is then added to parent. Passing true with a null
   * parent throws a NullPointerException from addView.
   */
  @NonNull
  public static UiMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflate call here always passes false, so it returns the layout's own root. With true,
    // LayoutInflater would return parent instead, bind would search from parent, and the final
    // cast would apply to parent rather than to the inflated root.
    View root = inflater.inflate(R.layout.ui_me, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent. It uses the layout parameters the inflater
      // produced from parent above, so the attributes in the XML take effect.
      parent.addView(root);
    }
    // Binding runs after attachment. If bind throws, the inflated root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants include every required id, including one inflated
   * elsewhere, such as by a fragment or an adapter. It throws a NullPointerException for the first
   * id not found, and a ClassCastException if a found view or the root has an unexpected class.
   */
  @NonNull
  public static UiMeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. It is declared outside the labeled block so that,
    // after a break, it still holds the id of the lookup that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below. Only a run in
    // which every lookup succeeds reaches the return inside it. The String declared after the
    // block reuses the name missingId, which Java allows because labels and local variables are in
    // separate namespaces.
    missingId: {
      // Lookups run in the same order as the constructor parameters. For example, if
      // current_wealth_info is present but family_arrow is not, id holds R.id.family_arrow at the
      // break. The exception then names family_arrow, even if later ids are missing too.
      id = R.id.current_wealth_info;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none matches. Its result is cast to the declared type at this assignment.
      TextView currentWealthInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentWealthInfo == null) {
        break missingId;
      }

      id = R.id.family_arrow;
      ImageView familyArrow = ViewBindings.findChildViewById(rootView, id);
      if (familyArrow == null) {
        break missingId;
      }

      id = R.id.family_red_dot;
      RedDotView familyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (familyRedDot == null) {
        break missingId;
      }

      id = R.id.family_text;
      TextView familyText = ViewBindings.findChildViewById(rootView, id);
      if (familyText == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.game_data_card_arrow;
      ImageView gameDataCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (gameDataCardArrow == null) {
        break missingId;
      }

      id = R.id.game_data_card_red_dot;
      RedDotView gameDataCardRedDot = ViewBindings.findChildViewById(rootView, id);
      if (gameDataCardRedDot == null) {
        break missingId;
      }

      id = R.id.game_data_card_text;
      TextView gameDataCardText = ViewBindings.findChildViewById(rootView, id);
      if (gameDataCardText == null) {
        break missingId;
      }

      id = R.id.gift_num;
      TextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      // A container such as this RelativeLayout is found the same way as a single view. Only its
      // own id matters, and its children are looked up separately where they need fields.
      id = R.id.help;
      RelativeLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.invitation;
      RelativeLayout invitation = ViewBindings.findChildViewById(rootView, id);
      if (invitation == null) {
        break missingId;
      }

      id = R.id.invitation_arrow;
      ImageView invitationArrow = ViewBindings.findChildViewById(rootView, id);
      if (invitationArrow == null) {
        break missingId;
      }

      id = R.id.invitation_main;
      RelativeLayout invitationMain = ViewBindings.findChildViewById(rootView, id);
      if (invitationMain == null) {
        break missingId;
      }

      id = R.id.invitation_main_vn;
      RelativeLayout invitationMainVn = ViewBindings.findChildViewById(rootView, id);
      if (invitationMainVn == null) {
        break missingId;
      }

      id = R.id.invitation_text;
      TextView invitationText = ViewBindings.findChildViewById(rootView, id);
      if (invitationText == null) {
        break missingId;
      }

      id = R.id.invitation_text_content;
      TextView invitationTextContent = ViewBindings.findChildViewById(rootView, id);
      if (invitationTextContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow_invite_for_money;
      ImageView ivArrowInviteForMoney = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowInviteForMoney == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layout_buy_coin;
      RelativeLayout layoutBuyCoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyCoin == null) {
        break missingId;
      }

      id = R.id.layout_family;
      RelativeLayout layoutFamily = ViewBindings.findChildViewById(rootView, id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layout_farm;
      RelativeLayout layoutFarm = ViewBindings.findChildViewById(rootView, id);
      if (layoutFarm == null) {
        break missingId;
      }

      id = R.id.layout_game;
      RelativeLayout layoutGame = ViewBindings.findChildViewById(rootView, id);
      if (layoutGame == null) {
        break missingId;
      }

      id = R.id.layout_invite_for_money;
      RelativeLayout layoutInviteForMoney = ViewBindings.findChildViewById(rootView, id);
      if (layoutInviteForMoney == null) {
        break missingId;
      }

      id = R.id.layout_my_favorite;
      RelativeLayout layoutMyFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyFavorite == null) {
        break missingId;
      }

      id = R.id.layout_trading_bank;
      RelativeLayout layoutTradingBank = ViewBindings.findChildViewById(rootView, id);
      if (layoutTradingBank == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      RelativeLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.layout_wealth_rewards;
      RelativeLayout layoutWealthRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutWealthRewards == null) {
        break missingId;
      }

      // The lookup compiles as long as the id exists in R, but it returns null at run time when
      // this particular layout has no element with it, and bind then breaks to the error path.
      id = R.id.me_info_layout;
      LinearLayout meInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meInfoLayout == null) {
        break missingId;
      }

      id = R.id.me_ornament_arrow;
      ImageView meOrnamentArrow = ViewBindings.findChildViewById(rootView, id);
      if (meOrnamentArrow == null) {
        break missingId;
      }

      id = R.id.me_ornament_new_label;
      TextView meOrnamentNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (meOrnamentNewLabel == null) {
        break missingId;
      }

      id = R.id.me_settings_red_dot;
      RedDotView meSettingsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (meSettingsRedDot == null) {
        break missingId;
      }

      id = R.id.me_sign_in_mark;
      TextView meSignInMark = ViewBindings.findChildViewById(rootView, id);
      if (meSignInMark == null) {
        break missingId;
      }

      id = R.id.me_task_red_dot;
      RedDotView meTaskRedDot = ViewBindings.findChildViewById(rootView, id);
      if (meTaskRedDot == null) {
        break missingId;
      }

      id = R.id.my_avatar_ornament;
      OrnamentAvatarView myAvatarOrnament = ViewBindings.findChildViewById(rootView, id);
      if (myAvatarOrnament == null) {
        break missingId;
      }

      id = R.id.my_fans_rl;
      RelativeLayout myFansRl = ViewBindings.findChildViewById(rootView, id);
      if (myFansRl == null) {
        break missingId;
      }

      id = R.id.my_fans_text;
      TextView myFansText = ViewBindings.findChildViewById(rootView, id);
      if (myFansText == null) {
        break missingId;
      }

      id = R.id.my_favorite_icon;
      ImageView myFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (myFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.my_follow_red_dot;
      RedDotView myFollowRedDot = ViewBindings.findChildViewById(rootView, id);
      if (myFollowRedDot == null) {
        break missingId;
      }

      id = R.id.my_follow_rl;
      RelativeLayout myFollowRl = ViewBindings.findChildViewById(rootView, id);
      if (myFollowRl == null) {
        break missingId;
      }

      id = R.id.my_follow_text;
      TextView myFollowText = ViewBindings.findChildViewById(rootView, id);
      if (myFollowText == null) {
        break missingId;
      }

      id = R.id.my_gift;
      RelativeLayout myGift = ViewBindings.findChildViewById(rootView, id);
      if (myGift == null) {
        break missingId;
      }

      id = R.id.my_gift_red_dot;
      RedDotView myGiftRedDot = ViewBindings.findChildViewById(rootView, id);
      if (myGiftRedDot == null) {
        break missingId;
      }

      id = R.id.my_gift_text;
      TextView myGiftText = ViewBindings.findChildViewById(rootView, id);
      if (myGiftText == null) {
        break missingId;
      }

      id = R.id.my_info_arrow;
      ImageView myInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (myInfoArrow == null) {
        break missingId;
      }

      id = R.id.my_info_layout;
      ConstraintLayout myInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (myInfoLayout == null) {
        break missingId;
      }

      id = R.id.my_invitation_red_dot;
      RedDotView myInvitationRedDot = ViewBindings.findChildViewById(rootView, id);
      if (myInvitationRedDot == null) {
        break missingId;
      }

      id = R.id.my_location;
      TextView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.my_setting;
      RelativeLayout mySetting = ViewBindings.findChildViewById(rootView, id);
      if (mySetting == null) {
        break missingId;
      }

      id = R.id.my_setting_text;
      TextView mySettingText = ViewBindings.findChildViewById(rootView, id);
      if (mySettingText == null) {
        break missingId;
      }

      id = R.id.my_super_account_id;
      SuperAccountIDView mySuperAccountId = ViewBindings.findChildViewById(rootView, id);
      if (mySuperAccountId == null) {
        break missingId;
      }

      id = R.id.my_task;
      RelativeLayout myTask = ViewBindings.findChildViewById(rootView, id);
      if (myTask == null) {
        break missingId;
      }

      id = R.id.my_task_coin_icon;
      ImageView myTaskCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (myTaskCoinIcon == null) {
        break missingId;
      }

      id = R.id.my_task_text_1;
      TextView myTaskText1 = ViewBindings.findChildViewById(rootView, id);
      if (myTaskText1 == null) {
        break missingId;
      }

      id = R.id.my_visitor_red_dot;
      RedDotView myVisitorRedDot = ViewBindings.findChildViewById(rootView, id);
      if (myVisitorRedDot == null) {
        break missingId;
      }

      id = R.id.my_visitor_rl;
      RelativeLayout myVisitorRl = ViewBindings.findChildViewById(rootView, id);
      if (myVisitorRl == null) {
        break missingId;
      }

      id = R.id.my_visitor_text;
      TextView myVisitorText = ViewBindings.findChildViewById(rootView, id);
      if (myVisitorText == null) {
        break missingId;
      }

      id = R.id.my_wallet_arrow;
      ImageView myWalletArrow = ViewBindings.findChildViewById(rootView, id);
      if (myWalletArrow == null) {
        break missingId;
      }

      id = R.id.my_wallet_preferential_icon;
      ImageView myWalletPreferentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (myWalletPreferentialIcon == null) {
        break missingId;
      }

      id = R.id.noble;
      ConstraintLayout noble = ViewBindings.findChildViewById(rootView, id);
      if (noble == null) {
        break missingId;
      }

      id = R.id.noble_arrow;
      ImageView nobleArrow = ViewBindings.findChildViewById(rootView, id);
      if (nobleArrow == null) {
        break missingId;
      }

      // Found by its camel-case id. If the layout renames it to snake case, this constant and the
      // field must be renamed with it.
      id = R.id.nobleIconNameViewProfile;
      NobleIconNameView nobleIconNameViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameViewProfile == null) {
        break missingId;
      }

      id = R.id.noble_new_label;
      ImageView nobleNewLabel = ViewBindings.findChildViewById(rootView, id);
      if (nobleNewLabel == null) {
        break missingId;
      }

      id = R.id.noble_src;
      ImageView nobleSrc = ViewBindings.findChildViewById(rootView, id);
      if (nobleSrc == null) {
        break missingId;
      }

      id = R.id.ornament;
      RelativeLayout ornament = ViewBindings.findChildViewById(rootView, id);
      if (ornament == null) {
        break missingId;
      }

      id = R.id.ornament_src;
      ImageView ornamentSrc = ViewBindings.findChildViewById(rootView, id);
      if (ornamentSrc == null) {
        break missingId;
      }

      id = R.id.pet_page_me_layout;
      PetPageMeLayout petPageMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (petPageMeLayout == null) {
        break missingId;
      }

      // WebImageProxyView is matched only by the cast at this assignment. A plain ImageView left
      // under this id would pass the null check and then fail with a ClassCastException.
      id = R.id.profile_background;
      WebImageProxyView profileBackground = ViewBindings.findChildViewById(rootView, id);
      if (profileBackground == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.track;
      RelativeLayout track = ViewBindings.findChildViewById(rootView, id);
      if (track == null) {
        break missingId;
      }

      id = R.id.trading_bank_arrow;
      ImageView tradingBankArrow = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankArrow == null) {
        break missingId;
      }

      id = R.id.trading_bank_red_dot;
      RedDotView tradingBankRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankRedDot == null) {
        break missingId;
      }

      id = R.id.trading_bank_text;
      TextView tradingBankText = ViewBindings.findChildViewById(rootView, id);
      if (tradingBankText == null) {
        break missingId;
      }

      id = R.id.tv_chongzhi;
      TextView tvChongzhi = ViewBindings.findChildViewById(rootView, id);
      if (tvChongzhi == null) {
        break missingId;
      }

      id = R.id.tv_get_red_envelopes;
      TextView tvGetRedEnvelopes = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRedEnvelopes == null) {
        break missingId;
      }

      id = R.id.visitor_num;
      TextView visitorNum = ViewBindings.findChildViewById(rootView, id);
      if (visitorNum == null) {
        break missingId;
      }

      id = R.id.wealth_farm_arrow;
      ImageView wealthFarmArrow = ViewBindings.findChildViewById(rootView, id);
      if (wealthFarmArrow == null) {
        break missingId;
      }

      id = R.id.wealth_farm_red_dot;
      RedDotView wealthFarmRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wealthFarmRedDot == null) {
        break missingId;
      }

      id = R.id.wealth_farm_text;
      TextView wealthFarmText = ViewBindings.findChildViewById(rootView, id);
      if (wealthFarmText == null) {
        break missingId;
      }

      id = R.id.wealth_rewards_arrow;
      ImageView wealthRewardsArrow = ViewBindings.findChildViewById(rootView, id);
      if (wealthRewardsArrow == null) {
        break missingId;
      }

      id = R.id.wealth_rewards_red_dot;
      RedDotView wealthRewardsRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wealthRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.wealth_rewards_text;
      TextView wealthRewardsText = ViewBindings.findChildViewById(rootView, id);
      if (wealthRewardsText == null) {
        break missingId;
      }

      // Final lookup. Once it passes, every required view exists, and execution goes on to build
      // the binding.
      id = R.id.wealth_wallet_red_dot;
      RedDotView wealthWalletRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wealthWalletRedDot == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A layout whose root is not a LinearLayout
      // therefore fails with a ClassCastException rather than the missing-id exception. The
      // arguments must follow the constructor's parameter order one for one.
      return new UiMeBinding((LinearLayout) rootView, currentWealthInfo, familyArrow, familyRedDot,
          familyText, fansNum, followNum, gameDataCardArrow, gameDataCardRedDot, gameDataCardText,
          giftNum, help, imageView3, invitation, invitationArrow, invitationMain, invitationMainVn,
          invitationText, invitationTextContent, ivArrowInviteForMoney, ivSetting, layoutBuyCoin,
          layoutFamily, layoutFarm, layoutGame, layoutInviteForMoney, layoutMyFavorite,
          layoutTradingBank, layoutVip, layoutWealthRewards, meInfoLayout, meOrnamentArrow,
          meOrnamentNewLabel, meSettingsRedDot, meSignInMark, meTaskRedDot, myAvatarOrnament,
          myFansRl, myFansText, myFavoriteIcon, myFollowRedDot, myFollowRl, myFollowText, myGift,
          myGiftRedDot, myGiftText, myInfoArrow, myInfoLayout, myInvitationRedDot, myLocation,
          mySetting, mySettingText, mySuperAccountId, myTask, myTaskCoinIcon, myTaskText1,
          myVisitorRedDot, myVisitorRl, myVisitorText, myWalletArrow, myWalletPreferentialIcon,
          noble, nobleArrow, nobleIconNameViewProfile, nobleNewLabel, nobleSrc, ornament,
          ornamentSrc, petPageMeLayout, profileBackground, rlHeader, track, tradingBankArrow,
          tradingBankRedDot, tradingBankText, tvChongzhi, tvGetRedEnvelopes, visitorNum,
          wealthFarmArrow, wealthFarmRedDot, wealthFarmText, wealthRewardsArrow,
          wealthRewardsRedDot, wealthRewardsText, wealthWalletRedDot);
    }
    // Reached only through a break, with id set to the lookup that failed. getResourceName turns
    // the id into its full name in package:type/entry form, so in the trace above the message ends
    // with id/family_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so each caller of bind or inflate receives either a
    // complete binding or an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
