/*
 * Wraps roll_dice_pop_layout, a RelativeLayout root holding a close ImageView, a LinearLayout and
 * a RecyclerView. bind looks these up by id in order and exposes the root a second time as
 * rlRollDicePopLayout. The first missing id becomes a NullPointerException naming it. Both inflate
 * overloads end in bind, so every instance has passed these checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RollDicePopLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseRolldiceHistory;

  @NonNull
  public final LinearLayout llRollDiceHistory;

  /**
   * The same object as rootView: the layout root itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRollDicePopLayout;

  @NonNull
  public final RecyclerView rvRollDiceHistory;

  private RollDicePopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCloseRolldiceHistory, @NonNull LinearLayout llRollDiceHistory,
      @NonNull RelativeLayout rlRollDicePopLayout, @NonNull RecyclerView rvRollDiceHistory) {
    this.rootView = rootView;
    this.ivCloseRolldiceHistory = ivCloseRolldiceHistory;
    this.llRollDiceHistory = llRollDiceHistory;
    this.rlRollDicePopLayout = rlRollDicePopLayout;
    this.rvRollDiceHistory = rvRollDiceHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollDicePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false. A caller wanting attachment must use the other overload with a
    // non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollDicePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts. Adding to parent is
    // done by hand only when attachToParent is true, and throws if parent is null.
    View root = inflater.inflate(R.layout.roll_dice_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollDicePopLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Lookup order decides which id is reported. With both iv_close_rolldice_history and
      // rv_roll_dice_history missing, the message names the close view.
      id = R.id.iv_close_rolldice_history;
      ImageView ivCloseRolldiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseRolldiceHistory == null) {
        break missingId;
      }

      id = R.id.ll_roll_dice_history;
      LinearLayout llRollDiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (llRollDiceHistory == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing close view or ll_roll_dice_history is reported
      // as a NullPointerException before a wrong root type can raise ClassCastException here.
      RelativeLayout rlRollDicePopLayout = (RelativeLayout) rootView;

      id = R.id.rv_roll_dice_history;
      RecyclerView rvRollDiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvRollDiceHistory == null) {
        break missingId;
      }

      return new RollDicePopLayoutBinding((RelativeLayout) rootView, ivCloseRolldiceHistory,
          llRollDiceHistory, rlRollDicePopLayout, rvRollDiceHistory);
    }
    // The message reads "Missing required view with ID: " followed by the resource name, for
    // example package:id/rv_roll_dice_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
