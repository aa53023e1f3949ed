/*
 * Binds the whack_mole_lands_layout_small view tree into a holder with the same sixteen fields, in
 * the same order, as SolneRoLandsLayoutBinding; only the layout resource inflated differs. The two
 * classes share no type beyond ViewBinding, so code handling both layouts must read each class's
 * fields separately. inflate creates the tree and delegates to bind, which finds every child by ID
 * and either constructs the holder or throws for the first ID not present. Every public field is
 * final and non-null for the life of an instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import solnero.widgets.SolneRoHammerView;
import solnero.widgets.SolneRoHitScoreView;
import solnero.widgets.SolneRoLandView;

public final class SolneRoLandsLayoutSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomCol;

  @NonNull
  public final Guideline col1;

  @NonNull
  public final Guideline col2;

  @NonNull
  public final Guideline col3;

  @NonNull
  public final SolneRoHammerView hammerView;

  @NonNull
  public final SolneRoHitScoreView hitScoreView;

  /**
   * The nine land fields are numbered individually, with no collection over them, so iterating
   * them means listing land1 through land9.
   */
  @NonNull
  public final SolneRoLandView land1;

  @NonNull
  public final SolneRoLandView land2;

  @NonNull
  public final SolneRoLandView land3;

  @NonNull
  public final SolneRoLandView land4;

  @NonNull
  public final SolneRoLandView land5;

  @NonNull
  public final SolneRoLandView land6;

  @NonNull
  public final SolneRoLandView land7;

  @NonNull
  public final SolneRoLandView land8;

  @NonNull
  public final SolneRoLandView land9;

  @NonNull
  public final AppCompatImageView landParent;

  /**
   * Reachable only from bind, after all sixteen lookups have succeeded.
   */
  private SolneRoLandsLayoutSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomCol, @NonNull Guideline col1, @NonNull Guideline col2,
      @NonNull Guideline col3, @NonNull SolneRoHammerView hammerView,
      @NonNull SolneRoHitScoreView hitScoreView, @NonNull SolneRoLandView land1,
      @NonNull SolneRoLandView land2, @NonNull SolneRoLandView land3,
      @NonNull SolneRoLandView land4, @NonNull SolneRoLandView land5,
      @NonNull SolneRoLandView land6, @NonNull SolneRoLandView land7,
      @NonNull SolneRoLandView land8, @NonNull SolneRoLandView land9,
      @NonNull AppCompatImageView landParent) {
    this.rootView = rootView;
    this.bottomCol = bottomCol;
    this.col1 = col1;
    this.col2 = col2;
    this.col3 = col3;
    this.hammerView = hammerView;
    this.hitScoreView = hitScoreView;
    this.land1 = land1;
    this.land2 = land2;
    this.land3 = land3;
    this.land4 = land4;
    this.land5 = land5;
    this.land6 = land6;
    this.land7 = land7;
    this.land8 = land8;
    this.land9 = land9;
    this.landParent = landParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolneRoLandsLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolneRoLandsLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to obtain layout params, with attach forced to false. The conditional
    // addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.whack_mole_lands_layout_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolneRoLandsLayoutSmallBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the ID of the missing view reported below.
    int id;
    // Leaving this block by break always ends in the throw below, while finding all views returns
    // from inside it. Because lookups run in field order, a layout lacking hammerView and land9
    // reports hammerView and never checks land9.
    missingId: {
      id = R.id.bottomCol;
      Guideline bottomCol = ViewBindings.findChildViewById(rootView, id);
      if (bottomCol == null) {
        break missingId;
      }

      id = R.id.col1;
      Guideline col1 = ViewBindings.findChildViewById(rootView, id);
      if (col1 == null) {
        break missingId;
      }

      id = R.id.col2;
      Guideline col2 = ViewBindings.findChildViewById(rootView, id);
      if (col2 == null) {
        break missingId;
      }

      id = R.id.col3;
      Guideline col3 = ViewBindings.findChildViewById(rootView, id);
      if (col3 == null) {
        break missingId;
      }

      id = R.id.hammerView;
      SolneRoHammerView hammerView = ViewBindings.findChildViewById(rootView, id);
      if (hammerView == null) {
        break missingId;
      }

      id = R.id.hitScoreView;
      SolneRoHitScoreView hitScoreView = ViewBindings.findChildViewById(rootView, id);
      if (hitScoreView == null) {
        break missingId;
      }

      id = R.id.land1;
      SolneRoLandView land1 = ViewBindings.findChildViewById(rootView, id);
      if (land1 == null) {
        break missingId;
      }

      id = R.id.land2;
      SolneRoLandView land2 = ViewBindings.findChildViewById(rootView, id);
      if (land2 == null) {
        break missingId;
      }

      id = R.id.land3;
      SolneRoLandView land3 = ViewBindings.findChildViewById(rootView, id);
      if (land3 == null) {
        break missingId;
      }

      id = R.id.land4;
      SolneRoLandView land4 = ViewBindings.findChildViewById(rootView, id);
      if (land4 == null) {
        break missingId;
      }

      id = R.id.land5;
      SolneRoLandView land5 = ViewBindings.findChildViewById(rootView, id);
      if (land5 == null) {
        break missingId;
      }

      id = R.id.land6;
      SolneRoLandView land6 = ViewBindings.findChildViewById(rootView, id);
      if (land6 == null) {
        break missingId;
      }

      id = R.id.land7;
      SolneRoLandView land7 = ViewBindings.findChildViewById(rootView, id);
      if (land7 == null) {
        break missingId;
      }

      id = R.id.land8;
      SolneRoLandView land8 = ViewBindings.findChildViewById(rootView, id);
      if (land8 == null) {
        break missingId;
      }

      id = R.id.land9;
      SolneRoLandView land9 = ViewBindings.findChildViewById(rootView, id);
      if (land9 == null) {
        break missingId;
      }

      id = R.id.landParent;
      AppCompatImageView landParent = ViewBindings.findChildViewById(rootView, id);
      if (landParent == null) {
        break missingId;
      }

      // A child found under a listed ID but of a different class than its field fails with
      // ClassCastException at its own assignment above, before this line.
      return new SolneRoLandsLayoutSmallBinding((ConstraintLayout) rootView, bottomCol, col1,
          col2, col3, hammerView, hitScoreView, land1, land2, land3, land4, land5, land6, land7,
          land8, land9, landParent);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. An ID the
    // resources do not know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
