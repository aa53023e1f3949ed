/*
 * Holds typed references to the thirteen required views of the dialog_select_lucky_game layout:
 * nine ImageViews and four RelativeLayouts under a ConstraintLayout root. Callers get an instance
 * through inflate, which inflates the layout, optionally attaches it and delegates to bind, or
 * through bind directly on an already inflated view. bind checks each child in a fixed order and
 * stops at the first absent one, throwing a NullPointerException with that resource name, so a
 * returned binding never holds a null field. The fields are final and public, to be read after
 * creation without further lookups.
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

public final class DialogSelectLuckyGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogGameHorse;

  @NonNull
  public final ImageView ivDialogGameSelectorParadise;

  @NonNull
  public final ImageView ivDialogGameSelectorSlot;

  @NonNull
  public final ImageView ivDialogGameTiger;

  @NonNull
  public final ImageView ivHorseNew;

  @NonNull
  public final ImageView ivParadiseNew;

  @NonNull
  public final ImageView ivSelectGameDialogClose;

  @NonNull
  public final ImageView ivSlotNew;

  @NonNull
  public final ImageView ivTigerNew;

  @NonNull
  public final RelativeLayout rlDialogGameHorse;

  @NonNull
  public final RelativeLayout rlDialogGameSelectorParadise;

  @NonNull
  public final RelativeLayout rlDialogGameSelectorSlot;

  @NonNull
  public final RelativeLayout rlDialogGameTiger;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private DialogSelectLuckyGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogGameHorse, @NonNull ImageView ivDialogGameSelectorParadise,
      @NonNull ImageView ivDialogGameSelectorSlot, @NonNull ImageView ivDialogGameTiger,
      @NonNull ImageView ivHorseNew, @NonNull ImageView ivParadiseNew,
      @NonNull ImageView ivSelectGameDialogClose, @NonNull ImageView ivSlotNew,
      @NonNull ImageView ivTigerNew, @NonNull RelativeLayout rlDialogGameHorse,
      @NonNull RelativeLayout rlDialogGameSelectorParadise,
      @NonNull RelativeLayout rlDialogGameSelectorSlot, @NonNull RelativeLayout rlDialogGameTiger) {
    this.rootView = rootView;
    this.ivDialogGameHorse = ivDialogGameHorse;
    this.ivDialogGameSelectorParadise = ivDialogGameSelectorParadise;
    this.ivDialogGameSelectorSlot = ivDialogGameSelectorSlot;
    this.ivDialogGameTiger = ivDialogGameTiger;
    this.ivHorseNew = ivHorseNew;
    this.ivParadiseNew = ivParadiseNew;
    this.ivSelectGameDialogClose = ivSelectGameDialogClose;
    this.ivSlotNew = ivSlotNew;
    this.ivTigerNew = ivTigerNew;
    this.rlDialogGameHorse = rlDialogGameHorse;
    this.rlDialogGameSelectorParadise = rlDialogGameSelectorParadise;
    this.rlDialogGameSelectorSlot = rlDialogGameSelectorSlot;
    this.rlDialogGameTiger = rlDialogGameTiger;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, typed as the layout's root class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLuckyGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating without a parent: the result is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLuckyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the parent, if any, only shapes layout params. Attaching
    // happens in the addView below, and a true flag with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_select_lucky_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLuckyGameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The thirteen lookups below follow the fields' alphabetical order, so this view is reported
      // whenever it is absent, whatever else is also missing.
      id = R.id.iv_dialog_game_horse;
      ImageView ivDialogGameHorse = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameHorse == null) {
        break missingId;
      }

      id = R.id.iv_dialog_game_selector_paradise;
      ImageView ivDialogGameSelectorParadise = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameSelectorParadise == null) {
        break missingId;
      }

      id = R.id.iv_dialog_game_selector_slot;
      ImageView ivDialogGameSelectorSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameSelectorSlot == null) {
        break missingId;
      }

      id = R.id.iv_dialog_game_tiger;
      ImageView ivDialogGameTiger = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGameTiger == null) {
        break missingId;
      }

      // The iv_*_new views are separate lookups from the iv_dialog_game_* images, so each one must
      // exist in the layout or bind fails.
      id = R.id.iv_horse_new;
      ImageView ivHorseNew = ViewBindings.findChildViewById(rootView, id);
      if (ivHorseNew == null) {
        break missingId;
      }

      id = R.id.iv_paradise_new;
      ImageView ivParadiseNew = ViewBindings.findChildViewById(rootView, id);
      if (ivParadiseNew == null) {
        break missingId;
      }

      id = R.id.iv_select_game_dialog_close;
      ImageView ivSelectGameDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGameDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_slot_new;
      ImageView ivSlotNew = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotNew == null) {
        break missingId;
      }

      id = R.id.iv_tiger_new;
      ImageView ivTigerNew = ViewBindings.findChildViewById(rootView, id);
      if (ivTigerNew == null) {
        break missingId;
      }

      // The RelativeLayouts are checked last; a layout missing only one of them still fails after
      // all nine ImageViews were found.
      id = R.id.rl_dialog_game_horse;
      RelativeLayout rlDialogGameHorse = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameHorse == null) {
        break missingId;
      }

      id = R.id.rl_dialog_game_selector_paradise;
      RelativeLayout rlDialogGameSelectorParadise = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameSelectorParadise == null) {
        break missingId;
      }

      id = R.id.rl_dialog_game_selector_slot;
      RelativeLayout rlDialogGameSelectorSlot = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameSelectorSlot == null) {
        break missingId;
      }

      id = R.id.rl_dialog_game_tiger;
      RelativeLayout rlDialogGameTiger = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogGameTiger == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups return non-null; the cast to ConstraintLayout
      // throws ClassCastException if the layout root has another type.
      return new DialogSelectLuckyGameBinding((ConstraintLayout) rootView, ivDialogGameHorse,
          ivDialogGameSelectorParadise, ivDialogGameSelectorSlot, ivDialogGameTiger, ivHorseNew,
          ivParadiseNew, ivSelectGameDialogClose, ivSlotNew, ivTigerNew, rlDialogGameHorse,
          rlDialogGameSelectorParadise, rlDialogGameSelectorSlot, rlDialogGameTiger);
    }
    // Reached only through a break, when id still holds the resource of the missing view;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
