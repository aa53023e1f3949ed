/*
 * Holds typed references to the views of the layout lm_whack_mole_lands_layout_small, so callers
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves every required id below that root and only then calls the
 * private constructor. Callers may also call bind directly on a view they inflated themselves.
 * Every public field is final and set once, so a binding returned by bind never holds a null
 * reference; a missing view stops bind at the first absent id and it throws instead of returning a
 * partial binding.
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

import farm.lemowhackmole.widgets.LMSolneRoHammerView;
import farm.lemowhackmole.widgets.LMSolneRoHitScoreView;
import farm.lemowhackmole.widgets.LMSolneRoLandView;

public final class LmSolneRoLandsLayoutSmallBinding implements ViewBinding {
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
  public final LMSolneRoHammerView hammerView;

  @NonNull
  public final LMSolneRoHitScoreView hitScoreView;

  /**
   * land1 through land9 are nine separate fields, not an array, so code that walks them in order
   * must name each one.
   */
  @NonNull
  public final LMSolneRoLandView land1;

  @NonNull
  public final LMSolneRoLandView land2;

  @NonNull
  public final LMSolneRoLandView land3;

  @NonNull
  public final LMSolneRoLandView land4;

  @NonNull
  public final LMSolneRoLandView land5;

  @NonNull
  public final LMSolneRoLandView land6;

  @NonNull
  public final LMSolneRoLandView land7;

  @NonNull
  public final LMSolneRoLandView land8;

  @NonNull
  public final LMSolneRoLandView land9;

  @NonNull
  public final AppCompatImageView landParent;

  private LmSolneRoLandsLayoutSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomCol, @NonNull Guideline col1, @NonNull Guideline col2,
      @NonNull Guideline col3, @NonNull LMSolneRoHammerView hammerView,
      @NonNull LMSolneRoHitScoreView hitScoreView, @NonNull LMSolneRoLandView land1,
      @NonNull LMSolneRoLandView land2, @NonNull LMSolneRoLandView land3,
      @NonNull LMSolneRoLandView land4, @NonNull LMSolneRoLandView land5,
      @NonNull LMSolneRoLandView land6, @NonNull LMSolneRoLandView land7,
      @NonNull LMSolneRoLandView land8, @NonNull LMSolneRoLandView land9,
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
  public static LmSolneRoLandsLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere; the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LmSolneRoLandsLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params, and attaching is
    // done separately below so that bind receives the layout's own root rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.lm_whack_mole_lands_layout_small, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LmSolneRoLandsLayoutSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottomCol;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // yields null when no descendant has the id.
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
      LMSolneRoHammerView hammerView = ViewBindings.findChildViewById(rootView, id);
      if (hammerView == null) {
        break missingId;
      }

      id = R.id.hitScoreView;
      LMSolneRoHitScoreView hitScoreView = ViewBindings.findChildViewById(rootView, id);
      if (hitScoreView == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing the exception names the
      // earliest one: with land5 and land8 both absent, land1 to land4 are found, id is left as
      // R.id.land5, and the message names that resource.
      id = R.id.land1;
      LMSolneRoLandView land1 = ViewBindings.findChildViewById(rootView, id);
      if (land1 == null) {
        break missingId;
      }

      id = R.id.land2;
      LMSolneRoLandView land2 = ViewBindings.findChildViewById(rootView, id);
      if (land2 == null) {
        break missingId;
      }

      id = R.id.land3;
      LMSolneRoLandView land3 = ViewBindings.findChildViewById(rootView, id);
      if (land3 == null) {
        break missingId;
      }

      id = R.id.land4;
      LMSolneRoLandView land4 = ViewBindings.findChildViewById(rootView, id);
      if (land4 == null) {
        break missingId;
      }

      id = R.id.land5;
      LMSolneRoLandView land5 = ViewBindings.findChildViewById(rootView, id);
      if (land5 == null) {
        break missingId;
      }

      id = R.id.land6;
      LMSolneRoLandView land6 = ViewBindings.findChildViewById(rootView, id);
      if (land6 == null) {
        break missingId;
      }

      id = R.id.land7;
      LMSolneRoLandView land7 = ViewBindings.findChildViewById(rootView, id);
      if (land7 == null) {
        break missingId;
      }

      id = R.id.land8;
      LMSolneRoLandView land8 = ViewBindings.findChildViewById(rootView, id);
      if (land8 == null) {
        break missingId;
      }

      id = R.id.land9;
      LMSolneRoLandView land9 = ViewBindings.findChildViewById(rootView, id);
      if (land9 == null) {
        break missingId;
      }

      id = R.id.landParent;
      AppCompatImageView landParent = ViewBindings.findChildViewById(rootView, id);
      if (landParent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // lookups have succeeded.
      return new LmSolneRoLandsLayoutSmallBinding((ConstraintLayout) rootView, bottomCol, col1,
          col2, col3, hammerView, hitScoreView, land1, land2, land3, land4, land5, land6, land7,
          land8, land9, landParent);
    }
    // Reached only through a break, so id still holds the failed lookup's value; getResourceName
    // turns it into the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
