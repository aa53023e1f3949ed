/*
 * Binds the horse-result row layout, with ten child views including a nested coin container, to
 * typed final fields. The inflate overloads produce the root view and pass it to bind, and callers
 * that already hold an inflated row call bind directly. bind resolves each child in the order of
 * its fields, stops at the first one it cannot find and reports it, so a returned instance always
 * has every view present under a ConstraintLayout root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemHorseResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clCoin is itself a ConstraintLayout, yet it is found from the row root like the others, since
   * findChildViewById searches the whole subtree under the root's children.
   */
  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final WebImageProxyView ivHorse;

  @NonNull
  public final ImageView ivHorseResultOrder;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvHorseOdds;

  @NonNull
  public final TextView tvHorseResultOrder;

  @NonNull
  public final TextView tvHorseUserCoin;

  @NonNull
  public final TextView tvHorseUserNum;

  @NonNull
  public final TextView tvHorseWinMoney;

  private ItemHorseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoin, @NonNull ImageView ivCoin, @NonNull WebImageProxyView ivHorse,
      @NonNull ImageView ivHorseResultOrder, @NonNull Space space, @NonNull TextView tvHorseOdds,
      @NonNull TextView tvHorseResultOrder, @NonNull TextView tvHorseUserCoin,
      @NonNull TextView tvHorseUserNum, @NonNull TextView tvHorseWinMoney) {
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.ivCoin = ivCoin;
    this.ivHorse = ivHorse;
    this.ivHorseResultOrder = ivHorseResultOrder;
    this.space = space;
    this.tvHorseOdds = tvHorseOdds;
    this.tvHorseResultOrder = tvHorseResultOrder;
    this.tvHorseUserCoin = tvHorseUserCoin;
    this.tvHorseUserNum = tvHorseUserNum;
    this.tvHorseWinMoney = tvHorseWinMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the row has no
    // LayoutParams taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned View is the row itself, not the parent; addView
    // below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_horse_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseResultBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that finds nothing breaks here with id naming that view; e.g. if tv_horse_odds
    // is absent, five views were found first and the last four are skipped.
    missingId: {
      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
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

      // The root cast happens only after the ten lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new ItemHorseResultBinding((ConstraintLayout) rootView, clCoin, ivCoin, ivHorse,
          ivHorseResultOrder, space, tvHorseOdds, tvHorseResultOrder, tvHorseUserCoin, tvHorseUserNum,
          tvHorseWinMoney);
    }
    // Converts the stored integer id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
