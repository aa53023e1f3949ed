/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes its thirteen child views
 * as final fields, so callers reach them without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind, and callers holding an already inflated root can
 * call bind directly. bind resolves every child by id in a fixed order and builds the instance
 * only when all are present. The first absent child ends the search with an exception naming its
 * id. Every field is set once in the constructor and never reassigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Implementing ViewBinding lets generic code ask any of these holders for its root view through
 * getRoot without knowing the concrete layout.
 */
public final class StubMatchGameSpeakerHolderFirstGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView diceCongratulation;

  @NonNull
  public final TextView diceCongratulationDescription;

  @NonNull
  public final ImageView diceControl;

  @NonNull
  public final ConstraintLayout diceControlDescription;

  @NonNull
  public final ImageView diceControlIndicator;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final Space space1;

  @NonNull
  public final TextView topicCongratulation;

  @NonNull
  public final TextView topicCongratulationDescription;

  @NonNull
  public final ImageView topicControl;

  @NonNull
  public final ConstraintLayout topicControlDescription;

  @NonNull
  public final ImageView topicControlIndicator;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private StubMatchGameSpeakerHolderFirstGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView diceCongratulation, @NonNull TextView diceCongratulationDescription,
      @NonNull ImageView diceControl, @NonNull ConstraintLayout diceControlDescription,
      @NonNull ImageView diceControlIndicator, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull Space space1, @NonNull TextView topicCongratulation,
      @NonNull TextView topicCongratulationDescription, @NonNull ImageView topicControl,
      @NonNull ConstraintLayout topicControlDescription, @NonNull ImageView topicControlIndicator) {
    this.rootView = rootView;
    this.diceCongratulation = diceCongratulation;
    this.diceCongratulationDescription = diceCongratulationDescription;
    this.diceControl = diceControl;
    this.diceControlDescription = diceControlDescription;
    this.diceControlIndicator = diceControlIndicator;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.space1 = space1;
    this.topicCongratulation = topicCongratulation;
    this.topicCongratulationDescription = topicCongratulationDescription;
    this.topicControl = topicControl;
    this.topicControlDescription = topicControlDescription;
    this.topicControlIndicator = topicControlIndicator;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use its methods without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Supplies no parent, so the root is neither attached nor given layout params by a parent, and
   * the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static StubMatchGameSpeakerHolderFirstGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static StubMatchGameSpeakerHolderFirstGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the new root, not parent, which bind
    // needs. Passing parent still lets the inflater build layout params suited to it, and
    // attaching is then done by hand only on request.
    View root = inflater.inflate(R.layout.stub_match_game_speaker_holder_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in declaration order. For example, if guide1 and space1 are both absent,
   * id is still R.id.guide1 when the break happens, so the message names guide1 and never mentions
   * space1.
   */
  @NonNull
  public static StubMatchGameSpeakerHolderFirstGuideBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.diceCongratulation;
      TextView diceCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (diceCongratulation == null) {
        break missingId;
      }

      id = R.id.diceCongratulationDescription;
      TextView diceCongratulationDescription = ViewBindings.findChildViewById(rootView, id);
      if (diceCongratulationDescription == null) {
        break missingId;
      }

      id = R.id.diceControl;
      ImageView diceControl = ViewBindings.findChildViewById(rootView, id);
      if (diceControl == null) {
        break missingId;
      }

      id = R.id.diceControlDescription;
      ConstraintLayout diceControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (diceControlDescription == null) {
        break missingId;
      }

      id = R.id.diceControlIndicator;
      ImageView diceControlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (diceControlIndicator == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.topicCongratulation;
      TextView topicCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (topicCongratulation == null) {
        break missingId;
      }

      id = R.id.topicCongratulationDescription;
      TextView topicCongratulationDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicCongratulationDescription == null) {
        break missingId;
      }

      id = R.id.topicControl;
      ImageView topicControl = ViewBindings.findChildViewById(rootView, id);
      if (topicControl == null) {
        break missingId;
      }

      id = R.id.topicControlDescription;
      ConstraintLayout topicControlDescription = ViewBindings.findChildViewById(rootView, id);
      if (topicControlDescription == null) {
        break missingId;
      }

      id = R.id.topicControlIndicator;
      ImageView topicControlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (topicControlIndicator == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type that has all
      // thirteen children therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new StubMatchGameSpeakerHolderFirstGuideBinding((ConstraintLayout) rootView,
          diceCongratulation, diceCongratulationDescription, diceControl, diceControlDescription,
          diceControlIndicator, guide1, guide2, space1, topicCongratulation,
          topicCongratulationDescription, topicControl, topicControlDescription,
          topicControlIndicator);
    }
    // Reached only through a break, since the sole successful path returns inside the block. The
    // numeric id is turned into its full resource name so the message says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
