/*
 * Binds the views of slot_free_summary_dialog to typed fields. bind finds six child views by ID
 * and takes the FrameLayout root directly for the seventh, then hands all of them to the private
 * constructor. inflate builds the tree from the layout and feeds its root to bind. The first
 * missing ID stops bind with an exception naming it, so a returned binding has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.reel.widget.SlotCelebrationView;
import chatroom.reel.widget.SlotNumberArtView;
import chatroom.reel.widget.SlotWinBackgroundView;

import cn.velmeria.pengpeng.R;

public final class SlotFreeSummaryDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SlotWinBackgroundView slotFreeSummaryBackground;

  @NonNull
  public final SlotCelebrationView slotFreeSummaryParticles;

  /**
   * Refers to the same object as rootView; it is exposed both here and through getRoot.
   */
  @NonNull
  public final FrameLayout slotFreeSummaryRoot;

  @NonNull
  public final LinearLayout slotFreeSummaryRoundsGroup;

  /**
   * A FrameLayout found among the root's descendants, distinct from the root even though the two
   * share a type.
   */
  @NonNull
  public final FrameLayout slotPreviewFreeSummary;

  @NonNull
  public final SlotNumberArtView slotPreviewFreeSummaryAmount;

  @NonNull
  public final SlotNumberArtView slotPreviewFreeSummaryRounds;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private SlotFreeSummaryDialogBinding(@NonNull FrameLayout rootView,
      @NonNull SlotWinBackgroundView slotFreeSummaryBackground,
      @NonNull SlotCelebrationView slotFreeSummaryParticles, @NonNull FrameLayout slotFreeSummaryRoot,
      @NonNull LinearLayout slotFreeSummaryRoundsGroup,
      @NonNull FrameLayout slotPreviewFreeSummary,
      @NonNull SlotNumberArtView slotPreviewFreeSummaryAmount,
      @NonNull SlotNumberArtView slotPreviewFreeSummaryRounds) {
    this.rootView = rootView;
    this.slotFreeSummaryBackground = slotFreeSummaryBackground;
    this.slotFreeSummaryParticles = slotFreeSummaryParticles;
    this.slotFreeSummaryRoot = slotFreeSummaryRoot;
    this.slotFreeSummaryRoundsGroup = slotFreeSummaryRoundsGroup;
    this.slotPreviewFreeSummary = slotPreviewFreeSummary;
    this.slotPreviewFreeSummaryAmount = slotPreviewFreeSummaryAmount;
    this.slotPreviewFreeSummaryRounds = slotPreviewFreeSummaryRounds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotFreeSummaryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflating with attachToRoot false makes
   * the returned view the layout's root, which bind expects.
   */
  @NonNull
  public static SlotFreeSummaryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slot_free_summary_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotFreeSummaryDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    // Order matters for the error reported. If background and particles exist but
    // slot_free_summary_rounds_group does not, id is left at that ID, and the preview frame,
    // amount and rounds views are never searched.
    missingId: {
      id = R.id.slot_free_summary_background;
      SlotWinBackgroundView slotFreeSummaryBackground = ViewBindings.findChildViewById(rootView, id);
      if (slotFreeSummaryBackground == null) {
        break missingId;
      }

      id = R.id.slot_free_summary_particles;
      SlotCelebrationView slotFreeSummaryParticles = ViewBindings.findChildViewById(rootView, id);
      if (slotFreeSummaryParticles == null) {
        break missingId;
      }

      // The root is cast here, between lookups, because findChildViewById skips rootView itself. A
      // root that is not a FrameLayout fails with ClassCastException here, after the first two
      // lookups succeed but before the remaining four run. id is not changed by this step.
      FrameLayout slotFreeSummaryRoot = (FrameLayout) rootView;

      id = R.id.slot_free_summary_rounds_group;
      LinearLayout slotFreeSummaryRoundsGroup = ViewBindings.findChildViewById(rootView, id);
      if (slotFreeSummaryRoundsGroup == null) {
        break missingId;
      }

      id = R.id.slot_preview_free_summary;
      FrameLayout slotPreviewFreeSummary = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewFreeSummary == null) {
        break missingId;
      }

      id = R.id.slot_preview_free_summary_amount;
      SlotNumberArtView slotPreviewFreeSummaryAmount = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewFreeSummaryAmount == null) {
        break missingId;
      }

      id = R.id.slot_preview_free_summary_rounds;
      SlotNumberArtView slotPreviewFreeSummaryRounds = ViewBindings.findChildViewById(rootView, id);
      if (slotPreviewFreeSummaryRounds == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so no constructor argument is null.
      return new SlotFreeSummaryDialogBinding((FrameLayout) rootView, slotFreeSummaryBackground,
          slotFreeSummaryParticles, slotFreeSummaryRoot, slotFreeSummaryRoundsGroup,
          slotPreviewFreeSummary, slotPreviewFreeSummaryAmount, slotPreviewFreeSummaryRounds);
    }
    // Names the failing ID as package:id/entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
