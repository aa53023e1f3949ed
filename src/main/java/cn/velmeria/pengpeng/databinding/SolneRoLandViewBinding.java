/*
 * Holds typed references to the views of the whack_mole_land_view layout: a ConstraintLayout root,
 * two AppCompatImageView children and one YWSVGAView. Both inflate overloads build that layout and
 * pass the tree to bind, which looks up each child by ID. It either returns a holder whose fields
 * never change or throws, naming the first ID it could not find. Callers place the tree through
 * getRoot and read the public fields afterwards.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

public final class SolneRoLandViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomHalfLand;

  @NonNull
  public final YWSVGAView moleSVGA;

  @NonNull
  public final AppCompatImageView topHalfLand;

  private SolneRoLandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomHalfLand, @NonNull YWSVGAView moleSVGA,
      @NonNull AppCompatImageView topHalfLand) {
    this.rootView = rootView;
    this.bottomHalfLand = bottomHalfLand;
    this.moleSVGA = moleSVGA;
    this.topHalfLand = topHalfLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolneRoLandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the result is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolneRoLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here and does not add the view. The
    // explicit addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.whack_mole_land_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolneRoLandViewBinding bind(@NonNull View rootView) {
    // On a failed lookup, id holds the ID of the missing view reported below.
    int id;
    missingId: {
      id = R.id.bottomHalfLand;
      AppCompatImageView bottomHalfLand = ViewBindings.findChildViewById(rootView, id);
      if (bottomHalfLand == null) {
        break missingId;
      }

      id = R.id.moleSVGA;
      YWSVGAView moleSVGA = ViewBindings.findChildViewById(rootView, id);
      if (moleSVGA == null) {
        break missingId;
      }

      id = R.id.topHalfLand;
      AppCompatImageView topHalfLand = ViewBindings.findChildViewById(rootView, id);
      if (topHalfLand == null) {
        break missingId;
      }

      // If a view with one of these IDs has a different class than its field, the assignment from
      // the generic lookup throws ClassCastException instead of yielding null.
      return new SolneRoLandViewBinding((ConstraintLayout) rootView, bottomHalfLand, moleSVGA,
          topHalfLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
