/*
 * Wraps roll_dice_coin_move, whose root LinearLayout is exposed both as the root and as
 * llItemRollDiceNote, with one required TextView child. Both inflate overloads end in bind. bind
 * casts the root first, then throws a NullPointerException naming tv_item_roll_dice_note if that
 * child is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RollDiceCoinMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind passes the one root view for both.
   */
  @NonNull
  public final LinearLayout llItemRollDiceNote;

  @NonNull
  public final TextView tvItemRollDiceNote;

  private RollDiceCoinMoveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemRollDiceNote, @NonNull TextView tvItemRollDiceNote) {
    this.rootView = rootView;
    this.llItemRollDiceNote = llItemRollDiceNote;
    this.tvItemRollDiceNote = tvItemRollDiceNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollDiceCoinMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollDiceCoinMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. It is added to parent by hand
    // only when asked, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.roll_dice_coin_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollDiceCoinMoveBinding bind(@NonNull View rootView) {
    // This cast runs before the child lookup, so a root of another type throws ClassCastException
    // even when the text view is also missing.
    LinearLayout llItemRollDiceNote = (LinearLayout) rootView;

    int id = R.id.tv_item_roll_dice_note;
    TextView tvItemRollDiceNote = ViewBindings.findChildViewById(rootView, id);
    if (tvItemRollDiceNote == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RollDiceCoinMoveBinding((LinearLayout) rootView, llItemRollDiceNote,
        tvItemRollDiceNote);
  }
}
