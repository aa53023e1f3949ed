/*
 * Wraps the item_game_dice_num layout, a RelativeLayout root holding three ImageViews, two
 * LinearLayouts and three TextViews. Callers get an instance through inflate, which inflates the
 * layout and then hands it to bind, or through bind on a tree they already have. bind finds the
 * eight children by id in the order of the fields, and the constructor only runs once all of them
 * are found, so every public field is non-null. The first id that cannot be found stops the
 * lookups and becomes part of the exception message.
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

/**
 * Holds references only: nothing here sets text, images or visibility, so callers fill these views
 * themselves.
 */
public final class ItemGameDiceNumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDiceBack;

  /**
   * Three separate dice-back image views, each found by its own id; a layout that merges any of
   * them fails bind.
   */
  @NonNull
  public final ImageView ivDiceBackWin;

  @NonNull
  public final ImageView ivDiceBackWinLine;

  /**
   * Two LinearLayout containers alongside the three text views; for bind, only their ids and types
   * matter, not what they hold.
   */
  @NonNull
  public final LinearLayout llItemRollDiceAvatar;

  @NonNull
  public final LinearLayout llItemRollDiceNote;

  @NonNull
  public final TextView tvItemRollDiceNote;

  @NonNull
  public final TextView tvItemRollDiceNum;

  @NonNull
  public final TextView tvItemRollDiceRatio;

  /**
   * Arguments arrive in the same order as the lookups in bind; because the types of several
   * neighbours match, swapping two of them would still compile.
   */
  private ItemGameDiceNumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDiceBack,
      @NonNull ImageView ivDiceBackWin, @NonNull ImageView ivDiceBackWinLine,
      @NonNull LinearLayout llItemRollDiceAvatar, @NonNull LinearLayout llItemRollDiceNote,
      @NonNull TextView tvItemRollDiceNote, @NonNull TextView tvItemRollDiceNum,
      @NonNull TextView tvItemRollDiceRatio) {
    this.rootView = rootView;
    this.ivDiceBack = ivDiceBack;
    this.ivDiceBackWin = ivDiceBackWin;
    this.ivDiceBackWinLine = ivDiceBackWinLine;
    this.llItemRollDiceAvatar = llItemRollDiceAvatar;
    this.llItemRollDiceNote = llItemRollDiceNote;
    this.tvItemRollDiceNote = tvItemRollDiceNote;
    this.tvItemRollDiceNum = tvItemRollDiceNum;
    this.tvItemRollDiceRatio = tvItemRollDiceRatio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attachment.
   */
  @NonNull
  public static ItemGameDiceNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDiceNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root itself; adding it to parent afterwards
    // gives the same result as attaching, while keeping root as the value bind needs.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_game_dice_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDiceNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from iv_dice_back to tv_item_roll_dice_ratio, and the first miss ends the block.
    // For example, with only ll_item_roll_dice_note and tv_item_roll_dice_ratio missing, id still
    // holds ll_item_roll_dice_note when the block ends, so the exception names that view and not
    // the ratio view.
    missingId: {
      id = R.id.iv_dice_back;
      ImageView ivDiceBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceBack == null) {
        break missingId;
      }

      id = R.id.iv_dice_back_win;
      ImageView ivDiceBackWin = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceBackWin == null) {
        break missingId;
      }

      id = R.id.iv_dice_back_win_line;
      ImageView ivDiceBackWinLine = ViewBindings.findChildViewById(rootView, id);
      if (ivDiceBackWinLine == null) {
        break missingId;
      }

      // From here on the lookups expect LinearLayout and TextView; a view with a matching id but
      // another type fails inside findChildViewById with a ClassCastException instead of reaching
      // the null check.
      id = R.id.ll_item_roll_dice_avatar;
      LinearLayout llItemRollDiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llItemRollDiceAvatar == null) {
        break missingId;
      }

      id = R.id.ll_item_roll_dice_note;
      LinearLayout llItemRollDiceNote = ViewBindings.findChildViewById(rootView, id);
      if (llItemRollDiceNote == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_note;
      TextView tvItemRollDiceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceNote == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_num;
      TextView tvItemRollDiceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceNum == null) {
        break missingId;
      }

      id = R.id.tv_item_roll_dice_ratio;
      TextView tvItemRollDiceRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRollDiceRatio == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, which getRoot also declares as its return type.
      return new ItemGameDiceNumBinding((RelativeLayout) rootView, ivDiceBack, ivDiceBackWin,
          ivDiceBackWinLine, llItemRollDiceAvatar, llItemRollDiceNote, tvItemRollDiceNote,
          tvItemRollDiceNum, tvItemRollDiceRatio);
    }
    // Only reached through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
