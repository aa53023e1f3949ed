/*
 * Binds the widgets of the fruit_slot_dialog layout to typed fields, so callers reach each view
 * directly instead of searching the hierarchy themselves. Instances come only from inflate or
 * bind, because the constructor is private. inflate builds the layout from
 * R.layout.fruit_slot_dialog and hands its root to bind; bind can also be called on a root
 * inflated some other way. bind looks up every required child by resource ID in a fixed order,
 * stops at the first one that is absent, and throws a NullPointerException naming that ID. When
 * all views are found, bind passes them to the constructor, which only stores them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.slots.FruitSlotItemView;
import chatroom.slots.widget.CustomBetQuantitySelectLayout;
import chatroom.slots.widget.SlotsBtnFourStateView;
import chatroom.slots.widget.SlotsCenterNumArtView;
import chatroom.slots.widget.SlotsMultiplyPowerThreeView;
import chatroom.slots.widget.SlotsScoreNumArtView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field is final and set once by the constructor. Each is marked non-null because bind will
 * not build an instance while any required view is missing.
 */
public final class FruitSlotDialogBinding implements ViewBinding {
  /**
   * This is the view that getRoot returns. bind casts the given root to FrameLayout and passes the
   * same object for fruitSlotLayout, so the two fields refer to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * bg1 and bg2 map to the layout IDs bg_1 and bg_2. Field names are the snake_case IDs in
   * camelCase, which helps when looking up a field in the layout file.
   */
  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ImageView bg2;

  @NonNull
  public final ImageView bounsWinIv;

  @NonNull
  public final LinearLayout btnActionLayout;

  @NonNull
  public final RelativeLayout centerRl;

  @NonNull
  public final ImageView coinBuyBtn;

  @NonNull
  public final ImageView creditIv;

  @NonNull
  public final ImageView exitBtn;

  /**
   * This is one of four LinearLayout fields, oneLayout through fourLayout. They sit far apart in
   * the declarations because fields are sorted by name, not grouped by position on screen.
   */
  @NonNull
  public final LinearLayout fourLayout;

  /**
   * This field is not looked up by ID. bind stores the root view itself here.
   */
  @NonNull
  public final FrameLayout fruitSlotLayout;

  @NonNull
  public final ImageView gameCenter;

  /**
   * This field has the same view class as the eight slotsBet fields and slotsBottomCoins.
   */
  @NonNull
  public final SlotsCenterNumArtView gameCenterRandom;

  /**
   * This is the first of 24 FruitSlotItemView fields, item1 to item24. They are declared in string
   * order (item1, item10 ... item19, item2, item20 ...), not numeric order, so a caller that needs
   * them by number must build that mapping itself.
   */
  @NonNull
  public final FruitSlotItemView item1;

  @NonNull
  public final FruitSlotItemView item10;

  @NonNull
  public final FruitSlotItemView item11;

  @NonNull
  public final FruitSlotItemView item12;

  @NonNull
  public final FruitSlotItemView item13;

  @NonNull
  public final FruitSlotItemView item14;

  @NonNull
  public final FruitSlotItemView item15;

  @NonNull
  public final FruitSlotItemView item16;

  @NonNull
  public final FruitSlotItemView item17;

  @NonNull
  public final FruitSlotItemView item18;

  @NonNull
  public final FruitSlotItemView item19;

  @NonNull
  public final FruitSlotItemView item2;

  @NonNull
  public final FruitSlotItemView item20;

  @NonNull
  public final FruitSlotItemView item21;

  @NonNull
  public final FruitSlotItemView item22;

  @NonNull
  public final FruitSlotItemView item23;

  @NonNull
  public final FruitSlotItemView item24;

  @NonNull
  public final FruitSlotItemView item3;

  @NonNull
  public final FruitSlotItemView item4;

  @NonNull
  public final FruitSlotItemView item5;

  @NonNull
  public final FruitSlotItemView item6;

  @NonNull
  public final FruitSlotItemView item7;

  @NonNull
  public final FruitSlotItemView item8;

