/*
 * Holds the seven child views of the item_roll_dice_history layout under a RelativeLayout root: an
 * image, a LinearLayout container, three text views and two plain views named for the item's top
 * and bottom. Callers either inflate the layout or hand an existing root to bind. bind resolves
 * the children one at a time and returns the holder only when all seven exist. The first id that
 * cannot be found stops the lookup and becomes the exception message, so later children are not
 * searched.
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

public final class ItemRollDiceHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemRollDiceGame;

  @NonNull
  public final LinearLayout rlItemRollDiceGame;

  @NonNull
  public final TextView tvItemRollDiceGameNum;

  @NonNull
  public final TextView tvItemRollDiceGamePointNum;

  @NonNull
  public final TextView tvItemRollDiceGameType;

  /**
   * Typed as a plain View, so only general View operations such as visibility or background are
   * available on it without a cast.
   */
  @NonNull
  public final View vItemRollDiceGameItemBottom;

  @NonNull
  public final View vItemRollDiceGameItemTop;

  private ItemRollDiceHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemRollDiceGame, @NonNull LinearLayout rlItemRollDiceGame,
      @NonNull TextView tvItemRollDiceGameNum, @NonNull TextView tvItemRollDiceGamePointNum,
      @NonNull TextView tvItemRollDiceGameType, @NonNull View vItemRollDiceGameItemBottom,
      @NonNull View vItemRollDiceGameItemTop) {
    this.rootView = rootView;
    this.ivItemRollDiceGame = ivItemRollDiceGame;
    this.rlItemRollDiceGame = rlItemRollDiceGame;
    this.tvItemRollDiceGameNum = tvItemRollDiceGameNum;
    this.tvItemRollDiceGamePointNum = tvItemRollDiceGamePointNum;
    this.tvItemRollDiceGameType = tvItemRollDiceGameType;
    this.vItemRollDiceGameItemBottom = vItemRollDiceGameItemBottom;
    this.vItemRollDiceGameItemTop = vItemRollDiceGameItemTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRollDiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRollDiceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The three-argument inflate passes parent for layout parameters but attach false; the manual
    // addView afterwards keeps the return value equal to the inflated root.
    View root = inflater.inflate(R.layout.item_roll_dice_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRollDiceHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_roll_dice_game;
      ImageView ivItemRollDiceGame = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRollDiceGame == null) {
        break missingId;
      }

      id = R.id.rl_item_roll_dice_game;
      // The lookup result is assigned to LinearLayout, so a view of another type under
      // rl_item_roll_dice_game throws ClassCastException here instead of breaking out.
      LinearLayout rlItemRollDiceGame = ViewBindings.findChildViewById(rootView, id);
      if (rlItemRollDiceGame == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_game_num;
      TextView tvItemRollDiceGameNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceGameNum == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_game_point_num;
      TextView tvItemRollDiceGamePointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceGamePointNum == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_game_type;
      TextView tvItemRollDiceGameType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceGameType == null) {
        break missingId;
      }

      id = R.id.v_item_roll_dice_game_item_bottom;
      View vItemRollDiceGameItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (vItemRollDiceGameItemBottom == null) {
        break missingId;
      }

      id = R.id.v_item_roll_dice_game_item_top;
      View vItemRollDiceGameItemTop = ViewBindings.findChildViewById(rootView, id);
      if (vItemRollDiceGameItemTop == null) {
        break missingId;
      }

      // Control reaches this line only when all seven lookups succeeded; root is cast to
      // RelativeLayout, which requires the layout's top element to be one.
      return new ItemRollDiceHistoryBinding((RelativeLayout) rootView, ivItemRollDiceGame,
          rlItemRollDiceGame, tvItemRollDiceGameNum, tvItemRollDiceGamePointNum,
          tvItemRollDiceGameType, vItemRollDiceGameItemBottom, vItemRollDiceGameItemTop);
    }
    // Example: if only v_item_roll_dice_game_item_top is absent, the six earlier lookups succeed,
    // id is left at that last id, and the message ends with :id/v_item_roll_dice_game_item_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
