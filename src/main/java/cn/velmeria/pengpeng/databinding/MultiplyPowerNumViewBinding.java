/*
 * Binds multiply_power_num_view, a ConstraintLayout root with an ImageView ivSoltsNum and a plain
 * View slotNumBg; bind requires both children, found by id, before building the binding, and both
 * inflate overloads route through it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MultiplyPowerNumViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSoltsNum;

  /**
   * Held as View, not a subclass, so only base View methods are available without a cast.
   */
  @NonNull
  public final View slotNumBg;

  private MultiplyPowerNumViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSoltsNum, @NonNull View slotNumBg) {
    this.rootView = rootView;
    this.ivSoltsNum = ivSoltsNum;
    this.slotNumBg = slotNumBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplyPowerNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplyPowerNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attachment is left to addView so the inflated
    // root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.multiply_power_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplyPowerNumViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for the message: if both children are missing, iv_solts_num is the one
      // reported.
      id = R.id.iv_solts_num;
      ImageView ivSoltsNum = ViewBindings.findChildViewById(rootView, id);
      if (ivSoltsNum == null) {
        break missingId;
      }

      id = R.id.slot_num_bg;
      View slotNumBg = ViewBindings.findChildViewById(rootView, id);
      if (slotNumBg == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new MultiplyPowerNumViewBinding((ConstraintLayout) rootView, ivSoltsNum, slotNumBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
