/*
 * Binds dialog_select_game, a ConstraintLayout root holding five ImageView children and two
 * RelativeLayout children, and exposes each as a final field. The inflate overloads build the tree
 * and pass its root to bind. bind resolves all seven ids in a fixed order, stops at the first one
 * missing, and turns that id into an exception message. Only when all seven are present does it
 * construct the binding through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogSelectGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogGameSelectorDice;

  @NonNull
  public final ImageView ivDialogGameSelectorWinner;

  @NonNull
  public final ImageView ivRollDiceNew;

  @NonNull
  public final ImageView ivRouletteNew;

  @NonNull
  public final ImageView ivSelectGameDialogClose;

  @NonNull
  public final RelativeLayout rlDialogGameSelectorDice;

  @NonNull
  public final RelativeLayout rlDialogGameSelectorWinner;

  /**
   * Five of the parameters share the ImageView type and two share RelativeLayout. A reordering
   * here that is not mirrored in bind would compile and silently attach fields to the wrong views.
   */
  private DialogSelectGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogGameSelectorDice, @NonNull ImageView ivDialogGameSelectorWinner,
      @NonNull ImageView ivRollDiceNew, @NonNull ImageView ivRouletteNew,
      @NonNull ImageView ivSelectGameDialogClose, @NonNull RelativeLayout rlDialogGameSelectorDice,
      @NonNull RelativeLayout rlDialogGameSelectorWinner) {
    this.rootView = rootView;
    this.ivDialogGameSelectorDice = ivDialogGameSelectorDice;
    this.ivDialogGameSelectorWinner = ivDialogGameSelectorWinner;
    this.ivRollDiceNew = ivRollDiceNew;
    this.ivRouletteNew = ivRouletteNew;
    this.ivSelectGameDialogClose = ivSelectGameDialogClose;
    this.rlDialogGameSelectorDice = rlDialogGameSelectorDice;
    this.rlDialogGameSelectorWinner = rlDialogGameSelectorWinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, and attaching is a separate step.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run top to bottom. If iv_roulette_new is missing, the first three succeed,
    // id becomes R.id.iv_roulette_new, the remaining three ids are never searched, and the message
    // names iv_roulette_new.
    missingId: {
      id = R.id.iv_dialog_game_selector_dice;
      ImageView ivDialogGameSelectorDice = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameSelectorDice == null) {
        break missingId;
      }

      id = R.id.iv_dialog_game_selector_winner;
      ImageView ivDialogGameSelectorWinner = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameSelectorWinner == null) {
        break missingId;
      }

      id = R.id.iv_roll_dice_new;
      ImageView ivRollDiceNew = ViewBindings.findChildViewById(rootView, id);
      if (ivRollDiceNew == null) {
        break missingId;
      }

      id = R.id.iv_roulette_new;
      ImageView ivRouletteNew = ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteNew == null) {
        break missingId;
      }

      id = R.id.iv_select_game_dialog_close;
      ImageView ivSelectGameDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGameDialogClose == null) {
        break missingId;
      }

      // The RelativeLayout lookups come after all the ImageView lookups. A layout missing both an
      // image and a container is reported by the image id, because that check comes first.
      id = R.id.rl_dialog_game_selector_dice;
      RelativeLayout rlDialogGameSelectorDice = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameSelectorDice == null) {
        break missingId;
      }

      id = R.id.rl_dialog_game_selector_winner;
      RelativeLayout rlDialogGameSelectorWinner = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameSelectorWinner == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters one for one. The ConstraintLayout
      // cast runs only here, after all seven lookups succeed.
      return new DialogSelectGameBinding((ConstraintLayout) rootView, ivDialogGameSelectorDice,
          ivDialogGameSelectorWinner, ivRollDiceNew, ivRouletteNew, ivSelectGameDialogClose,
          rlDialogGameSelectorDice, rlDialogGameSelectorWinner);
    }
    // This is reached only through a break. id holds whichever of the seven ids returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
