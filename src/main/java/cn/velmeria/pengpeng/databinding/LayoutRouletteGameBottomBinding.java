/*
 * Holds typed references to the sixteen required children of the layout_roulette_game_bottom
 * layout, whose root must be a ConstraintLayout. Instances come only from bind, reached directly
 * or through either inflate method. bind checks every id in a fixed order and throws on the first
 * absent one, so a returned holder never has a null field. LayoutRouletteGameBinding.bind calls
 * this bind on its bottomJoinedLayout child, so a failure here also ends the outer bind. The
 * fields are final and set once.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import home.widget.JumpTextView;

import image.view.WebImageProxyView;

public final class LayoutRouletteGameBottomBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This Group, bottomNotJoinedGroup and centerGuideLine are ConstraintLayout helper views. They
   * are still required lookups here, so removing one from the XML makes bind throw.
   */
  @NonNull
  public final Group bottomJoinedGroup;

  @NonNull
  public final Group bottomNotJoinedGroup;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final AppCompatTextView charge;

  @NonNull
  public final AppCompatTextView eliminatedText;

  @NonNull
  public final AppCompatTextView notJoinedCharge;

  @NonNull
  public final AppCompatTextView notJoinedUsableGoldText;

  @NonNull
  public final AppCompatImageView raiseBtnImage;

  /**
   * Declared as JumpTextView, so the view under this id in the XML must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final JumpTextView raiseBtnPopUpText;

  @NonNull
  public final AppCompatTextView raiseFeeText;

  @NonNull
  public final AppCompatTextView roomOwnerNotJoinedAndNot2;

  @NonNull
  public final AppCompatTextView usableGoldText;

  /**
   * The same typing rule holds: the XML view for userAvatar must be a WebImageProxyView.
   */
  @NonNull
  public final WebImageProxyView userAvatar;

  @NonNull
  public final AppCompatTextView winningProbabilityDescription;

  @NonNull
  public final ProgressBar winningProbabilityProgressBar;

  @NonNull
  public final AppCompatTextView winningProbabilityText;

  /**
   * Private; bind is the only caller, and only once all sixteen lookups have succeeded.
   */
  private LayoutRouletteGameBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group bottomJoinedGroup, @NonNull Group bottomNotJoinedGroup,
      @NonNull Guideline centerGuideLine, @NonNull AppCompatTextView charge,
      @NonNull AppCompatTextView eliminatedText, @NonNull AppCompatTextView notJoinedCharge,
      @NonNull AppCompatTextView notJoinedUsableGoldText,
      @NonNull AppCompatImageView raiseBtnImage, @NonNull JumpTextView raiseBtnPopUpText,
      @NonNull AppCompatTextView raiseFeeText,
      @NonNull AppCompatTextView roomOwnerNotJoinedAndNot2,
      @NonNull AppCompatTextView usableGoldText, @NonNull WebImageProxyView userAvatar,
      @NonNull AppCompatTextView winningProbabilityDescription,
      @NonNull ProgressBar winningProbabilityProgressBar,
      @NonNull AppCompatTextView winningProbabilityText) {
    this.rootView = rootView;
    this.bottomJoinedGroup = bottomJoinedGroup;
    this.bottomNotJoinedGroup = bottomNotJoinedGroup;
    this.centerGuideLine = centerGuideLine;
    this.charge = charge;
    this.eliminatedText = eliminatedText;
    this.notJoinedCharge = notJoinedCharge;
    this.notJoinedUsableGoldText = notJoinedUsableGoldText;
    this.raiseBtnImage = raiseBtnImage;
    this.raiseBtnPopUpText = raiseBtnPopUpText;
    this.raiseFeeText = raiseFeeText;
    this.roomOwnerNotJoinedAndNot2 = roomOwnerNotJoinedAndNot2;
    this.usableGoldText = usableGoldText;
    this.userAvatar = userAvatar;
    this.winningProbabilityDescription = winningProbabilityDescription;
    this.winningProbabilityProgressBar = winningProbabilityProgressBar;
    this.winningProbabilityText = winningProbabilityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteGameBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteGameBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attach is fixed to false
    // so the call returns the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.layout_roulette_game_bottom, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all sixteen ids under it. The first id not found ends
   * the lookups with NullPointerException, and a root of another class throws ClassCastException
   * at the final cast.
   */
  @NonNull
  public static LayoutRouletteGameBottomBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomJoinedGroup;
      // findChildViewById is generic, so the found view is cast to the declared type on
      // assignment. A view of another class under this id throws ClassCastException here rather
      // than a missing-view error.
      Group bottomJoinedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomJoinedGroup == null) {
        break missingId;
      }

      // The id entry uses underscores while the field does not. A miss here yields a message
      // ending in "id/bottom_not_joined_group".
      id = R.id.bottom_not_joined_group;
      Group bottomNotJoinedGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomNotJoinedGroup == null) {
        break missingId;
      }

      // Although it is a layout guide, the Guideline is a required lookup like the widgets around
      // it.
      id = R.id.centerGuideLine;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.charge;
      AppCompatTextView charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.eliminatedText;
      AppCompatTextView eliminatedText = ViewBindings.findChildViewById(rootView, id);
      if (eliminatedText == null) {
        break missingId;
      }

      id = R.id.notJoinedCharge;
      AppCompatTextView notJoinedCharge = ViewBindings.findChildViewById(rootView, id);
      if (notJoinedCharge == null) {
        break missingId;
      }

      id = R.id.notJoinedUsableGoldText;
      AppCompatTextView notJoinedUsableGoldText = ViewBindings.findChildViewById(rootView, id);
      if (notJoinedUsableGoldText == null) {
        break missingId;
      }

      id = R.id.raiseBtnImage;
      AppCompatImageView raiseBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (raiseBtnImage == null) {
        break missingId;
      }

      id = R.id.raiseBtnPopUpText;
      JumpTextView raiseBtnPopUpText = ViewBindings.findChildViewById(rootView, id);
      if (raiseBtnPopUpText == null) {
        break missingId;
      }

      id = R.id.raiseFeeText;
      AppCompatTextView raiseFeeText = ViewBindings.findChildViewById(rootView, id);
      if (raiseFeeText == null) {
        break missingId;
      }

      id = R.id.roomOwnerNotJoinedAndNot2;
      AppCompatTextView roomOwnerNotJoinedAndNot2 = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerNotJoinedAndNot2 == null) {
        break missingId;
      }

      id = R.id.usableGoldText;
      AppCompatTextView usableGoldText = ViewBindings.findChildViewById(rootView, id);
      if (usableGoldText == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      WebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.winningProbabilityDescription;
      AppCompatTextView winningProbabilityDescription = ViewBindings.findChildViewById(rootView, id);
      if (winningProbabilityDescription == null) {
        break missingId;
      }

      id = R.id.winningProbabilityProgressBar;
      ProgressBar winningProbabilityProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (winningProbabilityProgressBar == null) {
        break missingId;
      }

      id = R.id.winningProbabilityText;
      AppCompatTextView winningProbabilityText = ViewBindings.findChildViewById(rootView, id);
      if (winningProbabilityText == null) {
        break missingId;
      }

      // Several arguments share the type AppCompatTextView. Swapping two of them would still
      // compile but wire the wrong views, so this order must match the constructor's parameter
      // order exactly.
      return new LayoutRouletteGameBottomBinding((ConstraintLayout) rootView, bottomJoinedGroup,
          bottomNotJoinedGroup, centerGuideLine, charge, eliminatedText, notJoinedCharge,
          notJoinedUsableGoldText, raiseBtnImage, raiseBtnPopUpText, raiseFeeText,
          roomOwnerNotJoinedAndNot2, usableGoldText, userAvatar, winningProbabilityDescription,
          winningProbabilityProgressBar, winningProbabilityText);
    }
    // Example: if only winningProbabilityText is missing, the fifteen earlier lookups succeed and
    // id ends as R.id.winningProbabilityText. The thrown message then ends in
    // ":id/winningProbabilityText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