  @NonNull
  public final FruitSlotItemView item9;

  @NonNull
  public final LinearLayout llBetQuantity;

  /**
   * This field is a CustomBetQuantitySelectLayout, not a plain LinearLayout, even though it shares
   * the ll prefix with the fields around it. bind's assignment casts the found view to this class.
   */
  @NonNull
  public final CustomBetQuantitySelectLayout llBetQuantitySelect;

  @NonNull
  public final LinearLayout llBottomClear;

  @NonNull
  public final LinearLayout llMultipowerThree;

  @NonNull
  public final SlotsMultiplyPowerThreeView multiThreeLeft;

  @NonNull
  public final SlotsMultiplyPowerThreeView multiThreeRight;

  @NonNull
  public final LinearLayout oneLayout;

  @NonNull
  public final SlotsScoreNumArtView scoreNumLeft;

  @NonNull
  public final SlotsScoreNumArtView scoreNumRight;

  /**
   * This is the first of eight SlotsCenterNumArtView fields, slotsBet1 to slotsBet8. Their
   * suffixes are single digits, so string order matches numeric order here.
   */
  @NonNull
  public final SlotsCenterNumArtView slotsBet1;

  @NonNull
  public final SlotsCenterNumArtView slotsBet2;

  @NonNull
  public final SlotsCenterNumArtView slotsBet3;

  @NonNull
  public final SlotsCenterNumArtView slotsBet4;

  @NonNull
  public final SlotsCenterNumArtView slotsBet5;

  @NonNull
  public final SlotsCenterNumArtView slotsBet6;

  @NonNull
  public final SlotsCenterNumArtView slotsBet7;

  @NonNull
  public final SlotsCenterNumArtView slotsBet8;

  @NonNull
  public final SlotsCenterNumArtView slotsBottomCoins;

  /**
   * This is the first of seven SlotsBtnFourStateView fields. The count includes slotsClear, which
   * uses the same class although its name lacks the Btn part.
   */
  @NonNull
  public final SlotsBtnFourStateView slotsBtnAllAdd;

  @NonNull
  public final SlotsBtnFourStateView slotsBtnBig;

  @NonNull
  public final SlotsBtnFourStateView slotsBtnLeft;

  @NonNull
  public final SlotsBtnFourStateView slotsBtnRight;

  @NonNull
  public final SlotsBtnFourStateView slotsBtnSmall;

  @NonNull
  public final SlotsBtnFourStateView slotsBtnStart;

  @NonNull
  public final SlotsBtnFourStateView slotsClear;

  /**
   * slotsCoinsAdd and slotsCoinsSub are RTextViews. Each is declared next to a LinearLayout field
   * with the same name plus Layout, and bind looks up the text view before its layout.
   */
  @NonNull
  public final RTextView slotsCoinsAdd;

  @NonNull
  public final LinearLayout slotsCoinsAddLayout;

  @NonNull
  public final RTextView slotsCoinsSub;

  @NonNull
  public final LinearLayout slotsCoinsSubLayout;

  @NonNull
  public final ImageView slotsHelpBtn;

  /**
   * This field is a plain TextView, unlike the two RTextView coin fields.
   */
  @NonNull
  public final TextView slotsRankBtn;

  /**
   * This field holds a nested binding, not a View. bind finds the view under slots_ranking_pop and
   * passes it to SlotsPopRankingLayoutBinding.bind, so that section is reached through this nested
   * object.
   */
  @NonNull
  public final SlotsPopRankingLayoutBinding slotsRankingPop;

  @NonNull
  public final ImageView soundBtn;

  @NonNull
  public final LinearLayout threeLayout;

  /**
   * RConstraintLayout comes from the com.ruffian.library.widget package, not from androidx.
   */
  @NonNull
  public final RConstraintLayout topLayout;

  @NonNull
  public final LinearLayout twoLayout;

