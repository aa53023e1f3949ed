/*
 * Holds typed references to every required view in the american_roulette_dialog layout, whose root
 * is a RelativeLayout. inflate creates the tree and hands its root to bind. bind resolves each ID
 * in a fixed order and wraps three included subtrees in their own binding classes. It then either
 * returns the holder or throws NullPointerException naming the first missing ID. All fields are
 * final and set once by the private constructor, so each instance stays tied to the single tree it
 * was bound from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.americanroulette.widgets.RouletteView;
import chatroom.americanroulette.widgets.raise_desk.RouletteRaiseDeskLayout;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import image.view.WebImageProxyView;

public final class AmericanRouletteDialogBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGameRouletteHistory;

  @NonNull
  public final Button btnGameRouletteRanking;

  @NonNull
  public final RTextView btnGameRouletteSwitch;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ImageView diceIv;

  @NonNull
  public final TextView diceRewardTime;

  @NonNull
  public final FrameLayout flRoulette;

  /**
   * A nested binding over the included header subtree, not a View. Reach the header's root through
   * gameRouletteHead.getRoot(), and its children through the binding's own fields.
   */
  @NonNull
  public final GameRollDiceHeadBinding gameRouletteHead;

  /**
   * A ConstraintLayout Group references other views by ID instead of holding them as children.
   * Changing its visibility affects the views it lists, not a container.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final RView ivGameRouletteAddValue;

  @NonNull
  public final RView ivGameRouletteReduceValue;

  @NonNull
  public final ImageView ivRollDiceInfo;

  @NonNull
  public final LinearLayout llGameRouletteValue;

  @NonNull
  public final LinearLayout llRoulette;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressRewardBar;

  @NonNull
  public final WebImageProxyView raiseAvatar;

  @NonNull
  public final RelativeLayout rewardAnim;

  @NonNull
  public final TextView rewardPre;

  @NonNull
  public final TextView rewardTips;

  @NonNull
  public final RelativeLayout rlBox;

  @NonNull
  public final FrameLayout rlCoinMove;

  @NonNull
  public final RelativeLayout rlRoulette;

  @NonNull
  public final RelativeLayout rlRouletteRaiseDeskLayout;

  /**
   * A nested binding built from the view found at roulette_pop. Code works with the typed wrapper
   * rather than the raw View.
   */
  @NonNull
  public final RouletteHistoryPopLayoutBinding roulettePop;

  @NonNull
  public final RouletteRaiseDeskLayout rouletteRaiseDeskLayout;

  /**
   * A nested binding built from the view found at roulette_ranking_pop, as with roulettePop.
   */
  @NonNull
  public final RoulettePopRankingLayoutBinding rouletteRankingPop;

  @NonNull
  public final RouletteView rouletteView;

  @NonNull
  public final RTextView tvGameRouletteValue;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressMax;

  @NonNull
  public final TextView tvRouletteInfo;

  @NonNull
  public final RTextView tvTime;

  /**
   * Declared as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View vBottom;

  private AmericanRouletteDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGameRouletteHistory, @NonNull Button btnGameRouletteRanking,
      @NonNull RTextView btnGameRouletteSwitch, @NonNull ConstraintLayout clReward,
      @NonNull ImageView diceIv, @NonNull TextView diceRewardTime,
      @NonNull FrameLayout flRoulette, @NonNull GameRollDiceHeadBinding gameRouletteHead,
      @NonNull Group groupProgress, @NonNull ImageView ivBox,
      @NonNull RView ivGameRouletteAddValue, @NonNull RView ivGameRouletteReduceValue,
      @NonNull ImageView ivRollDiceInfo, @NonNull LinearLayout llGameRouletteValue,
      @NonNull LinearLayout llRoulette, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressRewardBar, @NonNull WebImageProxyView raiseAvatar,
      @NonNull RelativeLayout rewardAnim, @NonNull TextView rewardPre,
      @NonNull TextView rewardTips, @NonNull RelativeLayout rlBox,
      @NonNull FrameLayout rlCoinMove, @NonNull RelativeLayout rlRoulette,
      @NonNull RelativeLayout rlRouletteRaiseDeskLayout,
      @NonNull RouletteHistoryPopLayoutBinding roulettePop,
      @NonNull RouletteRaiseDeskLayout rouletteRaiseDeskLayout,
      @NonNull RoulettePopRankingLayoutBinding rouletteRankingPop,
      @NonNull RouletteView rouletteView, @NonNull RTextView tvGameRouletteValue,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressMax,
      @NonNull TextView tvRouletteInfo, @NonNull RTextView tvTime, @NonNull View vBottom) {
    this.rootView = rootView;
    this.btnGameRouletteHistory = btnGameRouletteHistory;
    this.btnGameRouletteRanking = btnGameRouletteRanking;
    this.btnGameRouletteSwitch = btnGameRouletteSwitch;
    this.clReward = clReward;
    this.diceIv = diceIv;
    this.diceRewardTime = diceRewardTime;
    this.flRoulette = flRoulette;
    this.gameRouletteHead = gameRouletteHead;
    this.groupProgress = groupProgress;
    this.ivBox = ivBox;
    this.ivGameRouletteAddValue = ivGameRouletteAddValue;
    this.ivGameRouletteReduceValue = ivGameRouletteReduceValue;
    this.ivRollDiceInfo = ivRollDiceInfo;
    this.llGameRouletteValue = llGameRouletteValue;
    this.llRoulette = llRoulette;
    this.progressBar = progressBar;
    this.progressRewardBar = progressRewardBar;
    this.raiseAvatar = raiseAvatar;
    this.rewardAnim = rewardAnim;
    this.rewardPre = rewardPre;
    this.rewardTips = rewardTips;
    this.rlBox = rlBox;
    this.rlCoinMove = rlCoinMove;
    this.rlRoulette = rlRoulette;
    this.rlRouletteRaiseDeskLayout = rlRouletteRaiseDeskLayout;
    this.roulettePop = roulettePop;
    this.rouletteRaiseDeskLayout = rouletteRaiseDeskLayout;
    this.rouletteRankingPop = rouletteRankingPop;
    this.rouletteView = rouletteView;
    this.tvGameRouletteValue = tvGameRouletteValue;
    this.tvProgress = tvProgress;
    this.tvProgressMax = tvProgressMax;
    this.tvRouletteInfo = tvRouletteInfo;
    this.tvTime = tvTime;
    this.vBottom = vBottom;
  }

  /**
   * Returns the same object that bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static AmericanRouletteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmericanRouletteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned View the layout root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.american_roulette_dialog, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise this addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmericanRouletteDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any lookup jump straight to the error path. Before each jump, id is
    // set to the ID being searched, so the message always names the view that failed.
    missingId: {
      id = R.id.btn_game_roulette_history;
      // findChildViewById searches beneath rootView, and its generic return type is inferred from
      // the variable. A view with this ID but a different class fails with ClassCastException, not
      // with the missing-ID error.
      Button btnGameRouletteHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRouletteHistory == null) {
        break missingId;
      }

      id = R.id.btn_game_roulette_ranking;
      Button btnGameRouletteRanking = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRouletteRanking == null) {
        break missingId;
      }

      id = R.id.btn_game_roulette_switch;
      RTextView btnGameRouletteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnGameRouletteSwitch == null) {
        break missingId;
      }

      id = R.id.cl_reward;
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

      id = R.id.fl_roulette;
      FrameLayout flRoulette = ViewBindings.findChildViewById(rootView, id);
      if (flRoulette == null) {
        break missingId;
      }

      id = R.id.game_roulette_head;
      // The included header is first found as a plain View, because its concrete class belongs to
      // the included layout.
      View gameRouletteHead = ViewBindings.findChildViewById(rootView, id);
      if (gameRouletteHead == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives a real view. The
      // wrapper is stored, not the raw View.
      GameRollDiceHeadBinding binding_gameRouletteHead = GameRollDiceHeadBinding.bind(gameRouletteHead);

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.iv_game_roulette_add_value;
      RView ivGameRouletteAddValue = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRouletteAddValue == null) {
        break missingId;
      }

      id = R.id.iv_game_roulette_reduce_value;
      RView ivGameRouletteReduceValue = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRouletteReduceValue == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice_info;
      ImageView ivRollDiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDiceInfo == null) {
        break missingId;
      }

      id = R.id.ll_game_roulette_value;
      LinearLayout llGameRouletteValue = ViewBindings.findChildViewById(rootView, id);
      if (llGameRouletteValue == null) {
        break missingId;
      }

      id = R.id.ll_roulette;
      LinearLayout llRoulette = ViewBindings.findChildViewById(rootView, id);
      if (llRoulette == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_reward_bar;
      ProgressBar progressRewardBar = ViewBindings.findChildViewById(rootView, id);
      if (progressRewardBar == null) {
        break missingId;
      }

      id = R.id.raise_avatar;
      WebImageProxyView raiseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (raiseAvatar == null) {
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

      id = R.id.rl_box;
      RelativeLayout rlBox = ViewBindings.findChildViewById(rootView, id);
      if (rlBox == null) {
        break missingId;
      }

      id = R.id.rl_coin_move;
      FrameLayout rlCoinMove = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinMove == null) {
        break missingId;
      }

      id = R.id.rl_roulette;
      RelativeLayout rlRoulette = ViewBindings.findChildViewById(rootView, id);
      if (rlRoulette == null) {
        break missingId;
      }

      id = R.id.rl_roulette_raise_desk_layout;
      RelativeLayout rlRouletteRaiseDeskLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRouletteRaiseDeskLayout == null) {
        break missingId;
      }

      id = R.id.roulette_pop;
      // Like the header, the included history popup is looked up as a plain View and then wrapped.
      View roulettePop = ViewBindings.findChildViewById(rootView, id);
      if (roulettePop == null) {
        break missingId;
      }
      // After the null check, the subtree is handed to RouletteHistoryPopLayoutBinding.bind to get
      // the typed wrapper.
      RouletteHistoryPopLayoutBinding binding_roulettePop = RouletteHistoryPopLayoutBinding.bind(roulettePop);

      id = R.id.roulette_raise_desk_layout;
      RouletteRaiseDeskLayout rouletteRaiseDeskLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteRaiseDeskLayout == null) {
        break missingId;
      }

      id = R.id.roulette_ranking_pop;
      // The included ranking popup follows the same pattern: find it as a View, check it for null,
      // then wrap it.
      View rouletteRankingPop = ViewBindings.findChildViewById(rootView, id);
      if (rouletteRankingPop == null) {
        break missingId;
      }
      // The wrapper is kept under a binding_ name so it does not clash with the raw View variable
      // of the same base name.
      RoulettePopRankingLayoutBinding binding_rouletteRankingPop = RoulettePopRankingLayoutBinding.bind(rouletteRankingPop);

      // Unlike its neighbours, this ID is camel case, so R.id.rouletteView must match the layout
      // spelling exactly.
      id = R.id.rouletteView;
      RouletteView rouletteView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteView == null) {
        break missingId;
      }

      id = R.id.tv_game_roulette_value;
      RTextView tvGameRouletteValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGameRouletteValue == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      TextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_roulette_info;
      TextView tvRouletteInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRouletteInfo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several neighbouring
      // parameters share a type, such as the TextViews, so swapping two would still compile and
      // bind the wrong views. The root cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new AmericanRouletteDialogBinding((RelativeLayout) rootView,
          btnGameRouletteHistory, btnGameRouletteRanking, btnGameRouletteSwitch, clReward, diceIv,
          diceRewardTime, flRoulette, binding_gameRouletteHead, groupProgress, ivBox,
          ivGameRouletteAddValue, ivGameRouletteReduceValue, ivRollDiceInfo, llGameRouletteValue,
          llRoulette, progressBar, progressRewardBar, raiseAvatar, rewardAnim, rewardPre,
          rewardTips, rlBox, rlCoinMove, rlRoulette, rlRouletteRaiseDeskLayout, binding_roulettePop,
          rouletteRaiseDeskLayout, binding_rouletteRankingPop, rouletteView, tvGameRouletteValue,
          tvProgress, tvProgressMax, tvRouletteInfo, tvTime, vBottom);
    }
    // id holds the last ID assigned before the break. For example, if the raise_avatar lookup
    // returns null, id is R.id.raise_avatar and the message ends with that resource's
    // "package:id/raise_avatar" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
