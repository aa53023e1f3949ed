/*
 * Wraps roll_dice_dialog, a RelativeLayout root holding buttons, value controls, reward and coin
 * containers, and five included sub-layouts. bind looks up each required id in a fixed order. For
 * an included layout, it hands the found view to that layout's binding class's bind and keeps the
 * resulting binding, so callers reach nested views as, say, rollDiceBox.ivBox. The first missing
 * id ends the block and becomes a NullPointerException naming it. Both inflate overloads end in
 * bind, so no instance is built with a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

public final class RollDiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGameRollDiceHistory;

  @NonNull
  public final Button btnGameRollDiceRanking;

  @NonNull
  public final Button btnGameRollDiceSwitch;

  /**
   * Binding for the view with id game_roll_dice_head, made by GameRollDiceHeadBinding.bind inside
   * this class's bind.
   */
  @NonNull
  public final GameRollDiceHeadBinding gameRollDiceHead;

  @NonNull
  public final GameRollDiceKeyboardBinding gameRollDiceKeyboard;

  @NonNull
  public final GameRollDiceTableBinding gameRollDiceTable;

  @NonNull
  public final RView ivGameRollDiceAddValue;

  @NonNull
  public final RView ivGameRollDiceReduceValue;

  @NonNull
  public final LinearLayout llGameRollDiceValue;

  @NonNull
  public final RelativeLayout rewardAnim;

  @NonNull
  public final TextView rewardPre;

  @NonNull
  public final TextView rewardTips;

  @NonNull
  public final RelativeLayout rlCoinMove;

  @NonNull
  public final RelativeLayout rlRollDice;

  /**
   * Binding for the roll_dice_box view. Its bind requires iv_box, progress_bar, tv_progress_max
   * and tv_time, and needs that view to be a ConstraintLayout.
   */
  @NonNull
  public final RollDiceBoxLayoutBinding rollDiceBox;

  /**
   * Binding for the roll_dice_pop view, whose root is also exposed there as rlRollDicePopLayout.
   */
  @NonNull
  public final RollDicePopLayoutBinding rollDicePop;

  /**
   * Binding for the roll_dice_ranking_pop view, built the same way as rollDicePop but with the
   * ranking ids.
   */
  @NonNull
  public final RollDicePopRankingLayoutBinding rollDiceRankingPop;

  @NonNull
  public final RTextView tvGameRollDiceValue;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private RollDiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGameRollDiceHistory, @NonNull Button btnGameRollDiceRanking,
      @NonNull Button btnGameRollDiceSwitch, @NonNull GameRollDiceHeadBinding gameRollDiceHead,
      @NonNull GameRollDiceKeyboardBinding gameRollDiceKeyboard,
      @NonNull GameRollDiceTableBinding gameRollDiceTable,
      @NonNull RView ivGameRollDiceAddValue, @NonNull RView ivGameRollDiceReduceValue,
      @NonNull LinearLayout llGameRollDiceValue, @NonNull RelativeLayout rewardAnim,
      @NonNull TextView rewardPre, @NonNull TextView rewardTips,
      @NonNull RelativeLayout rlCoinMove, @NonNull RelativeLayout rlRollDice,
      @NonNull RollDiceBoxLayoutBinding rollDiceBox,
      @NonNull RollDicePopLayoutBinding rollDicePop,
      @NonNull RollDicePopRankingLayoutBinding rollDiceRankingPop,
      @NonNull RTextView tvGameRollDiceValue) {
    this.rootView = rootView;
    this.btnGameRollDiceHistory = btnGameRollDiceHistory;
    this.btnGameRollDiceRanking = btnGameRollDiceRanking;
    this.btnGameRollDiceSwitch = btnGameRollDiceSwitch;
    this.gameRollDiceHead = gameRollDiceHead;
    this.gameRollDiceKeyboard = gameRollDiceKeyboard;
    this.gameRollDiceTable = gameRollDiceTable;
    this.ivGameRollDiceAddValue = ivGameRollDiceAddValue;
    this.ivGameRollDiceReduceValue = ivGameRollDiceReduceValue;
    this.llGameRollDiceValue = llGameRollDiceValue;
    this.rewardAnim = rewardAnim;
    this.rewardPre = rewardPre;
    this.rewardTips = rewardTips;
    this.rlCoinMove = rlCoinMove;
    this.rlRollDice = rlRollDice;
    this.rollDiceBox = rollDiceBox;
    this.rollDicePop = rollDicePop;
    this.rollDiceRankingPop = rollDiceRankingPop;
    this.tvGameRollDiceValue = tvGameRollDiceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollDiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false. Calling the other overload with attachToParent true and a null
    // parent would throw at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollDiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the RelativeLayout root that bind casts. It is
    // added to parent separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.roll_dice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollDiceDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure is the only one reported. For example,
      // with both reward_tips and tv_game_roll_dice_value missing, the message names reward_tips.
      id = R.id.btn_game_roll_dice_history;
      Button btnGameRollDiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRollDiceHistory == null) {
        break missingId;
      }

      id = R.id.btn_game_roll_dice_ranking;
      Button btnGameRollDiceRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRollDiceRanking == null) {
        break missingId;
      }

      id = R.id.btn_game_roll_dice_switch;
      Button btnGameRollDiceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRollDiceSwitch == null) {
        break missingId;
      }

      id = R.id.game_roll_dice_head;
      View gameRollDiceHead = ViewBindings.findChildViewById(rootView, id);
      if (gameRollDiceHead == null) {
        break missingId;
      }
      // The nested bind runs at once, so a problem inside the head layout surfaces through that
      // binding before any later id here is looked up.
      GameRollDiceHeadBinding binding_gameRollDiceHead = GameRollDiceHeadBinding.bind(gameRollDiceHead);

      id = R.id.game_roll_dice_keyboard;
      View gameRollDiceKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (gameRollDiceKeyboard == null) {
        break missingId;
      }
      GameRollDiceKeyboardBinding binding_gameRollDiceKeyboard = GameRollDiceKeyboardBinding.bind(gameRollDiceKeyboard);

      id = R.id.game_roll_dice_table;
      View gameRollDiceTable = ViewBindings.findChildViewById(rootView, id);
      if (gameRollDiceTable == null) {
        break missingId;
      }
      GameRollDiceTableBinding binding_gameRollDiceTable = GameRollDiceTableBinding.bind(gameRollDiceTable);

      id = R.id.iv_game_roll_dice_add_value;
      RView ivGameRollDiceAddValue = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRollDiceAddValue == null) {
        break missingId;
      }

      id = R.id.iv_game_roll_dice_reduce_value;
      RView ivGameRollDiceReduceValue = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRollDiceReduceValue == null) {
        break missingId;
      }

      id = R.id.ll_game_roll_dice_value;
      LinearLayout llGameRollDiceValue = ViewBindings.findChildViewById(rootView, id);
      if (llGameRollDiceValue == null) {
        break missingId;
      }

      id = R.id.reward_anim;
      RelativeLayout rewardAnim = ViewBindings.findChildViewById(rootView, id);
      if (rewardAnim == null) {
        break missingId;
      }

      id = R.id.reward_pre;
      TextView rewardPre = ViewBindings.findChildViewById(rootView, id);
      if (rewardPre == null) {
        break missingId;
      }

      id = R.id.reward_tips;
      TextView rewardTips = ViewBindings.findChildViewById(rootView, id);
      if (rewardTips == null) {
        break missingId;
      }

      id = R.id.rl_coin_move;
      RelativeLayout rlCoinMove = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinMove == null) {
        break missingId;
      }

      id = R.id.rl_roll_dice;
      RelativeLayout rlRollDice = ViewBindings.findChildViewById(rootView, id);
      if (rlRollDice == null) {
        break missingId;
      }

      id = R.id.roll_dice_box;
      View rollDiceBox = ViewBindings.findChildViewById(rootView, id);
      if (rollDiceBox == null) {
        break missingId;
      }
      // RollDiceBoxLayoutBinding.bind throws its own NullPointerException naming the inner id, for
      // example progress_bar, instead of breaking out here. So id never carries an inner id. It
      // also throws ClassCastException if the roll_dice_box view is not a ConstraintLayout.
      RollDiceBoxLayoutBinding binding_rollDiceBox = RollDiceBoxLayoutBinding.bind(rollDiceBox);

      id = R.id.roll_dice_pop;
      View rollDicePop = ViewBindings.findChildViewById(rootView, id);
      if (rollDicePop == null) {
        break missingId;
      }
      // RollDicePopLayoutBinding.bind requires iv_close_rolldice_history, ll_roll_dice_history and
      // rv_roll_dice_history under this view, and casts it to RelativeLayout.
      RollDicePopLayoutBinding binding_rollDicePop = RollDicePopLayoutBinding.bind(rollDicePop);

      id = R.id.roll_dice_ranking_pop;
      View rollDiceRankingPop = ViewBindings.findChildViewById(rootView, id);
      if (rollDiceRankingPop == null) {
        break missingId;
      }
      // Same pattern for the ranking popup, requiring iv_close_rolldice_ranking,
      // ll_roll_dice_ranking and rv_roll_dice_ranking.
      RollDicePopRankingLayoutBinding binding_rollDiceRankingPop = RollDicePopRankingLayoutBinding.bind(rollDiceRankingPop);

      id = R.id.tv_game_roll_dice_value;
      RTextView tvGameRollDiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRollDiceValue == null) {
        break missingId;
      }

      // The root is cast only after every lookup and nested bind succeeded, so a root of another
      // type throws ClassCastException only at this point.
      return new RollDiceDialogBinding((RelativeLayout) rootView, btnGameRollDiceHistory,
          btnGameRollDiceRanking, btnGameRollDiceSwitch, binding_gameRollDiceHead,
          binding_gameRollDiceKeyboard, binding_gameRollDiceTable, ivGameRollDiceAddValue,
          ivGameRollDiceReduceValue, llGameRollDiceValue, rewardAnim, rewardPre, rewardTips,
          rlCoinMove, rlRollDice, binding_rollDiceBox, binding_rollDicePop,
          binding_rollDiceRankingPop, tvGameRollDiceValue);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, and only this
    // failure path builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
