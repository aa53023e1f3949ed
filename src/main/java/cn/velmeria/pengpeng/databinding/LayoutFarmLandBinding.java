/*
 * Builds a typed holder for the layout_farm_land views under a ConstraintLayout root. The holder
 * has three JumpTextView fields, nine FarmLandView fields named land1 to land9, and a plain View,
 * line0. Either inflate overload creates the tree and passes its root to bind. bind looks each id
 * up in a fixed order and only then calls the private constructor, so every field is set once and
 * never null. A missing id stops the lookups and raises an exception naming that id.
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

import farm.land.FarmLandView;

import home.widget.JumpTextView;

public final class LayoutFarmLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JumpTextView collect;

  @NonNull
  public final JumpTextView harvest;

  @NonNull
  public final FarmLandView land1;

  @NonNull
  public final FarmLandView land2;

  @NonNull
  public final FarmLandView land3;

  @NonNull
  public final FarmLandView land4;

  @NonNull
  public final FarmLandView land5;

  @NonNull
  public final FarmLandView land6;

  @NonNull
  public final FarmLandView land7;

  @NonNull
  public final FarmLandView land8;

  @NonNull
  public final FarmLandView land9;

  @NonNull
  public final View line0;

  @NonNull
  public final JumpTextView planting;

  /**
   * The constructor has no checks of its own, and its parameter order must match the order bind
   * passes values in. Adjacent parameters share types: land1 to land9 are all FarmLandView and
   * would silently swap if misordered.
   */
  private LayoutFarmLandBinding(@NonNull ConstraintLayout rootView, @NonNull JumpTextView collect,
      @NonNull JumpTextView harvest, @NonNull FarmLandView land1, @NonNull FarmLandView land2,
      @NonNull FarmLandView land3, @NonNull FarmLandView land4, @NonNull FarmLandView land5,
      @NonNull FarmLandView land6, @NonNull FarmLandView land7, @NonNull FarmLandView land8,
      @NonNull FarmLandView land9, @NonNull View line0, @NonNull JumpTextView planting) {
    this.rootView = rootView;
    this.collect = collect;
    this.harvest = harvest;
    this.land1 = land1;
    this.land2 = land2;
    this.land3 = land3;
    this.land4 = land4;
    this.land5 = land5;
    this.land6 = land6;
    this.land7 = land7;
    this.land8 = land8;
    this.land9 = land9;
    this.line0 = line0;
    this.planting = planting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, and attaching
    // is done by hand when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_farm_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.collect;
      JumpTextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.harvest;
      JumpTextView harvest = ViewBindings.findChildViewById(rootView, id);
      if (harvest == null) {
        break missingId;
      }

      id = R.id.land1;
      // Each plot is looked up separately, so the exception names the exact absent id; for
      // example, land5 is named when land1 to land4 exist.
      FarmLandView land1 = ViewBindings.findChildViewById(rootView, id);
      if (land1 == null) {
        break missingId;
      }

      id = R.id.land2;
      FarmLandView land2 = ViewBindings.findChildViewById(rootView, id);
      if (land2 == null) {
        break missingId;
      }

      id = R.id.land3;
      FarmLandView land3 = ViewBindings.findChildViewById(rootView, id);
      if (land3 == null) {
        break missingId;
      }

      id = R.id.land4;
      FarmLandView land4 = ViewBindings.findChildViewById(rootView, id);
      if (land4 == null) {
        break missingId;
      }

      id = R.id.land5;
      FarmLandView land5 = ViewBindings.findChildViewById(rootView, id);
      if (land5 == null) {
        break missingId;
      }

      id = R.id.land6;
      FarmLandView land6 = ViewBindings.findChildViewById(rootView, id);
      if (land6 == null) {
        break missingId;
      }

      id = R.id.land7;
      FarmLandView land7 = ViewBindings.findChildViewById(rootView, id);
      if (land7 == null) {
        break missingId;
      }

      id = R.id.land8;
      FarmLandView land8 = ViewBindings.findChildViewById(rootView, id);
      if (land8 == null) {
        break missingId;
      }

      id = R.id.land9;
      FarmLandView land9 = ViewBindings.findChildViewById(rootView, id);
      if (land9 == null) {
        break missingId;
      }

      id = R.id.line0;
      // Because line0 is typed as plain View, any view class with this id passes the lookup.
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.planting;
      JumpTextView planting = ViewBindings.findChildViewById(rootView, id);
      if (planting == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when bind is handed a view that is not a
      // ConstraintLayout.
      return new LayoutFarmLandBinding((ConstraintLayout) rootView, collect, harvest, land1, land2,
          land3, land4, land5, land6, land7, land8, land9, line0, planting);
    }
    // id holds the last id tried, which is the missing one, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
