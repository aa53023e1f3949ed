/*
 * Binds the views of the slot_reel_preview_dialog layout to typed final fields: bet controls,
 * credit and amount displays, the machine board and spin button, flight and celebration views,
 * overlay and window controls, and an included ranking popup. Both inflate overloads end in bind,
 * which looks up twenty-four child IDs in the order written and constructs the instance only when
 * every one is found. The ranking popup is not kept as a plain view. Its root is found here and
 * handed to SlotReelRankPopupBinding.bind, so that binding checks its own children, and this class
 * exposes them through a nested binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.reel.widget.SlotCelebrationView;
import chatroom.reel.widget.SlotMachineView;
import chatroom.reel.widget.SlotNumberArtView;
import chatroom.reel.widget.SlotSpinButton;
import chatroom.reel.widget.SlotSymbolFlightView;

import cn.velmeria.pengpeng.R;

public final class SlotReelPreviewDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlotNumberArtView slotPreviewAmount;

  @NonNull
  public final TextView slotPreviewBet;

  @NonNull
  public final TextView slotPreviewBetLess;

  @NonNull
  public final TextView slotPreviewBetMax;

  @NonNull
  public final TextView slotPreviewBetMore;

  @NonNull
  public final LinearLayout slotPreviewBetPanel;

  @NonNull
  public final SlotMachineView slotPreviewBoard;

  @NonNull
  public final ImageView slotPreviewClose;

  @NonNull
  public final SlotNumberArtView slotPreviewCredit;

  @NonNull
  public final ImageView slotPreviewCreditAdd;

  @NonNull
  public final ImageView slotPreviewCreditLabel;

  @NonNull
  public final FrameLayout slotPreviewFreeIntro;

  @NonNull
  public final TextView slotPreviewFreeIntroCount;

  @NonNull
  public final ImageView slotPreviewHelp;

  @NonNull
  public final ConstraintLayout slotPreviewMachine;

  @NonNull
  public final FrameLayout slotPreviewOverlay;

  @NonNull
  public final TextView slotPreviewRank;

  @NonNull
  public final ImageView slotPreviewSound;

  @NonNull
  public final SlotSpinButton slotPreviewSpin;

  @NonNull
  public final SlotSymbolFlightView slotPreviewSymbolFlights;

  @NonNull
  public final SlotCelebrationView slotPreviewWinConfetti;

  @NonNull
  public final LinearLayout slotPreviewWinPanel;

  @NonNull
  public final LinearLayout slotPreviewWindowControls;

  /**
   * This is a nested binding rather than a view: its getRoot gives the view found under
   * slots_ranking_pop, and its own fields give the ranking list and panel inside it.
   */
  @NonNull
  public final SlotReelRankPopupBinding slotsRankingPop;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * null once an instance exists.
   */
  private SlotReelPreviewDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SlotNumberArtView slotPreviewAmount, @NonNull TextView slotPreviewBet,
      @NonNull TextView slotPreviewBetLess, @NonNull TextView slotPreviewBetMax,
      @NonNull TextView slotPreviewBetMore, @NonNull LinearLayout slotPreviewBetPanel,
      @NonNull SlotMachineView slotPreviewBoard, @NonNull ImageView slotPreviewClose,
      @NonNull SlotNumberArtView slotPreviewCredit, @NonNull ImageView slotPreviewCreditAdd,
      @NonNull ImageView slotPreviewCreditLabel, @NonNull FrameLayout slotPreviewFreeIntro,
      @NonNull TextView slotPreviewFreeIntroCount, @NonNull ImageView slotPreviewHelp,
      @NonNull ConstraintLayout slotPreviewMachine, @NonNull FrameLayout slotPreviewOverlay,
      @NonNull TextView slotPreviewRank, @NonNull ImageView slotPreviewSound,
      @NonNull SlotSpinButton slotPreviewSpin, @NonNull SlotSymbolFlightView slotPreviewSymbolFlights,
      @NonNull SlotCelebrationView slotPreviewWinConfetti, @NonNull LinearLayout slotPreviewWinPanel,
      @NonNull LinearLayout slotPreviewWindowControls, @NonNull SlotReelRankPopupBinding slotsRankingPop) {
    this.rootView = rootView;
    this.slotPreviewAmount = slotPreviewAmount;
    this.slotPreviewBet = slotPreviewBet;
    this.slotPreviewBetLess = slotPreviewBetLess;
    this.slotPreviewBetMax = slotPreviewBetMax;
    this.slotPreviewBetMore = slotPreviewBetMore;
    this.slotPreviewBetPanel = slotPreviewBetPanel;
    this.slotPreviewBoard = slotPreviewBoard;
    this.slotPreviewClose = slotPreviewClose;
    this.slotPreviewCredit = slotPreviewCredit;
    this.slotPreviewCreditAdd = slotPreviewCreditAdd;
    this.slotPreviewCreditLabel = slotPreviewCreditLabel;
    this.slotPreviewFreeIntro = slotPreviewFreeIntro;
    this.slotPreviewFreeIntroCount = slotPreviewFreeIntroCount;
    this.slotPreviewHelp = slotPreviewHelp;
    this.slotPreviewMachine = slotPreviewMachine;
    this.slotPreviewOverlay = slotPreviewOverlay;
    this.slotPreviewRank = slotPreviewRank;
    this.slotPreviewSound = slotPreviewSound;
    this.slotPreviewSpin = slotPreviewSpin;
    this.slotPreviewSymbolFlights = slotPreviewSymbolFlights;
    this.slotPreviewWinConfetti = slotPreviewWinConfetti;
    this.slotPreviewWinPanel = slotPreviewWinPanel;
    this.slotPreviewWindowControls = slotPreviewWindowControls;
    this.slotsRankingPop = slotsRankingPop;
  }

  /**
   * Returns the view that bind received, typed as FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and gets no layout parameters from a container.
   */
  @NonNull
  public static SlotReelPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotReelPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout parameters but
    // leaves attaching to the explicit addView below. As a result, bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.slot_reel_preview_dialog, parent, false);
    // A null parent with attachToParent true ends in a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root that was inflated elsewhere, as long as all twenty-four IDs are found beneath
   * it.
   */
  @NonNull
  public static SlotReelPreviewDialogBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so that its ID can be reported.
    int id;
    // In this labelled block, every failed lookup breaks out to the error path below, while full
    // success returns from inside, so code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each search so that it names the failing view after a break. With
      // slot_preview_bet present and slot_preview_bet_less absent, the message names
      // slot_preview_bet_less and no later IDs are checked.
      id = R.id.slot_preview_amount;
      // findChildViewById searches the views under rootView, not rootView itself, and the
      // assignment fixes the result's type. A view of another class under this ID therefore causes
      // a ClassCastException rather than the missing-view error.
      SlotNumberArtView slotPreviewAmount = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewAmount == null) {
        break missingId;
      }

      id = R.id.slot_preview_bet;
      TextView slotPreviewBet = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBet == null) {
        break missingId;
      }

      id = R.id.slot_preview_bet_less;
      TextView slotPreviewBetLess = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBetLess == null) {
        break missingId;
      }

      id = R.id.slot_preview_bet_max;
      TextView slotPreviewBetMax = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBetMax == null) {
        break missingId;
      }

      id = R.id.slot_preview_bet_more;
      TextView slotPreviewBetMore = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBetMore == null) {
        break missingId;
      }

      id = R.id.slot_preview_bet_panel;
      LinearLayout slotPreviewBetPanel = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBetPanel == null) {
        break missingId;
      }

      id = R.id.slot_preview_board;
      SlotMachineView slotPreviewBoard = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewBoard == null) {
        break missingId;
      }

      id = R.id.slot_preview_close;
      ImageView slotPreviewClose = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewClose == null) {
        break missingId;
      }

      id = R.id.slot_preview_credit;
      SlotNumberArtView slotPreviewCredit = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewCredit == null) {
        break missingId;
      }

      id = R.id.slot_preview_credit_add;
      ImageView slotPreviewCreditAdd = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewCreditAdd == null) {
        break missingId;
      }

      id = R.id.slot_preview_credit_label;
      ImageView slotPreviewCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewCreditLabel == null) {
        break missingId;
      }

      id = R.id.slot_preview_free_intro;
      FrameLayout slotPreviewFreeIntro = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewFreeIntro == null) {
        break missingId;
      }

      id = R.id.slot_preview_free_intro_count;
      TextView slotPreviewFreeIntroCount = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewFreeIntroCount == null) {
        break missingId;
      }

      id = R.id.slot_preview_help;
      ImageView slotPreviewHelp = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewHelp == null) {
        break missingId;
      }

      id = R.id.slot_preview_machine;
      ConstraintLayout slotPreviewMachine = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewMachine == null) {
        break missingId;
      }

      id = R.id.slot_preview_overlay;
      FrameLayout slotPreviewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewOverlay == null) {
        break missingId;
      }

      id = R.id.slot_preview_rank;
      TextView slotPreviewRank = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewRank == null) {
        break missingId;
      }

      id = R.id.slot_preview_sound;
      ImageView slotPreviewSound = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewSound == null) {
        break missingId;
      }

      id = R.id.slot_preview_spin;
      SlotSpinButton slotPreviewSpin = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewSpin == null) {
        break missingId;
      }

      id = R.id.slot_preview_symbol_flights;
      SlotSymbolFlightView slotPreviewSymbolFlights = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewSymbolFlights == null) {
        break missingId;
      }

      id = R.id.slot_preview_win_confetti;
      SlotCelebrationView slotPreviewWinConfetti = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewWinConfetti == null) {
        break missingId;
      }

      id = R.id.slot_preview_win_panel;
      LinearLayout slotPreviewWinPanel = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewWinPanel == null) {
        break missingId;
      }

      id = R.id.slot_preview_window_controls;
      LinearLayout slotPreviewWindowControls = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewWindowControls == null) {
        break missingId;
      }

      // The view under this ID is the root of the ranking popup layout, so it is kept as a plain
      // View and turned into a binding below.
      id = R.id.slots_ranking_pop;
      View slotsRankingPop = ViewBindings.findChildViewById(rootView, id);
      if (slotsRankingPop == null) {
        break missingId;
      }
      // SlotReelRankPopupBinding.bind runs its own checks: a missing slot_rank_list or
      // slot_rank_panel throws from there with that ID, and the error path of this method is not
      // reached.
      SlotReelRankPopupBinding binding_slotsRankingPop = SlotReelRankPopupBinding.bind(slotsRankingPop);

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException only once every child has been found.
      return new SlotReelPreviewDialogBinding((FrameLayout) rootView, slotPreviewAmount,
          slotPreviewBet, slotPreviewBetLess, slotPreviewBetMax, slotPreviewBetMore,
          slotPreviewBetPanel, slotPreviewBoard, slotPreviewClose, slotPreviewCredit,
          slotPreviewCreditAdd, slotPreviewCreditLabel, slotPreviewFreeIntro,
          slotPreviewFreeIntroCount, slotPreviewHelp, slotPreviewMachine, slotPreviewOverlay,
          slotPreviewRank, slotPreviewSound, slotPreviewSpin, slotPreviewSymbolFlights,
          slotPreviewWinConfetti, slotPreviewWinPanel, slotPreviewWindowControls,
          binding_slotsRankingPop);
    }
    // getResourceName turns the numeric ID into its full resource name, with package, type and
    // entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. No partial binding is returned, so a
    // caller that catches it has nothing to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
