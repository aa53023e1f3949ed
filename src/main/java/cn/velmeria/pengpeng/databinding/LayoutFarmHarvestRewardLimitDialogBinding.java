/*
 * Holds typed references to the two text views of the harvest reward limit dialog layout, which
 * has a FrameLayout root. Either inflate overload feeds bind, which finds both views by ID and
 * builds the instance, or throws a NullPointerException naming the first ID it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmHarvestRewardLimitDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFarmRewardAccept;

  @NonNull
  public final TextView tvFarmRewardLimitTip;

  /**
   * Only bind calls this, after both lookups succeed; the two TextView arguments share a type, so
   * their order must match the field order.
   */
  private LayoutFarmHarvestRewardLimitDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFarmRewardAccept, @NonNull TextView tvFarmRewardLimitTip) {
    this.rootView = rootView;
    this.tvFarmRewardAccept = tvFarmRewardAccept;
    this.tvFarmRewardLimitTip = tvFarmRewardLimitTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmHarvestRewardLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmHarvestRewardLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_farm_harvest_reward_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmHarvestRewardLimitDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.tv_farm_reward_accept;
      TextView tvFarmRewardAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardAccept == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_limit_tip;
      TextView tvFarmRewardLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardLimitTip == null) {
        break missingId;
      }

      // The root is cast only after both lookups; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new LayoutFarmHarvestRewardLimitDialogBinding((FrameLayout) rootView,
          tvFarmRewardAccept, tvFarmRewardLimitTip);
    }
    // If tv_farm_reward_accept is missing, id still holds it and the later lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
