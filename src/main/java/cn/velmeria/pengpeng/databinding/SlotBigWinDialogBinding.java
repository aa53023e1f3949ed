/*
 * Binds the views of slot_big_win_dialog to typed fields. bind looks up four child views by ID and
 * takes the root directly as the fifth field. inflate builds the tree from the layout and passes
 * its root to bind. Any missing child stops bind with an exception naming its ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.reel.widget.SlotCelebrationView;
import chatroom.reel.widget.SlotNumberArtView;
import chatroom.reel.widget.SlotWinBackgroundView;

import cn.velmeria.pengpeng.R;

public final class SlotBigWinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SlotNumberArtView slotBigWinAmount;

  @NonNull
  public final SlotWinBackgroundView slotBigWinBackground;

  @NonNull
  public final FrameLayout slotBigWinContent;

  @NonNull
  public final SlotCelebrationView slotBigWinParticles;

  /**
   * Holds the same object as rootView, exposed as a public field in addition to getRoot.
   */
  @NonNull
  public final ConstraintLayout slotBigWinRoot;

  private SlotBigWinDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlotNumberArtView slotBigWinAmount,
      @NonNull SlotWinBackgroundView slotBigWinBackground, @NonNull FrameLayout slotBigWinContent,
      @NonNull SlotCelebrationView slotBigWinParticles, @NonNull ConstraintLayout slotBigWinRoot) {
    this.rootView = rootView;
    this.slotBigWinAmount = slotBigWinAmount;
    this.slotBigWinBackground = slotBigWinBackground;
    this.slotBigWinContent = slotBigWinContent;
    this.slotBigWinParticles = slotBigWinParticles;
    this.slotBigWinRoot = slotBigWinRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotBigWinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The root is inflated unattached first so
   * bind receives the layout's root instead of the parent.
   */
  @NonNull
  public static SlotBigWinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slot_big_win_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotBigWinDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    // Lookups stop at the first null. For example, if slot_big_win_amount and
    // slot_big_win_background exist but slot_big_win_content does not, id is left at
    // R.id.slot_big_win_content and slot_big_win_particles is never searched.
    missingId: {
      id = R.id.slot_big_win_amount;
      SlotNumberArtView slotBigWinAmount = ViewBindings.findChildViewById(rootView, id);
      if (slotBigWinAmount == null) {
        break missingId;
      }

      id = R.id.slot_big_win_background;
      SlotWinBackgroundView slotBigWinBackground = ViewBindings.findChildViewById(rootView, id);
      if (slotBigWinBackground == null) {
        break missingId;
      }

      id = R.id.slot_big_win_content;
      FrameLayout slotBigWinContent = ViewBindings.findChildViewById(rootView, id);
      if (slotBigWinContent == null) {
        break missingId;
      }

      id = R.id.slot_big_win_particles;
      SlotCelebrationView slotBigWinParticles = ViewBindings.findChildViewById(rootView, id);
      if (slotBigWinParticles == null) {
        break missingId;
      }

      // The root is not looked up by ID: findChildViewById skips rootView itself, so the root is
      // cast directly. This cast runs only after the four lookups, so a missing child is reported
      // before a wrong root type.
      ConstraintLayout slotBigWinRoot = (ConstraintLayout) rootView;

      return new SlotBigWinDialogBinding((ConstraintLayout) rootView, slotBigWinAmount,
          slotBigWinBackground, slotBigWinContent, slotBigWinParticles, slotBigWinRoot);
    }
    // Turns the failing int ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
