/*
 * Binds the dialog_farm_level_up layout, which has a background image, a guideline and three text
 * views, to typed fields. Inflate builds the tree and hands it to bind. Bind resolves the five
 * children in order and builds the binding only if all are present.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogFarmLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgView;

  /**
   * A Guideline is still a child view with its own id, so it is looked up and null-checked like
   * the visible views.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView tvCongratulationsToUpgrade;

  @NonNull
  public final AppCompatTextView tvGotIt;

  @NonNull
  public final AppCompatTextView tvLevel;

  private DialogFarmLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgView, @NonNull Guideline guideLine,
      @NonNull AppCompatTextView tvCongratulationsToUpgrade, @NonNull AppCompatTextView tvGotIt,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.guideLine = guideLine;
    this.tvCongratulationsToUpgrade = tvCongratulationsToUpgrade;
    this.tvGotIt = tvGotIt;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so any parent-dependent layout params from XML are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The attachToParent flag controls only the explicit
    // addView that follows, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_farm_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmLevelUpBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in either a return or a break, so execution reaches the lines after it only
    // when a lookup came back null.
    missingId: {
      id = R.id.bgView;
      AppCompatImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.tvCongratulationsToUpgrade;
      AppCompatTextView tvCongratulationsToUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulationsToUpgrade == null) {
        break missingId;
      }

      id = R.id.tvGotIt;
      AppCompatTextView tvGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the inflated root to be a
      // ConstraintLayout.
      return new DialogFarmLevelUpBinding((ConstraintLayout) rootView, bgView, guideLine,
          tvCongratulationsToUpgrade, tvGotIt, tvLevel);
    }
    // For example, a layout without tvGotIt leaves id at R.id.tvGotIt, so the message names that
    // resource even if tvLevel is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
