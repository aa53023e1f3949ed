/*
 * Binds the game_roll_dice_table layout: a RelativeLayout root plus fifteen views found beneath
 * it, exposed as public final fields. These are five ImageViews, five TextViews, two nested
 * RelativeLayouts, a ConstraintLayout, a ConstraintLayout Group and a ProgressBar. inflate builds
 * the tree and delegates to bind. bind looks up each id in a fixed order and stops at the first
 * one it cannot find. A returned binding therefore has all fifteen references set, and because the
 * fields are final it stays tied to the tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Instances come only from bind, because the constructor is private; callers reach the views
 * through the public fields and the root through getRoot.
 */
public final class GameRollDiceTableBinding implements ViewBinding {
  /**
   * The root is held privately and handed out only by getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ImageView diceIv;

  @NonNull
  public final TextView diceRewardTime;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
   * one field can show or hide several views at once.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivRollDice1;

  @NonNull
  public final ImageView ivRollDice2;

  @NonNull
  public final ImageView ivRollDice3;

  @NonNull
  public final ImageView ivRollDiceInfo;

  @NonNull
  public final ProgressBar progressRewardBar;

  @NonNull
  public final RelativeLayout rlRollDiceBet;

  @NonNull
  public final RelativeLayout rlRollDiceResult;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRollDiceInfo;

  @NonNull
  public final TextView tvRollDiceResult;

  @NonNull
  public final TextView tvRollDiceResultType;

  /**
   * Called only from bind, after every lookup has succeeded, so none of these arguments is null.
   */
  private GameRollDiceTableBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clReward, @NonNull ImageView diceIv,
      @NonNull TextView diceRewardTime, @NonNull Group groupProgress, @NonNull ImageView ivRollDice1,
      @NonNull ImageView ivRollDice2, @NonNull ImageView ivRollDice3,
      @NonNull ImageView ivRollDiceInfo, @NonNull ProgressBar progressRewardBar,
      @NonNull RelativeLayout rlRollDiceBet, @NonNull RelativeLayout rlRollDiceResult,
      @NonNull TextView tvProgress, @NonNull TextView tvRollDiceInfo,
      @NonNull TextView tvRollDiceResult, @NonNull TextView tvRollDiceResultType) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.diceIv = diceIv;
    this.diceRewardTime = diceRewardTime;
    this.groupProgress = groupProgress;
    this.ivRollDice1 = ivRollDice1;
    this.ivRollDice2 = ivRollDice2;
    this.ivRollDice3 = ivRollDice3;
    this.ivRollDiceInfo = ivRollDiceInfo;
    this.progressRewardBar = progressRewardBar;
    this.rlRollDiceBet = rlRollDiceBet;
    this.rlRollDiceResult = rlRollDiceResult;
    this.tvProgress = tvProgress;
    this.tvRollDiceInfo = tvRollDiceInfo;
    this.tvRollDiceResult = tvRollDiceResult;
    this.tvRollDiceResultType = tvRollDiceResultType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRollDiceTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRollDiceTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for the root without
    // attaching it. Attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.game_roll_dice_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRollDiceTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Control only leaves this block through a break, because its last statement returns. The code
    // after the block therefore runs only when some view was not found.
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names the view that failed.
      // For example, if cl_reward is found but dice_iv is not, id holds R.id.dice_iv when control
      // leaves the block.
      id = R.id.cl_reward;
      // The lookup is generic, so the result is cast to the declared type on assignment. A view of
      // a different class under this id throws ClassCastException rather than breaking out.
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.dice_iv;
      ImageView diceIv = ViewBindings.findChildViewById(rootView, id);
      if (diceIv == null) {
        break missingId;
      }

      id = R.id.dice_reward_time;
      TextView diceRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardTime == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice1;
      ImageView ivRollDice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDice1 == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice2;
      ImageView ivRollDice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDice2 == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice3;
      ImageView ivRollDice3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDice3 == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice_info;
      ImageView ivRollDiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDiceInfo == null) {
        break missingId;
      }

      id = R.id.progress_reward_bar;
      ProgressBar progressRewardBar = ViewBindings.findChildViewById(rootView, id);
      if (progressRewardBar == null) {
        break missingId;
      }

      id = R.id.rl_roll_dice_bet;
      RelativeLayout rlRollDiceBet = ViewBindings.findChildViewById(rootView, id);
      if (rlRollDiceBet == null) {
        break missingId;
      }

      id = R.id.rl_roll_dice_result;
      RelativeLayout rlRollDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (rlRollDiceResult == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_roll_dice_info;
      TextView tvRollDiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRollDiceInfo == null) {
        break missingId;
      }

      id = R.id.tv_roll_dice_result;
      TextView tvRollDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (tvRollDiceResult == null) {
        break missingId;
      }

      id = R.id.tv_roll_dice_result_type;
      TextView tvRollDiceResultType = ViewBindings.findChildViewById(rootView, id);
      if (tvRollDiceResultType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException instead of returning.
      return new GameRollDiceTableBinding((RelativeLayout) rootView, clReward, diceIv,
          diceRewardTime, groupProgress, ivRollDice1, ivRollDice2, ivRollDice3, ivRollDiceInfo,
          progressRewardBar, rlRollDiceBet, rlRollDiceResult, tvProgress, tvRollDiceInfo,
          tvRollDiceResult, tvRollDiceResultType);
    }
    // getResourceName returns a package:type/entry string. A missing dice_iv would make the
    // message end in ":id/dice_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
