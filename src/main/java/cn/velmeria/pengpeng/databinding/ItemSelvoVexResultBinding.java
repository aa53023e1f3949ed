/*
 * Binds the horse-race result layout, whose root is a RelativeLayout, to seventeen typed child
 * views: four layouts, three images, a space and nine text views. inflate always uses the
 * item_horse_race_result layout and then calls bind, which finds each child by id in field order,
 * stops at the first missing one and reports it by resource name. A returned instance therefore
 * holds every one of those views, all found under the same root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ItemSelvoVexResultBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the other row bindings here, so
   * getRoot returns that type and callers may use RelativeLayout methods on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final WebImageProxyView ivHorse;

  @NonNull
  public final ImageView ivHorseResultOrder;

  /**
   * Each field's type is what bind assigns its lookup to; findChildViewById returns an unchecked
   * generic result, so an id whose view has another type fails with ClassCastException on
   * assignment.
   */
  @NonNull
  public final RLinearLayout rllTitle;

  @NonNull
  public final ConstraintLayout rllTitleBelow;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvHorseOdds;

  @NonNull
  public final TextView tvHorseRankNameTip;

  @NonNull
  public final TextView tvHorseRankOrderTip;

  @NonNull
  public final TextView tvHorseRankWinTip;

  @NonNull
  public final TextView tvHorseResultOrder;

  @NonNull
  public final TextView tvHorseUserCoin;

  @NonNull
  public final TextView tvHorseUserNum;

  @NonNull
  public final TextView tvHorseWinMoney;

  @NonNull
  public final TextView tvTitleDt;

  private ItemSelvoVexResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clCoin, @NonNull ConstraintLayout clItem, @NonNull ImageView ivCoin,
      @NonNull WebImageProxyView ivHorse, @NonNull ImageView ivHorseResultOrder,
      @NonNull RLinearLayout rllTitle, @NonNull ConstraintLayout rllTitleBelow,
      @NonNull Space space, @NonNull TextView tvHorseOdds, @NonNull TextView tvHorseRankNameTip,
      @NonNull TextView tvHorseRankOrderTip, @NonNull TextView tvHorseRankWinTip,
      @NonNull TextView tvHorseResultOrder, @NonNull TextView tvHorseUserCoin,
      @NonNull TextView tvHorseUserNum, @NonNull TextView tvHorseWinMoney,
      @NonNull TextView tvTitleDt) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.clItem = clItem;
    this.ivCoin = ivCoin;
    this.ivHorse = ivHorse;
    this.ivHorseResultOrder = ivHorseResultOrder;
    this.rllTitle = rllTitle;
    this.rllTitleBelow = rllTitleBelow;
    this.space = space;
    this.tvHorseOdds = tvHorseOdds;
    this.tvHorseRankNameTip = tvHorseRankNameTip;
    this.tvHorseRankOrderTip = tvHorseRankOrderTip;
    this.tvHorseRankWinTip = tvHorseRankWinTip;
    this.tvHorseResultOrder = tvHorseResultOrder;
    this.tvHorseUserCoin = tvHorseUserCoin;
    this.tvHorseUserNum = tvHorseUserNum;
    this.tvHorseWinMoney = tvHorseWinMoney;
    this.tvTitleDt = tvTitleDt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelvoVexResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelvoVexResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_horse_race_result; the inflater receives the parent only to
    // derive LayoutParams, and addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_horse_race_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelvoVexResultBinding bind(@NonNull View rootView) {
    int id;
    // Each absent view breaks out with id holding its id, so only the first miss is reported; e.g.
    // if tvHorseRankWinTip is absent, eleven views were already found and the five after it are
    // skipped.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_horse;
      WebImageProxyView ivHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivHorse == null) {
        break missingId;
      }

      id = R.id.iv_horse_result_order;
      ImageView ivHorseResultOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseResultOrder == null) {
        break missingId;
      }

      id = R.id.rll_title;
      RLinearLayout rllTitle = ViewBindings.findChildViewById(rootView, id);
      if (rllTitle == null) {
        break missingId;
      }

      // Fetched as a ConstraintLayout, the same type as clCoin and clItem, so the view under this
      // id must be a ConstraintLayout or a subclass of it.
      id = R.id.rll_title_below;
      ConstraintLayout rllTitleBelow = ViewBindings.findChildViewById(rootView, id);
      if (rllTitleBelow == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_horse_odds;
      TextView tvHorseOdds = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseOdds == null) {
        break missingId;
      }

      // These three ids are written in camelCase, unlike the snake_case ids beside them; the
      // lookups use them exactly as they are, so the layout must declare exactly these names.
      id = R.id.tvHorseRankNameTip;
      TextView tvHorseRankNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankNameTip == null) {
        break missingId;
      }

      id = R.id.tvHorseRankOrderTip;
      TextView tvHorseRankOrderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankOrderTip == null) {
        break missingId;
      }

      id = R.id.tvHorseRankWinTip;
      TextView tvHorseRankWinTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseRankWinTip == null) {
        break missingId;
      }

      id = R.id.tv_horse_result_order;
      TextView tvHorseResultOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseResultOrder == null) {
        break missingId;
      }

      id = R.id.tv_horse_user_coin;
      TextView tvHorseUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseUserCoin == null) {
        break missingId;
      }

      id = R.id.tv_horse_user_num;
      TextView tvHorseUserNum = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseUserNum == null) {
        break missingId;
      }

      id = R.id.tv_horse_win_money;
      TextView tvHorseWinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseWinMoney == null) {
        break missingId;
      }

      // tv_title_dt is the last lookup, so it is searched only when all sixteen earlier views
      // exist.
      id = R.id.tv_title_dt;
      TextView tvTitleDt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDt == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout after all seventeen lookups succeed means a root of
      // another type throws ClassCastException, not the missing-view message.
      return new ItemSelvoVexResultBinding((RelativeLayout) rootView, clCoin, clItem, ivCoin,
          ivHorse, ivHorseResultOrder, rllTitle, rllTitleBelow, space, tvHorseOdds,
          tvHorseRankNameTip, tvHorseRankOrderTip, tvHorseRankWinTip, tvHorseResultOrder,
          tvHorseUserCoin, tvHorseUserNum, tvHorseWinMoney, tvTitleDt);
    }
    // id still holds the value from the failed step, and getResourceName expands it into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
