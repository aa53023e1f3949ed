/*
 * Holds typed references to the views of the horse_race_dialog layout, so callers can reach them
 * without repeated id lookups. The static inflate methods build the view tree from that layout and
 * pass its root to bind. bind searches under that root for each required id in a fixed sequence,
 * wraps the included result section in its own binding, and creates an instance only when every
 * lookup succeeds. Otherwise it throws, naming the first id it could not find. An instance keeps
 * no state beyond final references set once in the private constructor, and getRoot gives back the
 * top RelativeLayout to use as the dialog's content.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.game.widget.RadiusCardView;
import chatroom.selvovex.widget.HorseViewLayout;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot. Because bind refuses
 * to construct an instance when any lookup fails, every public field below is non-null for the
 * whole life of the object.
 */
public final class SelvoVexDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it is given to that class before calling the constructor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomLayout;

  @NonNull
  public final ImageView bottomLayout1;

  @NonNull
  public final TextView cancelGame;

  /**
   * Holds a nested binding rather than a View. Views inside the included result layout are reached
   * through that binding's own fields. It was built by passing the view found under
   * cl_horse_game_one_result to DialogHorseGameOneResultBinding.bind.
   */
  @NonNull
  public final DialogHorseGameOneResultBinding clHorseGameOneResult;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView coinChange;

  @NonNull
  public final ConstraintLayout coinChangeLayout;

  @NonNull
  public final ImageView coinLeft;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView freeTime;

  @NonNull
  public final LinearLayout gameFreeTimeLayout;

  @NonNull
  public final ImageView helpIv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final ConstraintLayout horseLayout;

  /**
   * The five HorseViewLayout fields are separate, numbered references rather than an array. Code
   * that picks one by index has to do its own mapping from 1 to 5 onto these names.
   */
  @NonNull
  public final HorseViewLayout horseViewLayout1;

  @NonNull
  public final HorseViewLayout horseViewLayout2;

  @NonNull
  public final HorseViewLayout horseViewLayout3;

  @NonNull
  public final HorseViewLayout horseViewLayout4;

  @NonNull
  public final HorseViewLayout horseViewLayout5;

  @NonNull
  public final ImageView ivResultState;

  @NonNull
  public final TextView jackpotCoinNum;

  @NonNull
  public final LinearLayout joinJackpotLayout;

  @NonNull
  public final TextView joinNum;

  @NonNull
  public final ImageView lineLayout;

  @NonNull
  public final RadiusCardView main;

  @NonNull
  public final TextView myCoinTv;

  @NonNull
  public final ImageView rankIv;

  @NonNull
  public final RadiusCardView rcRecyclerParent;

  @NonNull
  public final RConstraintLayout rllHeaderResult;

  @NonNull
  public final RecyclerView rvSelectHorseResult;

  @NonNull
  public final ImageView scaleIv;

  @NonNull
  public final ConstraintLayout scrollImageLayout;

  @NonNull
  public final HorizontalScrollView scrollLayout;

  @NonNull
  public final ImageView selectHorse;

  /**
   * The field names drop the underscore from the layout ids. For example, selectHorseTrack11 is
   * bound from R.id.selectHorseTrack1_1 and selectHorseTrack51 from R.id.selectHorseTrack5_1. Each
   * unsuffixed track field sits next to its _1 partner.
   */
  @NonNull
  public final ImageView selectHorseTrack1;

  @NonNull
  public final ImageView selectHorseTrack11;

  @NonNull
  public final ImageView selectHorseTrack2;

  @NonNull
  public final ImageView selectHorseTrack21;

  @NonNull
  public final ImageView selectHorseTrack3;

  @NonNull
  public final ImageView selectHorseTrack31;

  @NonNull
  public final ImageView selectHorseTrack4;

  @NonNull
  public final ImageView selectHorseTrack41;

  @NonNull
  public final ImageView selectHorseTrack5;

  @NonNull
  public final ImageView selectHorseTrack51;

  @NonNull
  public final TextView startGame;

  @NonNull
  public final ImageView timeChangeIv;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ImageView topLayout;

  @NonNull
  public final ImageView topLayout1;

  @NonNull
  public final TextView tvDiceCoinAnim;

  @NonNull
  public final TextView tvTitleResult;

  /**
   * Typed as plain View, so bind performs no narrower type check for this id. Callers get only
   * View methods unless they cast it themselves.
   */
  @NonNull
  public final View viewHint;

  /**
   * Only bind calls this constructor, and the order of its parameters matches the order of the
   * fields. Adding or removing a view means changing four places together: the field, this
   * parameter list, the assignment, and the argument list in bind's final call. The arguments must
   * stay in the same positions.
   */
  private SelvoVexDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bottomLayout,
      @NonNull ImageView bottomLayout1, @NonNull TextView cancelGame,
      @NonNull DialogHorseGameOneResultBinding clHorseGameOneResult, @NonNull ImageView closeIv,
      @NonNull ImageView coinChange, @NonNull ConstraintLayout coinChangeLayout,
      @NonNull ImageView coinLeft, @NonNull TextView coinTv, @NonNull TextView freeTime,
      @NonNull LinearLayout gameFreeTimeLayout, @NonNull ImageView helpIv,
      @NonNull ImageView historyIv, @NonNull ConstraintLayout horseLayout,
      @NonNull HorseViewLayout horseViewLayout1, @NonNull HorseViewLayout horseViewLayout2,
      @NonNull HorseViewLayout horseViewLayout3, @NonNull HorseViewLayout horseViewLayout4,
      @NonNull HorseViewLayout horseViewLayout5, @NonNull ImageView ivResultState,
      @NonNull TextView jackpotCoinNum, @NonNull LinearLayout joinJackpotLayout,
      @NonNull TextView joinNum, @NonNull ImageView lineLayout, @NonNull RadiusCardView main,
      @NonNull TextView myCoinTv, @NonNull ImageView rankIv,
      @NonNull RadiusCardView rcRecyclerParent, @NonNull RConstraintLayout rllHeaderResult,
      @NonNull RecyclerView rvSelectHorseResult, @NonNull ImageView scaleIv,
      @NonNull ConstraintLayout scrollImageLayout, @NonNull HorizontalScrollView scrollLayout,
      @NonNull ImageView selectHorse, @NonNull ImageView selectHorseTrack1,
      @NonNull ImageView selectHorseTrack11, @NonNull ImageView selectHorseTrack2,
      @NonNull ImageView selectHorseTrack21, @NonNull ImageView selectHorseTrack3,
      @NonNull ImageView selectHorseTrack31, @NonNull ImageView selectHorseTrack4,
      @NonNull ImageView selectHorseTrack41, @NonNull ImageView selectHorseTrack5,
      @NonNull ImageView selectHorseTrack51, @NonNull TextView startGame,
      @NonNull ImageView timeChangeIv, @NonNull RelativeLayout timeLayout,
      @NonNull ImageView titleIv, @NonNull ImageView topLayout, @NonNull ImageView topLayout1,
      @NonNull TextView tvDiceCoinAnim, @NonNull TextView tvTitleResult, @NonNull View viewHint) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomLayout1 = bottomLayout1;
    this.cancelGame = cancelGame;
    this.clHorseGameOneResult = clHorseGameOneResult;
    this.closeIv = closeIv;
    this.coinChange = coinChange;
    this.coinChangeLayout = coinChangeLayout;
    this.coinLeft = coinLeft;
    this.coinTv = coinTv;
    this.freeTime = freeTime;
    this.gameFreeTimeLayout = gameFreeTimeLayout;
    this.helpIv = helpIv;
    this.historyIv = historyIv;
    this.horseLayout = horseLayout;
    this.horseViewLayout1 = horseViewLayout1;
    this.horseViewLayout2 = horseViewLayout2;
    this.horseViewLayout3 = horseViewLayout3;
    this.horseViewLayout4 = horseViewLayout4;
    this.horseViewLayout5 = horseViewLayout5;
    this.ivResultState = ivResultState;
    this.jackpotCoinNum = jackpotCoinNum;
    this.joinJackpotLayout = joinJackpotLayout;
    this.joinNum = joinNum;
    this.lineLayout = lineLayout;
    this.main = main;
    this.myCoinTv = myCoinTv;
    this.rankIv = rankIv;
    this.rcRecyclerParent = rcRecyclerParent;
    this.rllHeaderResult = rllHeaderResult;
    this.rvSelectHorseResult = rvSelectHorseResult;
    this.scaleIv = scaleIv;
    this.scrollImageLayout = scrollImageLayout;
    this.scrollLayout = scrollLayout;
    this.selectHorse = selectHorse;
    this.selectHorseTrack1 = selectHorseTrack1;
    this.selectHorseTrack11 = selectHorseTrack11;
    this.selectHorseTrack2 = selectHorseTrack2;
    this.selectHorseTrack21 = selectHorseTrack21;
    this.selectHorseTrack3 = selectHorseTrack3;
    this.selectHorseTrack31 = selectHorseTrack31;
    this.selectHorseTrack4 = selectHorseTrack4;
    this.selectHorseTrack41 = selectHorseTrack41;
    this.selectHorseTrack5 = selectHorseTrack5;
    this.selectHorseTrack51 = selectHorseTrack51;
    this.startGame = startGame;
    this.timeChangeIv = timeChangeIv;
    this.timeLayout = timeLayout;
    this.titleIv = titleIv;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
    this.tvDiceCoinAnim = tvDiceCoinAnim;
    this.tvTitleResult = tvTitleResult;
    this.viewHint = viewHint;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout. Callers can then use RelativeLayout
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params generated from a parent. The
   * caller attaches the returned root afterwards, for example as dialog content.
   */
  @NonNull
  public static SelvoVexDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null: the addView call below is made on it
   * unconditionally in that branch, and a null parent throws a NullPointerException.
   */
  @NonNull
  public static SelvoVexDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater.inflate is always called with attachToRoot false. That way it returns the
    // layout's own root rather than the parent, which bind needs. When a parent is given, it still
    // supplies layout params before the manual addView below.
    View root = inflater.inflate(R.layout.horse_race_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw here if the inflated layout lacks any required id. When attachToParent is
    // true, the root has already been added to parent by the time that happens.
    return bind(root);
  }

  /**
   * Each lookup calls ViewBindings.findChildViewById, which searches the descendants of rootView
   * for the id. The result is cast to the local variable's declared type on assignment, so a view
   * whose id matches but whose class differs fails with a ClassCastException rather than being
   * skipped.
   */
  @NonNull
  public static SelvoVexDialogBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup currently running. When a break leaves the block, the
    // message built below therefore names the first missing view. For example, if cancelGame is
    // absent, id is R.id.cancelGame, and the lookups for bottom_layout and bottom_layout1 have
    // already passed.
    int id;
    // A labelled block stands in for early returns. Any break jumps straight past the block, and
    // the only normal way out is the return at its end. Reaching the code after the block
    // therefore always means some lookup returned null.
    missingId: {
      id = R.id.bottom_layout;
      ImageView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout1;
      ImageView bottomLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout1 == null) {
        break missingId;
      }

      id = R.id.cancelGame;
      TextView cancelGame = ViewBindings.findChildViewById(rootView, id);
      if (cancelGame == null) {
        break missingId;
      }

      // The included layout's root is found as a plain View and only then handed to its own
      // binding class. Inner views of that include are resolved there, not by the lookups in this
      // method.
      id = R.id.cl_horse_game_one_result;
      View clHorseGameOneResult = ViewBindings.findChildViewById(rootView, id);
      if (clHorseGameOneResult == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run. A later missing id still
      // aborts the whole bind, and this object is then simply discarded.
      DialogHorseGameOneResultBinding binding_clHorseGameOneResult = DialogHorseGameOneResultBinding.bind(clHorseGameOneResult);

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.coinChange;
      ImageView coinChange = ViewBindings.findChildViewById(rootView, id);
      if (coinChange == null) {
        break missingId;
      }

      id = R.id.coinChangeLayout;
      ConstraintLayout coinChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinChangeLayout == null) {
        break missingId;
      }

      id = R.id.coinLeft;
      ImageView coinLeft = ViewBindings.findChildViewById(rootView, id);
      if (coinLeft == null) {
        break missingId;
      }

      id = R.id.coinTv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      id = R.id.free_time;
      TextView freeTime = ViewBindings.findChildViewById(rootView, id);
      if (freeTime == null) {
        break missingId;
      }

      id = R.id.gameFreeTimeLayout;
      LinearLayout gameFreeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameFreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.helpIv;
      ImageView helpIv = ViewBindings.findChildViewById(rootView, id);
      if (helpIv == null) {
        break missingId;
      }

      id = R.id.historyIv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.horse_layout;
      ConstraintLayout horseLayout = ViewBindings.findChildViewById(rootView, id);
      if (horseLayout == null) {
        break missingId;
      }

      id = R.id.horseViewLayout1;
      HorseViewLayout horseViewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (horseViewLayout1 == null) {
        break missingId;
      }

      id = R.id.horseViewLayout2;
      HorseViewLayout horseViewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (horseViewLayout2 == null) {
        break missingId;
      }

      id = R.id.horseViewLayout3;
      HorseViewLayout horseViewLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (horseViewLayout3 == null) {
        break missingId;
      }

      id = R.id.horseViewLayout4;
      HorseViewLayout horseViewLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (horseViewLayout4 == null) {
        break missingId;
      }

      id = R.id.horseViewLayout5;
      HorseViewLayout horseViewLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (horseViewLayout5 == null) {
        break missingId;
      }

      id = R.id.ivResultState;
      ImageView ivResultState = ViewBindings.findChildViewById(rootView, id);
      if (ivResultState == null) {
        break missingId;
      }

      id = R.id.jackpotCoinNum;
      TextView jackpotCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (jackpotCoinNum == null) {
        break missingId;
      }

      id = R.id.joinJackpotLayout;
      LinearLayout joinJackpotLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinJackpotLayout == null) {
        break missingId;
      }

      id = R.id.joinNum;
      TextView joinNum = ViewBindings.findChildViewById(rootView, id);
      if (joinNum == null) {
        break missingId;
      }

      id = R.id.line_layout;
      ImageView lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      // Bound as a RadiusCardView. If the layout declares a different class under R.id.main, the
      // assignment cast fails at this point.
      id = R.id.main;
      RadiusCardView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.myCoinTv;
      TextView myCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (myCoinTv == null) {
        break missingId;
      }

      id = R.id.rankIv;
      ImageView rankIv = ViewBindings.findChildViewById(rootView, id);
      if (rankIv == null) {
        break missingId;
      }

      // A second RadiusCardView, bound separately from main. It is distinguished from main only by
      // its id.
      id = R.id.rcRecyclerParent;
      RadiusCardView rcRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (rcRecyclerParent == null) {
        break missingId;
      }

      id = R.id.rllHeaderResult;
      RConstraintLayout rllHeaderResult = ViewBindings.findChildViewById(rootView, id);
      if (rllHeaderResult == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound here. Any adapter or layout manager has to be set by
      // the caller before it shows items.
      id = R.id.rvSelectHorseResult;
      RecyclerView rvSelectHorseResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectHorseResult == null) {
        break missingId;
      }

      id = R.id.scaleIv;
      ImageView scaleIv = ViewBindings.findChildViewById(rootView, id);
      if (scaleIv == null) {
        break missingId;
      }

      id = R.id.scroll_image_layout;
      ConstraintLayout scrollImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollImageLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      HorizontalScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.select_horse;
      ImageView selectHorse = ViewBindings.findChildViewById(rootView, id);
      if (selectHorse == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack1;
      ImageView selectHorseTrack1 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack1 == null) {
        break missingId;
      }

      // Checked right after selectHorseTrack1. The _1 ids are looked up interleaved with their
      // base ids, track by track, from 1 to 5.
      id = R.id.selectHorseTrack1_1;
      ImageView selectHorseTrack11 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack11 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack2;
      ImageView selectHorseTrack2 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack2 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack2_1;
      ImageView selectHorseTrack21 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack21 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack3;
      ImageView selectHorseTrack3 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack3 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack3_1;
      ImageView selectHorseTrack31 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack31 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack4;
      ImageView selectHorseTrack4 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack4 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack4_1;
      ImageView selectHorseTrack41 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack41 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack5;
      ImageView selectHorseTrack5 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack5 == null) {
        break missingId;
      }

      id = R.id.selectHorseTrack5_1;
      ImageView selectHorseTrack51 = ViewBindings.findChildViewById(rootView, id);
      if (selectHorseTrack51 == null) {
        break missingId;
      }

      // startGame and cancelGame are both TextViews found independently. Either one missing aborts
      // the bind with that id named.
      id = R.id.startGame;
      TextView startGame = ViewBindings.findChildViewById(rootView, id);
      if (startGame == null) {
        break missingId;
      }

      id = R.id.time_change_iv;
      ImageView timeChangeIv = ViewBindings.findChildViewById(rootView, id);
      if (timeChangeIv == null) {
        break missingId;
      }

      id = R.id.time_layout;
      RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ImageView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_layout1;
      ImageView topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_dice_coin_anim;
      TextView tvDiceCoinAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvDiceCoinAnim == null) {
        break missingId;
      }

      id = R.id.tvTitleResult;
      TextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, every id has resolved and construction cannot
      // fail for want of a view.
      id = R.id.viewHint;
      View viewHint = ViewBindings.findChildViewById(rootView, id);
      if (viewHint == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all the lookups. A root of another
      // class that contains every id would still pass each check above and then throw a
      // ClassCastException at this cast.
      return new SelvoVexDialogBinding((RelativeLayout) rootView, bottomLayout, bottomLayout1,
          cancelGame, binding_clHorseGameOneResult, closeIv, coinChange, coinChangeLayout, coinLeft,
          coinTv, freeTime, gameFreeTimeLayout, helpIv, historyIv, horseLayout, horseViewLayout1,
          horseViewLayout2, horseViewLayout3, horseViewLayout4, horseViewLayout5, ivResultState,
          jackpotCoinNum, joinJackpotLayout, joinNum, lineLayout, main, myCoinTv, rankIv,
          rcRecyclerParent, rllHeaderResult, rvSelectHorseResult, scaleIv, scrollImageLayout,
          scrollLayout, selectHorse, selectHorseTrack1, selectHorseTrack11, selectHorseTrack2,
          selectHorseTrack21, selectHorseTrack3, selectHorseTrack31, selectHorseTrack4,
          selectHorseTrack41, selectHorseTrack5, selectHorseTrack51, startGame, timeChangeIv,
          timeLayout, titleIv, topLayout, topLayout1, tvDiceCoinAnim, tvTitleResult, viewHint);
    }
    // Resources.getResourceName turns the numeric id back into its full resource name, in the
    // package:type/entry form. That makes the error message readable. It is reached only after a
    // break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing view's id. A caller
    // catching it can tell which view the layout lacked, but gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
