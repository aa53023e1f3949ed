/*
 * Inflates game_roll_dice_head, checks that seven required descendant views exist, and stores them
 * with the RelativeLayout root in final fields. Either inflate overload feeds the inflated root
 * into bind. bind performs the lookups in field order and only then calls the private constructor,
 * so every field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class GameRollDiceHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gameDiceHeadCoin;

  @NonNull
  public final ImageView ivGameDiceClose;

  @NonNull
  public final ImageView ivGameDiceCloseNew;

  /**
   * Typed TextView, unlike the ImageView fields before it. The view with this ID must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivGameDiceState;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final TextView tvDiceCoinAnim;

  @NonNull
  public final TextView tvGameDiceHeadCoin;

  /**
   * Three ImageView and three TextView parameters sit side by side, so only the argument order in
   * bind keeps each field on its own view.
   */
  private GameRollDiceHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gameDiceHeadCoin, @NonNull ImageView ivGameDiceClose,
      @NonNull ImageView ivGameDiceCloseNew, @NonNull TextView ivGameDiceState,
      @NonNull LinearLayout llCoin, @NonNull TextView tvDiceCoinAnim,
      @NonNull TextView tvGameDiceHeadCoin) {
    this.rootView = rootView;
    this.gameDiceHeadCoin = gameDiceHeadCoin;
    this.ivGameDiceClose = ivGameDiceClose;
    this.ivGameDiceCloseNew = ivGameDiceCloseNew;
    this.ivGameDiceState = ivGameDiceState;
    this.llCoin = llCoin;
    this.tvDiceCoinAnim = tvDiceCoinAnim;
    this.tvGameDiceHeadCoin = tvGameDiceHeadCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRollDiceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRollDiceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.game_roll_dice_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRollDiceHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Example: on a layout lacking only ll_coin, four lookups succeed and id becomes
      // R.id.ll_coin. The break then skips the last two lookups and the constructor.
      id = R.id.game_dice_head_coin;
      ImageView gameDiceHeadCoin = ViewBindings.findChildViewById(rootView, id);
      if (gameDiceHeadCoin == null) {
        break missingId;
      }

      id = R.id.iv_game_dice_close;
      ImageView ivGameDiceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDiceClose == null) {
        break missingId;
      }

      id = R.id.iv_game_dice_close_new;
      ImageView ivGameDiceCloseNew = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDiceCloseNew == null) {
        break missingId;
      }

      id = R.id.iv_game_dice_state;
      TextView ivGameDiceState = ViewBindings.findChildViewById(rootView, id);
      if (ivGameDiceState == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.tv_dice_coin_anim;
      TextView tvDiceCoinAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvDiceCoinAnim == null) {
        break missingId;
      }

      id = R.id.tv_game_dice_head_coin;
      TextView tvGameDiceHeadCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDiceHeadCoin == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all seven lookups, so a missing view is reported before
      // a root of the wrong type could fail.
      return new GameRollDiceHeadBinding((RelativeLayout) rootView, gameDiceHeadCoin,
          ivGameDiceClose, ivGameDiceCloseNew, ivGameDiceState, llCoin, tvDiceCoinAnim,
          tvGameDiceHeadCoin);
    }
    // The block can only be left by return or by a break that follows an assignment to id. That
    // makes id definitely assigned here, though it has no initializer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
