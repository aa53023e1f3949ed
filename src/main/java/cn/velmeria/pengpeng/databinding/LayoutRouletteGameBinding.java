/*
 * Holds typed references to the eleven required children of the layout_roulette_game layout, whose
 * root must be a ConstraintLayout. Three of those children are wrapped in nested holders: the
 * bottom, pan and raise-countdown bindings. Both inflate methods end in bind, and callers may also
 * call bind directly on an existing view. bind finds the children in a fixed order and binds each
 * nested sub-layout as soon as its view is found. It builds the instance only after every lookup
 * has succeeded, so a returned holder has no null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutRouletteGameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgRouletteGameBgImage;

  /**
   * Holds a LayoutRouletteGameBottomBinding built over the child view rather than the raw view, so
   * the bottom layout's widgets are reached through this field's own fields.
   */
  @NonNull
  public final LayoutRouletteGameBottomBinding bottomJoinedLayout;

  @NonNull
  public final AppCompatTextView exitGameText;

  @NonNull
  public final AppCompatTextView memberCountText;

  @NonNull
  public final LayoutRouletteGamePanBinding panFrame;

  @NonNull
  public final AppCompatTextView rewardGoldText;

  @NonNull
  public final AppCompatImageView rouletteGameHelp;

  @NonNull
  public final AppCompatImageView rouletteGameMinimize;

  @NonNull
  public final LayoutRouletteGameRaiseCountDownBinding rouletteGameRaiseCountDown;

  @NonNull
  public final AppCompatTextView rouletteGameTitle;

  @NonNull
  public final AppCompatTextView stopRouletteText;

  /**
   * Only bind calls this, and only after all lookups have returned non-null, so the arguments are
   * stored without checks.
   */
  private LayoutRouletteGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgRouletteGameBgImage,
      @NonNull LayoutRouletteGameBottomBinding bottomJoinedLayout,
      @NonNull AppCompatTextView exitGameText, @NonNull AppCompatTextView memberCountText,
      @NonNull LayoutRouletteGamePanBinding panFrame, @NonNull AppCompatTextView rewardGoldText,
      @NonNull AppCompatImageView rouletteGameHelp,
      @NonNull AppCompatImageView rouletteGameMinimize,
      @NonNull LayoutRouletteGameRaiseCountDownBinding rouletteGameRaiseCountDown,
      @NonNull AppCompatTextView rouletteGameTitle, @NonNull AppCompatTextView stopRouletteText) {
    this.rootView = rootView;
    this.bgRouletteGameBgImage = bgRouletteGameBgImage;
    this.bottomJoinedLayout = bottomJoinedLayout;
    this.exitGameText = exitGameText;
    this.memberCountText = memberCountText;
    this.panFrame = panFrame;
    this.rewardGoldText = rewardGoldText;
    this.rouletteGameHelp = rouletteGameHelp;
    this.rouletteGameMinimize = rouletteGameMinimize;
    this.rouletteGameRaiseCountDown = rouletteGameRaiseCountDown;
    this.rouletteGameTitle = rouletteGameTitle;
    this.stopRouletteText = stopRouletteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's XML
    // layout_ attributes take effect only once the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from its XML.
    // Attaching is fixed to false and done by hand below, because inflating with attach true would
    // return the parent and hand the wrong view to bind.
    View root = inflater.inflate(R.layout.layout_roulette_game, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout containing all eleven ids. A missing id throws
   * NullPointerException, and a root of another type throws ClassCastException at the cast when
   * the instance is built. Each call returns a new holder.
   */
  @NonNull
  public static LayoutRouletteGameBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgRouletteGameBgImage;
      AppCompatImageView bgRouletteGameBgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgRouletteGameBgImage == null) {
        break missingId;
      }

      id = R.id.bottomJoinedLayout;
      View bottomJoinedLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomJoinedLayout == null) {
        break missingId;
      }
      // Binding the sub-layout here, before exitGameText and the later ids are checked, means a
      // missing child inside the bottom layout is reported by LayoutRouletteGameBottomBinding.bind
      // with that inner id, even if an id further down this layout is also absent.
      LayoutRouletteGameBottomBinding bindingBottomJoinedLayout = LayoutRouletteGameBottomBinding.bind(bottomJoinedLayout);

      id = R.id.exitGameText;
      AppCompatTextView exitGameText = ViewBindings.findChildViewById(rootView, id);
      if (exitGameText == null) {
        break missingId;
      }

      id = R.id.memberCountText;
      AppCompatTextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.panFrame;
      View panFrame = ViewBindings.findChildViewById(rootView, id);
      if (panFrame == null) {
        break missingId;
      }
      LayoutRouletteGamePanBinding bindingPanFrame = LayoutRouletteGamePanBinding.bind(panFrame);

      // The resource entry name differs from the field name. If this view is missing, the message
      // ends in "id/reward_gold_text", not "rewardGoldText".
      id = R.id.reward_gold_text;
      AppCompatTextView rewardGoldText = ViewBindings.findChildViewById(rootView, id);
      if (rewardGoldText == null) {
        break missingId;
      }

      id = R.id.rouletteGameHelp;
      AppCompatImageView rouletteGameHelp = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameHelp == null) {
        break missingId;
      }

      id = R.id.rouletteGameMinimize;
      AppCompatImageView rouletteGameMinimize = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameMinimize == null) {
        break missingId;
      }

      id = R.id.rouletteGameRaiseCountDown;
      View rouletteGameRaiseCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameRaiseCountDown == null) {
        break missingId;
      }
      // This nested bind runs before rouletteGameTitle and stopRouletteText are checked. Any
      // exception it throws escapes bind before those two ids are looked up.
      LayoutRouletteGameRaiseCountDownBinding bindingRouletteGameRaiseCountDown = LayoutRouletteGameRaiseCountDownBinding.bind(rouletteGameRaiseCountDown);

      id = R.id.rouletteGameTitle;
      AppCompatTextView rouletteGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameTitle == null) {
        break missingId;
      }

      id = R.id.stopRouletteText;
      AppCompatTextView stopRouletteText = ViewBindings.findChildViewById(rootView, id);
      if (stopRouletteText == null) {
        break missingId;
      }

      return new LayoutRouletteGameBinding((ConstraintLayout) rootView, bgRouletteGameBgImage,
          bindingBottomJoinedLayout, exitGameText, memberCountText, bindingPanFrame,
          rewardGoldText, rouletteGameHelp, rouletteGameMinimize, bindingRouletteGameRaiseCountDown,
          rouletteGameTitle, stopRouletteText);
    }
    // Example: if exitGameText is absent, id still holds R.id.exitGameText when the block exits.
    // getResourceName returns a "package:type/entry" string ending in ":id/exitGameText", and that
    // string becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
