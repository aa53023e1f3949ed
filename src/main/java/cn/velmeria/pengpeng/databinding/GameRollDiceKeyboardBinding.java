/*
 * Inflates the game_roll_dice_keyboard layout and keeps typed references to its RelativeLayout
 * root and the one RollDiceKeyboardView under it. The inflate methods build the view tree and pass
 * it to bind, or bind can be called on a tree that already exists. bind either returns a complete
 * binding or throws, so a binding never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.rolldice.widget.RollDiceKeyboardView;

import cn.velmeria.pengpeng.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class GameRollDiceKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RollDiceKeyboardView keyboardGameDice;

  private GameRollDiceKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull RollDiceKeyboardView keyboardGameDice) {
    this.rootView = rootView;
    this.keyboardGameDice = keyboardGameDice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRollDiceKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRollDiceKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root layout params from the
    // parent without attaching it. Attaching is done on the next line, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.game_roll_dice_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRollDiceKeyboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.keyboard_game_dice;
      RollDiceKeyboardView keyboardGameDice = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGameDice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new GameRollDiceKeyboardBinding((RelativeLayout) rootView, keyboardGameDice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