  /**
   * The constructor is private, so every instance passes through bind's null checks first. The
   * body only assigns references; it neither copies nor checks them. Parameters follow the field
   * declaration order.
   */
  private FruitSlotDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg1,
      @NonNull ImageView bg2, @NonNull ImageView bounsWinIv, @NonNull LinearLayout btnActionLayout,
      @NonNull RelativeLayout centerRl, @NonNull ImageView coinBuyBtn, @NonNull ImageView creditIv,
      @NonNull ImageView exitBtn, @NonNull LinearLayout fourLayout,
      @NonNull FrameLayout fruitSlotLayout, @NonNull ImageView gameCenter,
      @NonNull SlotsCenterNumArtView gameCenterRandom, @NonNull FruitSlotItemView item1,
      @NonNull FruitSlotItemView item10, @NonNull FruitSlotItemView item11,
      @NonNull FruitSlotItemView item12, @NonNull FruitSlotItemView item13,
      @NonNull FruitSlotItemView item14, @NonNull FruitSlotItemView item15,
      @NonNull FruitSlotItemView item16, @NonNull FruitSlotItemView item17,
      @NonNull FruitSlotItemView item18, @NonNull FruitSlotItemView item19,
      @NonNull FruitSlotItemView item2, @NonNull FruitSlotItemView item20,
      @NonNull FruitSlotItemView item21, @NonNull FruitSlotItemView item22,
      @NonNull FruitSlotItemView item23, @NonNull FruitSlotItemView item24,
      @NonNull FruitSlotItemView item3, @NonNull FruitSlotItemView item4,
      @NonNull FruitSlotItemView item5, @NonNull FruitSlotItemView item6,
      @NonNull FruitSlotItemView item7, @NonNull FruitSlotItemView item8,
      @NonNull FruitSlotItemView item9, @NonNull LinearLayout llBetQuantity,
      @NonNull CustomBetQuantitySelectLayout llBetQuantitySelect,
      @NonNull LinearLayout llBottomClear, @NonNull LinearLayout llMultipowerThree,
      @NonNull SlotsMultiplyPowerThreeView multiThreeLeft,
      @NonNull SlotsMultiplyPowerThreeView multiThreeRight, @NonNull LinearLayout oneLayout,
      @NonNull SlotsScoreNumArtView scoreNumLeft, @NonNull SlotsScoreNumArtView scoreNumRight,
      @NonNull SlotsCenterNumArtView slotsBet1, @NonNull SlotsCenterNumArtView slotsBet2,
      @NonNull SlotsCenterNumArtView slotsBet3, @NonNull SlotsCenterNumArtView slotsBet4,
      @NonNull SlotsCenterNumArtView slotsBet5, @NonNull SlotsCenterNumArtView slotsBet6,
      @NonNull SlotsCenterNumArtView slotsBet7, @NonNull SlotsCenterNumArtView slotsBet8,
      @NonNull SlotsCenterNumArtView slotsBottomCoins,
      @NonNull SlotsBtnFourStateView slotsBtnAllAdd, @NonNull SlotsBtnFourStateView slotsBtnBig,
      @NonNull SlotsBtnFourStateView slotsBtnLeft, @NonNull SlotsBtnFourStateView slotsBtnRight,
      @NonNull SlotsBtnFourStateView slotsBtnSmall, @NonNull SlotsBtnFourStateView slotsBtnStart,
      @NonNull SlotsBtnFourStateView slotsClear, @NonNull RTextView slotsCoinsAdd,
      @NonNull LinearLayout slotsCoinsAddLayout, @NonNull RTextView slotsCoinsSub,
      @NonNull LinearLayout slotsCoinsSubLayout, @NonNull ImageView slotsHelpBtn,
      @NonNull TextView slotsRankBtn, @NonNull SlotsPopRankingLayoutBinding slotsRankingPop,
      @NonNull ImageView soundBtn, @NonNull LinearLayout threeLayout,
      @NonNull RConstraintLayout topLayout, @NonNull LinearLayout twoLayout) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bounsWinIv = bounsWinIv;
    this.btnActionLayout = btnActionLayout;
    this.centerRl = centerRl;
    this.coinBuyBtn = coinBuyBtn;
    this.creditIv = creditIv;
    this.exitBtn = exitBtn;
    this.fourLayout = fourLayout;
    this.fruitSlotLayout = fruitSlotLayout;
    this.gameCenter = gameCenter;
    this.gameCenterRandom = gameCenterRandom;
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
    this.item15 = item15;
    this.item16 = item16;
    this.item17 = item17;
    this.item18 = item18;
    this.item19 = item19;
    this.item2 = item2;
    this.item20 = item20;
    this.item21 = item21;
    this.item22 = item22;
    this.item23 = item23;
    this.item24 = item24;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.llBetQuantity = llBetQuantity;
    this.llBetQuantitySelect = llBetQuantitySelect;
    this.llBottomClear = llBottomClear;
    this.llMultipowerThree = llMultipowerThree;
    this.multiThreeLeft = multiThreeLeft;
    this.multiThreeRight = multiThreeRight;
    this.oneLayout = oneLayout;
    this.scoreNumLeft = scoreNumLeft;
    this.scoreNumRight = scoreNumRight;
    this.slotsBet1 = slotsBet1;
    this.slotsBet2 = slotsBet2;
    this.slotsBet3 = slotsBet3;
    this.slotsBet4 = slotsBet4;
    this.slotsBet5 = slotsBet5;
    this.slotsBet6 = slotsBet6;
    this.slotsBet7 = slotsBet7;
    this.slotsBet8 = slotsBet8;
    this.slotsBottomCoins = slotsBottomCoins;
    this.slotsBtnAllAdd = slotsBtnAllAdd;
    this.slotsBtnBig = slotsBtnBig;
    this.slotsBtnLeft = slotsBtnLeft;
    this.slotsBtnRight = slotsBtnRight;
    this.slotsBtnSmall = slotsBtnSmall;
    this.slotsBtnStart = slotsBtnStart;
    this.slotsClear = slotsClear;
    this.slotsCoinsAdd = slotsCoinsAdd;
    this.slotsCoinsAddLayout = slotsCoinsAddLayout;
    this.slotsCoinsSub = slotsCoinsSub;
    this.slotsCoinsSubLayout = slotsCoinsSubLayout;
    this.slotsHelpBtn = slotsHelpBtn;
    this.slotsRankBtn = slotsRankBtn;
    this.slotsRankingPop = slotsRankingPop;
    this.soundBtn = soundBtn;
    this.threeLayout = threeLayout;
    this.topLayout = topLayout;
    this.twoLayout = twoLayout;
  }

  /**
   * The return type is narrowed to FrameLayout, so callers get the root without a cast. This is
   * the view a caller adds to a window or container when inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and without attaching. With no parent, LayoutInflater
   * does not turn the root's layout_ attributes into layout parameters.
   */
  @NonNull
  public static FruitSlotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because the method then calls addView
   * on it.
   */
  @NonNull
  public static FruitSlotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself rather than the parent.
    // A non-null parent is still used to build the root's layout parameters, and the step below
    // does any attaching by hand.
    View root = inflater.inflate(R.layout.fruit_slot_dialog, parent, false);
    // Attaching happens before bind runs. If bind then throws for a missing view, the root has
    // already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not the parent, because its lookups search below the view they
    // are given.
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; otherwise the cast at fruitSlotLayout throws
   * ClassCastException. That cast runs after the first nine lookups, so a missing bg_1 is reported
   * before a wrong root type.
   */
  @NonNull
  public static FruitSlotDialogBinding bind(@NonNull View rootView) {
    // This holds the resource ID of the lookup in progress. It is set before each search, so after
    // a failed search breaks out it still names the view that was absent.
    int id;
    // The labelled block acts as a forward jump. Any break missingId skips the constructor call
    // and lands on the error path after the block, while a full pass returns from inside the
    // block.
    missingId: {
      id = R.id.bg_1;
      // findChildViewById has a generic return type, so assigning it to an ImageView variable
      // inserts a cast. A view of another class under this ID fails with ClassCastException, not
      // with the missing-view error.
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries this ID. The remaining lookups are then skipped, so only
      // the first absent view in this order is reported. For example, if bg_2 and item5 are both
      // missing, the message names only bg_2.
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg_2;
      ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bounsWinIv;
      ImageView bounsWinIv = ViewBindings.findChildViewById(rootView, id);
      if (bounsWinIv == null) {
        break missingId;
      }

      id = R.id.btn_action_layout;
      LinearLayout btnActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnActionLayout == null) {
        break missingId;
      }

      id = R.id.centerRl;
      RelativeLayout centerRl = ViewBindings.findChildViewById(rootView, id);
      if (centerRl == null) {
        break missingId;
      }

      id = R.id.coin_buy_btn;
      ImageView coinBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinBuyBtn == null) {
        break missingId;
      }

      id = R.id.creditIv;
      ImageView creditIv = ViewBindings.findChildViewById(rootView, id);
      if (creditIv == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.four_layout;
      LinearLayout fourLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourLayout == null) {
        break missingId;
      }

      // The root is not searched for by ID; it is itself the view stored as fruitSlotLayout. It is
      // cast here and again in the constructor call below.
      FrameLayout fruitSlotLayout = (FrameLayout) rootView;

      id = R.id.game_center;
      ImageView gameCenter = ViewBindings.findChildViewById(rootView, id);
      if (gameCenter == null) {
        break missingId;
      }

      id = R.id.game_center_random;
      SlotsCenterNumArtView gameCenterRandom = ViewBindings.findChildViewById(rootView, id);
      if (gameCenterRandom == null) {
        break missingId;
      }

      // The item lookups run in string order: item1, item10 to item19, item2, item20 to item24,
      // then item3 to item9. If item2 and item15 were both missing, item15 would be reported,
      // because it is checked first.
      id = R.id.item1;
      FruitSlotItemView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item10;
      FruitSlotItemView item10 = ViewBindings.findChildViewById(rootView, id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      FruitSlotItemView item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      FruitSlotItemView item12 = ViewBindings.findChildViewById(rootView, id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item13;
      FruitSlotItemView item13 = ViewBindings.findChildViewById(rootView, id);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item14;
      FruitSlotItemView item14 = ViewBindings.findChildViewById(rootView, id);
      if (item14 == null) {
        break missingId;
      }

      id = R.id.item15;
      FruitSlotItemView item15 = ViewBindings.findChildViewById(rootView, id);
      if (item15 == null) {
        break missingId;
      }

      id = R.id.item16;
      FruitSlotItemView item16 = ViewBindings.findChildViewById(rootView, id);
      if (item16 == null) {
        break missingId;
      }

      id = R.id.item17;
      FruitSlotItemView item17 = ViewBindings.findChildViewById(rootView, id);
      if (item17 == null) {
        break missingId;
      }

      id = R.id.item18;
      FruitSlotItemView item18 = ViewBindings.findChildViewById(rootView, id);
      if (item18 == null) {
        break missingId;
      }

      id = R.id.item19;
      FruitSlotItemView item19 = ViewBindings.findChildViewById(rootView, id);
      if (item19 == null) {
        break missingId;
      }

      id = R.id.item2;
      FruitSlotItemView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item20;
      FruitSlotItemView item20 = ViewBindings.findChildViewById(rootView, id);
      if (item20 == null) {
        break missingId;
      }

      id = R.id.item21;
      FruitSlotItemView item21 = ViewBindings.findChildViewById(rootView, id);
      if (item21 == null) {
        break missingId;
      }

      id = R.id.item22;
      FruitSlotItemView item22 = ViewBindings.findChildViewById(rootView, id);
      if (item22 == null) {
        break missingId;
      }

      id = R.id.item23;
      FruitSlotItemView item23 = ViewBindings.findChildViewById(rootView, id);
      if (item23 == null) {
        break missingId;
      }

      id = R.id.item24;
      FruitSlotItemView item24 = ViewBindings.findChildViewById(rootView, id);
      if (item24 == null) {
        break missingId;
      }

      id = R.id.item3;
      FruitSlotItemView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      FruitSlotItemView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      FruitSlotItemView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      FruitSlotItemView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      FruitSlotItemView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      FruitSlotItemView item8 = ViewBindings.findChildViewById(rootView, id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      FruitSlotItemView item9 = ViewBindings.findChildViewById(rootView, id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.ll_bet_quantity;
      LinearLayout llBetQuantity = ViewBindings.findChildViewById(rootView, id);
      if (llBetQuantity == null) {
        break missingId;
      }

      id = R.id.ll_bet_quantity_select;
      CustomBetQuantitySelectLayout llBetQuantitySelect = ViewBindings.findChildViewById(rootView, id);
      if (llBetQuantitySelect == null) {
        break missingId;
      }

      id = R.id.ll_bottom_clear;
      LinearLayout llBottomClear = ViewBindings.findChildViewById(rootView, id);
      if (llBottomClear == null) {
        break missingId;
      }

      id = R.id.ll_multipower_three;
      LinearLayout llMultipowerThree = ViewBindings.findChildViewById(rootView, id);
      if (llMultipowerThree == null) {
        break missingId;
      }

      id = R.id.multi_three_left;
      SlotsMultiplyPowerThreeView multiThreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (multiThreeLeft == null) {
        break missingId;
      }

      id = R.id.multi_three_right;
      SlotsMultiplyPowerThreeView multiThreeRight = ViewBindings.findChildViewById(rootView, id);
      if (multiThreeRight == null) {
        break missingId;
      }

      id = R.id.one_layout;
      LinearLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.score_num_left;
      SlotsScoreNumArtView scoreNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumLeft == null) {
        break missingId;
      }

      id = R.id.score_num_right;
      SlotsScoreNumArtView scoreNumRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreNumRight == null) {
        break missingId;
      }

      // The eight bet views are checked in numeric order, since single-digit suffixes sort the
      // same way as numbers.
      id = R.id.slots_bet1;
      SlotsCenterNumArtView slotsBet1 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet1 == null) {
        break missingId;
      }

      id = R.id.slots_bet2;
      SlotsCenterNumArtView slotsBet2 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet2 == null) {
        break missingId;
      }

      id = R.id.slots_bet3;
      SlotsCenterNumArtView slotsBet3 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet3 == null) {
        break missingId;
      }

      id = R.id.slots_bet4;
      SlotsCenterNumArtView slotsBet4 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet4 == null) {
        break missingId;
      }

      id = R.id.slots_bet5;
      SlotsCenterNumArtView slotsBet5 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet5 == null) {
        break missingId;
      }

      id = R.id.slots_bet6;
      SlotsCenterNumArtView slotsBet6 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet6 == null) {
        break missingId;
      }

      id = R.id.slots_bet7;
      SlotsCenterNumArtView slotsBet7 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet7 == null) {
        break missingId;
      }

      id = R.id.slots_bet8;
      SlotsCenterNumArtView slotsBet8 = ViewBindings.findChildViewById(rootView, id);
      if (slotsBet8 == null) {
        break missingId;
      }

      id = R.id.slots_bottom_coins;
      SlotsCenterNumArtView slotsBottomCoins = ViewBindings.findChildViewById(rootView, id);
      if (slotsBottomCoins == null) {
        break missingId;
      }

      id = R.id.slots_btn_all_add;
      SlotsBtnFourStateView slotsBtnAllAdd = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnAllAdd == null) {
        break missingId;
      }

      id = R.id.slots_btn_big;
      SlotsBtnFourStateView slotsBtnBig = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnBig == null) {
        break missingId;
      }

      id = R.id.slots_btn_left;
      SlotsBtnFourStateView slotsBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnLeft == null) {
        break missingId;
      }

      id = R.id.slots_btn_right;
      SlotsBtnFourStateView slotsBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnRight == null) {
        break missingId;
      }

      id = R.id.slots_btn_small;
      SlotsBtnFourStateView slotsBtnSmall = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnSmall == null) {
        break missingId;
      }

      id = R.id.slots_btn_start;
      SlotsBtnFourStateView slotsBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (slotsBtnStart == null) {
        break missingId;
      }

      id = R.id.slots_clear;
      SlotsBtnFourStateView slotsClear = ViewBindings.findChildViewById(rootView, id);
      if (slotsClear == null) {
        break missingId;
      }

      id = R.id.slots_coins_add;
      RTextView slotsCoinsAdd = ViewBindings.findChildViewById(rootView, id);
      if (slotsCoinsAdd == null) {
        break missingId;
      }

      id = R.id.slots_coins_add_layout;
      LinearLayout slotsCoinsAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotsCoinsAddLayout == null) {
        break missingId;
      }

      id = R.id.slots_coins_sub;
      RTextView slotsCoinsSub = ViewBindings.findChildViewById(rootView, id);
      if (slotsCoinsSub == null) {
        break missingId;
      }

      id = R.id.slots_coins_sub_layout;
      LinearLayout slotsCoinsSubLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotsCoinsSubLayout == null) {
        break missingId;
      }

      id = R.id.slots_help_btn;
      ImageView slotsHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (slotsHelpBtn == null) {
        break missingId;
      }

      id = R.id.slots_rank_btn;
      TextView slotsRankBtn = ViewBindings.findChildViewById(rootView, id);
      if (slotsRankBtn == null) {
        break missingId;
      }

      id = R.id.slots_ranking_pop;
      // This is typed only as View because it is the root of a separately bound layout; its
      // concrete class is not needed here.
      View slotsRankingPop = ViewBindings.findChildViewById(rootView, id);
      if (slotsRankingPop == null) {
        break missingId;
      }
      // The nested layout is bound inside this block, before sound_btn and the later IDs are
      // checked. Anything its bind throws passes straight out of this method rather than through
      // the missing-ID path below.
      SlotsPopRankingLayoutBinding slotsRankingPopBinding = SlotsPopRankingLayoutBinding.bind(slotsRankingPop);

      id = R.id.sound_btn;
      ImageView soundBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundBtn == null) {
        break missingId;
      }

      id = R.id.three_layout;
      LinearLayout threeLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.two_layout;
      LinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The arguments must match the
      // constructor's parameter order exactly. Many neighbouring parameters share a type, so the
      // compiler would not catch two swapped items or bet views; the code would run with the wrong
      // widgets in those fields.
      return new FruitSlotDialogBinding((FrameLayout) rootView, bg1, bg2, bounsWinIv, btnActionLayout,
          centerRl, coinBuyBtn, creditIv, exitBtn, fourLayout, fruitSlotLayout, gameCenter,
          gameCenterRandom, item1, item10, item11, item12, item13, item14, item15, item16, item17,
          item18, item19, item2, item20, item21, item22, item23, item24, item3, item4, item5, item6,
          item7, item8, item9, llBetQuantity, llBetQuantitySelect, llBottomClear, llMultipowerThree,
          multiThreeLeft, multiThreeRight, oneLayout, scoreNumLeft, scoreNumRight, slotsBet1,
          slotsBet2, slotsBet3, slotsBet4, slotsBet5, slotsBet6, slotsBet7, slotsBet8,
          slotsBottomCoins, slotsBtnAllAdd, slotsBtnBig, slotsBtnLeft, slotsBtnRight, slotsBtnSmall,
          slotsBtnStart, slotsClear, slotsCoinsAdd, slotsCoinsAddLayout, slotsCoinsSub,
          slotsCoinsSubLayout, slotsHelpBtn, slotsRankBtn, slotsRankingPopBinding, soundBtn,
          threeLayout, topLayout, twoLayout);
    }
    // This is reached only after a break, with id still set to the failed lookup. getResourceName
    // turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning, keeps the non-null return contract. A layout that lacks
    // a required view therefore fails at bind or inflate time, not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
