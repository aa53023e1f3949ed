/*
 * Turns the ui_buy_coin_act layout into typed view fields. The inflate overloads build the tree
 * from R.layout.ui_buy_coin_act and pass the root to bind. bind finds fifteen child views by id in
 * a fixed order, stopping at the first missing one and naming it in a NullPointerException. On
 * success it casts the root to LinearLayout and passes all views to the private constructor, which
 * stores them once and never changes them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class UiBuyCoinActBinding implements ViewBinding {
  /**
   * The inflated tree's top view, returned by getRoot. Unlike the other fields, it is never looked
   * up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coinListView;

  @NonNull
  public final ImageView exchangeArrow;

  @NonNull
  public final ImageView exchangeArrowPkg;

  @NonNull
  public final ImageView ivFirstCharge;

  @NonNull
  public final ImageView ivIconShowpScor;

  @NonNull
  public final ImageView ivIconShowpScorPkg;

  @NonNull
  public final RelativeLayout layoutCoinExchange;

  @NonNull
  public final RelativeLayout layoutCoinPkg;

  @NonNull
  public final TextView remainderCoinNum;

  @NonNull
  public final TextView reminderPoint;

  @NonNull
  public final TextView reminderPointPkg;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView uiMyWalletExpireTip;

  @NonNull
  public final TextView uiMyWalletNextLevelTip;

  /**
   * Typed as common.widget.RedDotView, so the layout must declare that class at this id. A plain
   * View there makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final RedDotView wealthWalletRedDot;

  /**
   * Private, so instances only come from bind after all fifteen lookups have returned non-null.
   * The constructor only copies the arguments.
   */
  private UiBuyCoinActBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView coinListView,
      @NonNull ImageView exchangeArrow, @NonNull ImageView exchangeArrowPkg,
      @NonNull ImageView ivFirstCharge, @NonNull ImageView ivIconShowpScor,
      @NonNull ImageView ivIconShowpScorPkg, @NonNull RelativeLayout layoutCoinExchange,
      @NonNull RelativeLayout layoutCoinPkg, @NonNull TextView remainderCoinNum,
      @NonNull TextView reminderPoint, @NonNull TextView reminderPointPkg,
      @NonNull TextView tvItemName, @NonNull TextView uiMyWalletExpireTip,
      @NonNull TextView uiMyWalletNextLevelTip, @NonNull RedDotView wealthWalletRedDot) {
    this.rootView = rootView;
    this.coinListView = coinListView;
    this.exchangeArrow = exchangeArrow;
    this.exchangeArrowPkg = exchangeArrowPkg;
    this.ivFirstCharge = ivFirstCharge;
    this.ivIconShowpScor = ivIconShowpScor;
    this.ivIconShowpScorPkg = ivIconShowpScorPkg;
    this.layoutCoinExchange = layoutCoinExchange;
    this.layoutCoinPkg = layoutCoinPkg;
    this.remainderCoinNum = remainderCoinNum;
    this.reminderPoint = reminderPoint;
    this.reminderPointPkg = reminderPointPkg;
    this.tvItemName = tvItemName;
    this.uiMyWalletExpireTip = uiMyWalletExpireTip;
    this.uiMyWalletNextLevelTip = uiMyWalletNextLevelTip;
    this.wealthWalletRedDot = wealthWalletRedDot;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so no cast is needed to use LinearLayout
   * methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout_ attributes have no container
   * to turn them into LayoutParams. The caller has to place getRoot() somewhere.
   */
  @NonNull
  public static UiBuyCoinActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it directly.
   * With false, parent may be null.
   */
  @NonNull
  public static UiBuyCoinActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the call returns the new root rather than the parent. The parent
    // argument still lets the root's layout attributes become LayoutParams for that parent.
    View root = inflater.inflate(R.layout.ui_buy_coin_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all fifteen ids. Each lookup searches rootView's
   * descendants, and a view with the right id but another class fails its assignment with
   * ClassCastException.
   */
  @NonNull
  public static UiBuyCoinActBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Every lookup that fails breaks out of this block. Only the complete path reaches the return
    // inside it, so the code after the block handles failure alone.
    missingId: {
      // Lookups stop at the first missing id. If coin_list_view and exchange_arrow were both
      // absent, only coin_list_view would appear in the message.
      id = R.id.coin_list_view;
      RecyclerView coinListView = ViewBindings.findChildViewById(rootView, id);
      if (coinListView == null) {
        break missingId;
      }

      id = R.id.exchange_arrow;
      ImageView exchangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeArrow == null) {
        break missingId;
      }

      id = R.id.exchange_arrow_pkg;
      ImageView exchangeArrowPkg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeArrowPkg == null) {
        break missingId;
      }

      id = R.id.iv_first_charge;
      ImageView ivFirstCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstCharge == null) {
        break missingId;
      }

      id = R.id.iv_icon_showp_scor;
      ImageView ivIconShowpScor = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShowpScor == null) {
        break missingId;
      }

      id = R.id.iv_icon_showp_scor_pkg;
      ImageView ivIconShowpScorPkg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShowpScorPkg == null) {
        break missingId;
      }

      id = R.id.layout_coin_exchange;
      RelativeLayout layoutCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinExchange == null) {
        break missingId;
      }

      id = R.id.layout_coin_pkg;
      RelativeLayout layoutCoinPkg = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinPkg == null) {
        break missingId;
      }

      id = R.id.remainder_coin_num;
      TextView remainderCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (remainderCoinNum == null) {
        break missingId;
      }

      id = R.id.reminder_point;
      TextView reminderPoint = ViewBindings.findChildViewById(rootView, id);
      if (reminderPoint == null) {
        break missingId;
      }

      id = R.id.reminder_point_pkg;
      TextView reminderPointPkg = ViewBindings.findChildViewById(rootView, id);
      if (reminderPointPkg == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.ui_my_wallet_expire_tip;
      TextView uiMyWalletExpireTip = ViewBindings.findChildViewById(rootView, id);
      if (uiMyWalletExpireTip == null) {
        break missingId;
      }

      id = R.id.ui_my_wallet_next_level_tip;
      TextView uiMyWalletNextLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (uiMyWalletNextLevelTip == null) {
        break missingId;
      }

      id = R.id.wealth_wallet_red_dot;
      RedDotView wealthWalletRedDot = ViewBindings.findChildViewById(rootView, id);
      if (wealthWalletRedDot == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbouring
      // parameters share ImageView or TextView, so a swap would compile and bind the wrong views.
      // A root that is not a LinearLayout fails here with ClassCastException.
      return new UiBuyCoinActBinding((LinearLayout) rootView, coinListView, exchangeArrow,
          exchangeArrowPkg, ivFirstCharge, ivIconShowpScor, ivIconShowpScorPkg, layoutCoinExchange,
          layoutCoinPkg, remainderCoinNum, reminderPoint, reminderPointPkg, tvItemName,
          uiMyWalletExpireTip, uiMyWalletNextLevelTip, wealthWalletRedDot);
    }
    // This code is reached only after a break, with id still holding the failed id. For example, a
    // missing reminder_point gives a message ending in id/reminder_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
