/*
 * Binds the views of the dice reward dialog layout to typed final fields, so callers reach each
 * widget without doing their own lookups. inflate builds the tree from
 * R.layout.dice_reward_dialog, adds it to a parent only when asked, and hands the root to bind.
 * bind looks up each required id in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find. Each field is set once in the private constructor, so a binding
 * always refers to a single view tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Holds one reference per required child view plus the root. Instances come only from bind,
 * because the constructor is private.
 */
public final class DiceRewardDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to FrameLayout, so a layout whose root is another type
   * fails with ClassCastException once the lookups before that cast succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView currentProgress;

  @NonNull
  public final ImageView diceClose;

  @NonNull
  public final ImageView diceRewardCoinBg;

  @NonNull
  public final ImageView diceRewardCoinIv;

  @NonNull
  public final ImageView diceRewardCoinLeft;

  @NonNull
  public final TextView diceRewardCount;

  @NonNull
  public final TextView diceRewardDetail;

  @NonNull
  public final TextView diceRewardTitle;

  /**
   * This field and the other ProgressYuan and ProgressYuanSelect fields are typed as plain View,
   * so only View methods are available on them without a cast.
   */
  @NonNull
  public final View endProgressYuan;

  @NonNull
  public final TextView endProgressYuanReward;

  @NonNull
  public final View endProgressYuanSelect;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView goDice;

  /**
   * A ConstraintLayout Group. Changing its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group groupTime;

  @NonNull
  public final View oneProgressYuan;

  @NonNull
  public final TextView oneProgressYuanReward;

  @NonNull
  public final View oneProgressYuanSelect;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final ConstraintLayout rlDice;

  /**
   * This is the same object as rootView, cast in bind rather than looked up as a child.
   */
  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView timeHour;

  @NonNull
  public final ImageView timeJiange1;

  @NonNull
  public final ImageView timeJiange2;

  @NonNull
  public final TextView timeMin;

  @NonNull
  public final TextView timeS;

  @NonNull
  public final TextView tvProgressMax;

  @NonNull
  public final View twoProgressYuan;

  @NonNull
  public final TextView twoProgressYuanReward;

  @NonNull
  public final View twoProgressYuanSelect;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no argument is null
   * here.
   */
  private DiceRewardDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView complete,
      @NonNull TextView currentProgress, @NonNull ImageView diceClose,
      @NonNull ImageView diceRewardCoinBg, @NonNull ImageView diceRewardCoinIv,
      @NonNull ImageView diceRewardCoinLeft, @NonNull TextView diceRewardCount,
      @NonNull TextView diceRewardDetail, @NonNull TextView diceRewardTitle,
      @NonNull View endProgressYuan, @NonNull TextView endProgressYuanReward,
      @NonNull View endProgressYuanSelect, @NonNull TextView endTv, @NonNull ImageView goDice,
      @NonNull Group groupTime, @NonNull View oneProgressYuan,
      @NonNull TextView oneProgressYuanReward, @NonNull View oneProgressYuanSelect,
      @NonNull SeekBar progressBar, @NonNull ConstraintLayout rlDice, @NonNull FrameLayout rlRoot,
      @NonNull TextView timeHour, @NonNull ImageView timeJiange1, @NonNull ImageView timeJiange2,
      @NonNull TextView timeMin, @NonNull TextView timeS, @NonNull TextView tvProgressMax,
      @NonNull View twoProgressYuan, @NonNull TextView twoProgressYuanReward,
      @NonNull View twoProgressYuanSelect) {
    this.rootView = rootView;
    this.complete = complete;
    this.currentProgress = currentProgress;
    this.diceClose = diceClose;
    this.diceRewardCoinBg = diceRewardCoinBg;
    this.diceRewardCoinIv = diceRewardCoinIv;
    this.diceRewardCoinLeft = diceRewardCoinLeft;
    this.diceRewardCount = diceRewardCount;
    this.diceRewardDetail = diceRewardDetail;
    this.diceRewardTitle = diceRewardTitle;
    this.endProgressYuan = endProgressYuan;
    this.endProgressYuanReward = endProgressYuanReward;
    this.endProgressYuanSelect = endProgressYuanSelect;
    this.endTv = endTv;
    this.goDice = goDice;
    this.groupTime = groupTime;
    this.oneProgressYuan = oneProgressYuan;
    this.oneProgressYuanReward = oneProgressYuanReward;
    this.oneProgressYuanSelect = oneProgressYuanSelect;
    this.progressBar = progressBar;
    this.rlDice = rlDice;
    this.rlRoot = rlRoot;
    this.timeHour = timeHour;
    this.timeJiange1 = timeJiange1;
    this.timeJiange2 = timeJiange2;
    this.timeMin = timeMin;
    this.timeS = timeS;
    this.tvProgressMax = tvProgressMax;
    this.twoProgressYuan = twoProgressYuan;
    this.twoProgressYuanReward = twoProgressYuanReward;
    this.twoProgressYuanSelect = twoProgressYuanSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so there is no container for the inflater to build layout params
   * from, and the root is left unattached.
   */
  @NonNull
  public static DiceRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiceRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater still uses parent to create
    // layout params. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.dice_reward_dialog, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order below and stops at the first one missing. For example, if complete and
   * currentProgress are found but dice_close is not, id holds R.id.dice_close when the block is
   * left.
   */
  @NonNull
  public static DiceRewardDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is then reported by resource name.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    missingId: {
      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.currentProgress;
      TextView currentProgress = ViewBindings.findChildViewById(rootView, id);
      if (currentProgress == null) {
        break missingId;
      }

      id = R.id.dice_close;
      ImageView diceClose = ViewBindings.findChildViewById(rootView, id);
      if (diceClose == null) {
        break missingId;
      }

      id = R.id.dice_reward_coin_bg;
      ImageView diceRewardCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardCoinBg == null) {
        break missingId;
      }

      id = R.id.dice_reward_coin_iv;
      ImageView diceRewardCoinIv = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardCoinIv == null) {
        break missingId;
      }

      id = R.id.dice_reward_coin_left;
      ImageView diceRewardCoinLeft = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardCoinLeft == null) {
        break missingId;
      }

      id = R.id.dice_reward_count;
      TextView diceRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardCount == null) {
        break missingId;
      }

      id = R.id.dice_reward_detail;
      TextView diceRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardDetail == null) {
        break missingId;
      }

      id = R.id.dice_reward_title;
      TextView diceRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (diceRewardTitle == null) {
        break missingId;
      }

      id = R.id.end_progress_yuan;
      // Looked up as a plain View, so a view of any class under this id satisfies the lookup.
      View endProgressYuan = ViewBindings.findChildViewById(rootView, id);
      if (endProgressYuan == null) {
        break missingId;
      }

      id = R.id.end_progress_yuan_reward;
      TextView endProgressYuanReward = ViewBindings.findChildViewById(rootView, id);
      if (endProgressYuanReward == null) {
        break missingId;
      }

      id = R.id.end_progress_yuan_select;
      View endProgressYuanSelect = ViewBindings.findChildViewById(rootView, id);
      if (endProgressYuanSelect == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.go_dice;
      ImageView goDice = ViewBindings.findChildViewById(rootView, id);
      if (goDice == null) {
        break missingId;
      }

      id = R.id.group_time;
      Group groupTime = ViewBindings.findChildViewById(rootView, id);
      if (groupTime == null) {
        break missingId;
      }

      id = R.id.one_progress_yuan;
      View oneProgressYuan = ViewBindings.findChildViewById(rootView, id);
      if (oneProgressYuan == null) {
        break missingId;
      }

      id = R.id.one_progress_yuan_reward;
      TextView oneProgressYuanReward = ViewBindings.findChildViewById(rootView, id);
      if (oneProgressYuanReward == null) {
        break missingId;
      }

      id = R.id.one_progress_yuan_select;
      View oneProgressYuanSelect = ViewBindings.findChildViewById(rootView, id);
      if (oneProgressYuanSelect == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The lookup is generic over the declared type. A view of another class under this id fails
      // with ClassCastException at this assignment, not with a null.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_dice;
      ConstraintLayout rlDice = ViewBindings.findChildViewById(rootView, id);
      if (rlDice == null) {
        break missingId;
      }

      // The root itself serves as rlRoot. No null check is needed because it is the method
      // argument, but the cast throws if the root is not a FrameLayout.
      FrameLayout rlRoot = (FrameLayout) rootView;

      id = R.id.time_hour;
      TextView timeHour = ViewBindings.findChildViewById(rootView, id);
      if (timeHour == null) {
        break missingId;
      }

      id = R.id.time_jiange1;
      ImageView timeJiange1 = ViewBindings.findChildViewById(rootView, id);
      if (timeJiange1 == null) {
        break missingId;
      }

      id = R.id.time_jiange2;
      ImageView timeJiange2 = ViewBindings.findChildViewById(rootView, id);
      if (timeJiange2 == null) {
        break missingId;
      }

      id = R.id.time_min;
      TextView timeMin = ViewBindings.findChildViewById(rootView, id);
      if (timeMin == null) {
        break missingId;
      }

      id = R.id.time_s;
      TextView timeS = ViewBindings.findChildViewById(rootView, id);
      if (timeS == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      TextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.two_progress_yuan;
      View twoProgressYuan = ViewBindings.findChildViewById(rootView, id);
      if (twoProgressYuan == null) {
        break missingId;
      }

      id = R.id.two_progress_yuan_reward;
      TextView twoProgressYuanReward = ViewBindings.findChildViewById(rootView, id);
      if (twoProgressYuanReward == null) {
        break missingId;
      }

      id = R.id.two_progress_yuan_select;
      View twoProgressYuanSelect = ViewBindings.findChildViewById(rootView, id);
      if (twoProgressYuanSelect == null) {
        break missingId;
      }

      // Reached only when all 29 child lookups returned non-null. rootView is passed twice: once
      // as the root and once as rlRoot.
      return new DiceRewardDialogBinding((FrameLayout) rootView, complete, currentProgress,
          diceClose, diceRewardCoinBg, diceRewardCoinIv, diceRewardCoinLeft, diceRewardCount,
          diceRewardDetail, diceRewardTitle, endProgressYuan, endProgressYuanReward,
          endProgressYuanSelect, endTv, goDice, groupTime, oneProgressYuan, oneProgressYuanReward,
          oneProgressYuanSelect, progressBar, rlDice, rlRoot, timeHour, timeJiange1, timeJiange2,
          timeMin, timeS, tvProgressMax, twoProgressYuan, twoProgressYuanReward,
          twoProgressYuanSelect);
    }
    // getResourceName gives a package:type/entry string, so a missing dice_close is reported as
    // ending in id/dice_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding means a constructed binding never holds
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
