/*
 * Holds typed references to the seventeen views of the family_war_dialog layout under a
 * ConstraintLayout root: text views, image views, frame layouts, buttons, RView backgrounds and
 * one FamilySeekBar. The inflate overloads create the tree from that layout and delegate to bind,
 * which resolves every child by id in declaration order and either builds the binding or throws
 * for the first missing id. The field names do not follow the resource ids they are read from, so
 * the lookup in bind is the place to match a field to its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.obvanor.widget.FamilySeekBar;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

public final class ObvaNorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RView coinBgRv;

  @NonNull
  public final FrameLayout fObvaNorDialogClose;

  @NonNull
  public final FrameLayout fObvaNorDialogRankList;

  @NonNull
  public final TextView obvaNorDialogCoin;

  @NonNull
  public final TextView obvaNorDialogCoinInfo;

  @NonNull
  public final TextView obvaNorDialogStatusTv;

  @NonNull
  public final TextView obvaNorDialogTimeTv;

  @NonNull
  public final ImageView obvaNorRoomDialogHelp;

  @NonNull
  public final TextView obvaNorRuleA;

  @NonNull
  public final TextView obvaNorRuleB;

  @NonNull
  public final FamilySeekBar fsbFamilySeekBar;

  @NonNull
  public final ImageView iconClickFamilyGameIv;

  @NonNull
  public final ImageView ivObvaNorGame;

  @NonNull
  public final Button test11;

  @NonNull
  public final Button test22;

  @NonNull
  public final RView timeBgRv;

  @NonNull
  public final RView vObvaNorDialogBg;

  /**
   * The seventeen views are taken by position, and six of them are TextViews, so swapping two
   * arguments of the same type in the call from bind still compiles but binds the wrong views.
   */
  private ObvaNorDialogBinding(@NonNull ConstraintLayout rootView, @NonNull RView coinBgRv,
      @NonNull FrameLayout fObvaNorDialogClose, @NonNull FrameLayout fObvaNorDialogRankList,
      @NonNull TextView obvaNorDialogCoin, @NonNull TextView obvaNorDialogCoinInfo,
      @NonNull TextView obvaNorDialogStatusTv, @NonNull TextView obvaNorDialogTimeTv,
      @NonNull ImageView obvaNorRoomDialogHelp, @NonNull TextView obvaNorRuleA,
      @NonNull TextView obvaNorRuleB, @NonNull FamilySeekBar fsbFamilySeekBar,
      @NonNull ImageView iconClickFamilyGameIv, @NonNull ImageView ivObvaNorGame,
      @NonNull Button test11, @NonNull Button test22, @NonNull RView timeBgRv,
      @NonNull RView vObvaNorDialogBg) {
    // Each field is assigned once here and never again, and only bind calls this constructor, so a
    // binding exists only when all seventeen views were found.
    this.rootView = rootView;
    this.coinBgRv = coinBgRv;
    this.fObvaNorDialogClose = fObvaNorDialogClose;
    this.fObvaNorDialogRankList = fObvaNorDialogRankList;
    this.obvaNorDialogCoin = obvaNorDialogCoin;
    this.obvaNorDialogCoinInfo = obvaNorDialogCoinInfo;
    this.obvaNorDialogStatusTv = obvaNorDialogStatusTv;
    this.obvaNorDialogTimeTv = obvaNorDialogTimeTv;
    this.obvaNorRoomDialogHelp = obvaNorRoomDialogHelp;
    this.obvaNorRuleA = obvaNorRuleA;
    this.obvaNorRuleB = obvaNorRuleB;
    this.fsbFamilySeekBar = fsbFamilySeekBar;
    this.iconClickFamilyGameIv = iconClickFamilyGameIv;
    this.ivObvaNorGame = ivObvaNorGame;
    this.test11 = test11;
    this.test22 = test22;
    this.timeBgRv = timeBgRv;
    this.vObvaNorDialogBg = vObvaNorDialogBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ObvaNorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObvaNorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent, when given, only supplies layout
    // params. addView below does the attaching, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.family_war_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first failure, so when several views are missing
   * only the earliest is reported; a layout lacking both test_11 and time_bg_rv names only
   * test_11, since it is checked two steps earlier.
   */
  @NonNull
  public static ObvaNorDialogBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coin_bg_rv;
      RView coinBgRv = ViewBindings.findChildViewById(rootView, id);
      if (coinBgRv == null) {
        break missingId;
      }

      // Ids here use family_war names while the fields use ObvaNor names; for example
      // fObvaNorDialogClose is read from f_family_war_dialog_close.
      id = R.id.f_family_war_dialog_close;
      FrameLayout fObvaNorDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (fObvaNorDialogClose == null) {
        break missingId;
      }

      id = R.id.f_family_war_dialog_rank_list;
      FrameLayout fObvaNorDialogRankList = ViewBindings.findChildViewById(rootView, id);
      if (fObvaNorDialogRankList == null) {
        break missingId;
      }

      id = R.id.family_war_dialog_coin;
      TextView obvaNorDialogCoin = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorDialogCoin == null) {
        break missingId;
      }

      id = R.id.family_war_dialog_coin_info;
      TextView obvaNorDialogCoinInfo = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorDialogCoinInfo == null) {
        break missingId;
      }

      id = R.id.family_war_dialog_status_tv;
      TextView obvaNorDialogStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorDialogStatusTv == null) {
        break missingId;
      }

      id = R.id.family_war_dialog_time_tv;
      TextView obvaNorDialogTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorDialogTimeTv == null) {
        break missingId;
      }

      id = R.id.family_war_room_dialog_help;
      ImageView obvaNorRoomDialogHelp = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRoomDialogHelp == null) {
        break missingId;
      }

      id = R.id.family_war_rule_a;
      TextView obvaNorRuleA = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRuleA == null) {
        break missingId;
      }

      id = R.id.family_war_rule_b;
      TextView obvaNorRuleB = ViewBindings.findChildViewById(rootView, id);
      if (obvaNorRuleB == null) {
        break missingId;
      }

      id = R.id.fsb_family_seek_bar;
      FamilySeekBar fsbFamilySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fsbFamilySeekBar == null) {
        break missingId;
      }

      id = R.id.icon_click_family_game_iv;
      ImageView iconClickFamilyGameIv = ViewBindings.findChildViewById(rootView, id);
      if (iconClickFamilyGameIv == null) {
        break missingId;
      }

      id = R.id.iv_family_war_game;
      ImageView ivObvaNorGame = ViewBindings.findChildViewById(rootView, id);
      if (ivObvaNorGame == null) {
        break missingId;
      }

      id = R.id.test_11;
      Button test11 = ViewBindings.findChildViewById(rootView, id);
      if (test11 == null) {
        break missingId;
      }

      id = R.id.test_22;
      Button test22 = ViewBindings.findChildViewById(rootView, id);
      if (test22 == null) {
        break missingId;
      }

      id = R.id.time_bg_rv;
      RView timeBgRv = ViewBindings.findChildViewById(rootView, id);
      if (timeBgRv == null) {
        break missingId;
      }

      id = R.id.v_family_war_dialog_bg;
      RView vObvaNorDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (vObvaNorDialogBg == null) {
        break missingId;
      }

      // Casting the root means a layout whose top element is not a ConstraintLayout fails here
      // with a ClassCastException, after all seventeen lookups have already passed.
      return new ObvaNorDialogBinding((ConstraintLayout) rootView, coinBgRv,
          fObvaNorDialogClose, fObvaNorDialogRankList, obvaNorDialogCoin,
          obvaNorDialogCoinInfo, obvaNorDialogStatusTv, obvaNorDialogTimeTv,
          obvaNorRoomDialogHelp, obvaNorRuleA, obvaNorRuleB, fsbFamilySeekBar,
          iconClickFamilyGameIv, ivObvaNorGame, test11, test22, timeBgRv, vObvaNorDialogBg);
    }
    // getResourceName turns the stored int back into its full name, so the message shows the id
    // text rather than a bare number; an id absent from the resource table would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
