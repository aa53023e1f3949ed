/*
 * Binds the roulette_dialog layout, whose ConstraintLayout root contains five included sub-layouts
 * named config, eliminate, game, start and winner. bind finds each include by id and wraps it in
 * that sub-layout's own binding class, so callers reach the inner views through fields such as
 * rouletteGameLayout. Includes are handled in a fixed order, and the first id not found becomes a
 * NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RouletteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view. It is built from the view found under the
   * rouletteConfigLayout id.
   */
  @NonNull
  public final LayoutRouletteConfigBinding rouletteConfigLayout;

  @NonNull
  public final LayoutRouletteEliminateBinding rouletteEliminateLayout;

  @NonNull
  public final LayoutRouletteGameBinding rouletteGameLayout;

  @NonNull
  public final LayoutRouletteStartBinding rouletteStartLayout;

  @NonNull
  public final LayoutRouletteWinnerBinding rouletteWinnerLayout;

  private RouletteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutRouletteConfigBinding rouletteConfigLayout,
      @NonNull LayoutRouletteEliminateBinding rouletteEliminateLayout,
      @NonNull LayoutRouletteGameBinding rouletteGameLayout,
      @NonNull LayoutRouletteStartBinding rouletteStartLayout,
      @NonNull LayoutRouletteWinnerBinding rouletteWinnerLayout) {
    this.rootView = rootView;
    this.rouletteConfigLayout = rouletteConfigLayout;
    this.rouletteEliminateLayout = rouletteEliminateLayout;
    this.rouletteGameLayout = rouletteGameLayout;
    this.rouletteStartLayout = rouletteStartLayout;
    this.rouletteWinnerLayout = rouletteWinnerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the root itself. The requested attach is done by
    // addView.
    View root = inflater.inflate(R.layout.roulette_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.rouletteConfigLayout;
      // The include is first fetched as a plain View, and only after the null check is it handed
      // to the nested binding's bind.
      View rouletteConfigLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteConfigLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next include is looked up. Whatever it does with the
      // config view therefore happens even if a later include turns out to be missing.
      LayoutRouletteConfigBinding binding_rouletteConfigLayout = LayoutRouletteConfigBinding.bind(rouletteConfigLayout);

      // Lookup order is config, eliminate, game, start, winner. When several includes are missing,
      // the earliest in that order is the one reported.
      id = R.id.rouletteEliminateLayout;
      View rouletteEliminateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteEliminateLayout == null) {
        break missingId;
      }
      LayoutRouletteEliminateBinding binding_rouletteEliminateLayout = LayoutRouletteEliminateBinding.bind(rouletteEliminateLayout);

      id = R.id.rouletteGameLayout;
      View rouletteGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameLayout == null) {
        break missingId;
      }
      LayoutRouletteGameBinding binding_rouletteGameLayout = LayoutRouletteGameBinding.bind(rouletteGameLayout);

      id = R.id.rouletteStartLayout;
      View rouletteStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteStartLayout == null) {
        break missingId;
      }
      LayoutRouletteStartBinding binding_rouletteStartLayout = LayoutRouletteStartBinding.bind(rouletteStartLayout);

      id = R.id.rouletteWinnerLayout;
      View rouletteWinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteWinnerLayout == null) {
        break missingId;
      }
      LayoutRouletteWinnerBinding binding_rouletteWinnerLayout = LayoutRouletteWinnerBinding.bind(rouletteWinnerLayout);

      // Reached only when all five includes were found and bound. The root is cast here, so a root
      // that is not a ConstraintLayout fails only at this point.
      return new RouletteDialogBinding((ConstraintLayout) rootView,
          binding_rouletteConfigLayout, binding_rouletteEliminateLayout, binding_rouletteGameLayout,
          binding_rouletteStartLayout, binding_rouletteWinnerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
