/*
 * Binds the horse-race rank-result row layout to typed fields, one per child view, so callers
 * reach its eight views without searching by id. Both inflate overloads inflate the layout and end
 * in bind, which looks up every child in a fixed order and only then builds an instance through
 * the private constructor. Because bind throws instead of returning a partial object, every field
 * of a returned binding is non-null and tied to the same root for its lifetime.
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

import image.view.CircleWebImageProxyView;

public final class ItemHorseRankResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHorseResultOrder;

  @NonNull
  public final CircleWebImageProxyView ivHorseUserAvatar;

  @NonNull
  public final ImageView ivHorseUserIsMine;

  @NonNull
  public final Space space;

  @NonNull
  public final Space spaceHorseResultDivider;

  @NonNull
  public final TextView tvHorseResultOrder;

  @NonNull
  public final TextView tvHorseUserName;

  @NonNull
  public final TextView tvHorseUserWinCoin;

  private ItemHorseRankResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHorseResultOrder, @NonNull CircleWebImageProxyView ivHorseUserAvatar,
      @NonNull ImageView ivHorseUserIsMine, @NonNull Space space,
      @NonNull Space spaceHorseResultDivider, @NonNull TextView tvHorseResultOrder,
      @NonNull TextView tvHorseUserName, @NonNull TextView tvHorseUserWinCoin) {
    this.rootView = rootView;
    this.ivHorseResultOrder = ivHorseResultOrder;
    this.ivHorseUserAvatar = ivHorseUserAvatar;
    this.ivHorseUserIsMine = ivHorseUserIsMine;
    this.space = space;
    this.spaceHorseResultDivider = spaceHorseResultDivider;
    this.tvHorseResultOrder = tvHorseResultOrder;
    this.tvHorseUserName = tvHorseUserName;
    this.tvHorseUserWinCoin = tvHorseUserWinCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorseRankResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root gets no LayoutParams from a container until it is given some
    // when added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHorseRankResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching LayoutParams, and attaching is done by hand
    // below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_horse_rank_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorseRankResultBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that finds nothing breaks out with id still set to that view's id, so later
    // views are never searched; e.g. without iv_horse_user_is_mine, two views are found and then
    // the message names iv_horse_user_is_mine.
    missingId: {
      id = R.id.iv_horse_result_order;
      ImageView ivHorseResultOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseResultOrder == null) {
        break missingId;
      }

      id = R.id.iv_horse_user_avatar;
      CircleWebImageProxyView ivHorseUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_horse_user_is_mine;
      ImageView ivHorseUserIsMine = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseUserIsMine == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space_horse_result_divider;
      Space spaceHorseResultDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceHorseResultDivider == null) {
        break missingId;
      }

      id = R.id.tv_horse_result_order;
      TextView tvHorseResultOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseResultOrder == null) {
        break missingId;
      }

      id = R.id.tv_horse_user_name;
      TextView tvHorseUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseUserName == null) {
        break missingId;
      }

      id = R.id.tv_horse_user_win_coin;
      TextView tvHorseUserWinCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvHorseUserWinCoin == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a ConstraintLayout then
      // fails with ClassCastException rather than with the missing-id message.
      return new ItemHorseRankResultBinding((ConstraintLayout) rootView, ivHorseResultOrder,
          ivHorseUserAvatar, ivHorseUserIsMine, space, spaceHorseResultDivider, tvHorseResultOrder,
          tvHorseUserName, tvHorseUserWinCoin);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in
    // id/tv_horse_user_name, which is clearer in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
