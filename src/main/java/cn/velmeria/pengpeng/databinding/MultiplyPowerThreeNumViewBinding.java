/*
 * Binds multiply_power_three_num_view: a LinearLayout root holding three SlotsMultiplyPowerNumView
 * children with ids for center, left and right. inflate loads the layout and optionally adds it to
 * parent, then bind looks up the three children and builds the binding only if all exist,
 * otherwise throwing with the first missing id. The three fields share one type, so callers tell
 * them apart only by field name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.slots.widget.SlotsMultiplyPowerNumView;

import cn.velmeria.pengpeng.R;

public final class MultiplyPowerThreeNumViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlotsMultiplyPowerNumView slotsMultiplyPowerNumCenter;

  @NonNull
  public final SlotsMultiplyPowerNumView slotsMultiplyPowerNumLeft;

  @NonNull
  public final SlotsMultiplyPowerNumView slotsMultiplyPowerNumRight;

  /**
   * Parameter order is center, left, right, matching the lookup order in bind; because all three
   * share a type, swapping arguments would compile and silently bind the wrong views.
   */
  private MultiplyPowerThreeNumViewBinding(@NonNull LinearLayout rootView,
      @NonNull SlotsMultiplyPowerNumView slotsMultiplyPowerNumCenter,
      @NonNull SlotsMultiplyPowerNumView slotsMultiplyPowerNumLeft,
      @NonNull SlotsMultiplyPowerNumView slotsMultiplyPowerNumRight) {
    this.rootView = rootView;
    this.slotsMultiplyPowerNumCenter = slotsMultiplyPowerNumCenter;
    this.slotsMultiplyPowerNumLeft = slotsMultiplyPowerNumLeft;
    this.slotsMultiplyPowerNumRight = slotsMultiplyPowerNumRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplyPowerThreeNumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplyPowerThreeNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiply_power_three_num_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplyPowerThreeNumViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Center is checked first, so with left and center both missing the message names
      // slots_multiply_power_num_center.
      id = R.id.slots_multiply_power_num_center;
      SlotsMultiplyPowerNumView slotsMultiplyPowerNumCenter = ViewBindings.findChildViewById(rootView, id);
      if (slotsMultiplyPowerNumCenter == null) {
        break missingId;
      }

      id = R.id.slots_multiply_power_num_left;
      SlotsMultiplyPowerNumView slotsMultiplyPowerNumLeft = ViewBindings.findChildViewById(rootView, id);
      if (slotsMultiplyPowerNumLeft == null) {
        break missingId;
      }

      id = R.id.slots_multiply_power_num_right;
      SlotsMultiplyPowerNumView slotsMultiplyPowerNumRight = ViewBindings.findChildViewById(rootView, id);
      if (slotsMultiplyPowerNumRight == null) {
        break missingId;
      }

      // By here all three lookups returned non-null views; the cast requires the root to be a
      // LinearLayout.
      return new MultiplyPowerThreeNumViewBinding((LinearLayout) rootView,
          slotsMultiplyPowerNumCenter, slotsMultiplyPowerNumLeft, slotsMultiplyPowerNumRight);
    }
    // Throwing rather than returning null means no caller ever receives a binding with an absent
    // field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
