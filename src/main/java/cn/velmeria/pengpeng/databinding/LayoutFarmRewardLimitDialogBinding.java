/*
 * Binds the farm reward limit dialog layout. The inflate overloads inflate
 * R.layout.layout_farm_reward_limit_dialog and pass it to bind, which finds the accept and tip
 * text views under the FrameLayout root and throws, naming the first one missing.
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

public final class LayoutFarmRewardLimitDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFarmRewardAccept;

  @NonNull
  public final TextView tvFarmRewardLimitTip;

  private LayoutFarmRewardLimitDialogBinding(@NonNull FrameLayout rootView,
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
  public static LayoutFarmRewardLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmRewardLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root. If attachToParent is true, root
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_farm_reward_limit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmRewardLimitDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The two lookups run in order. If tv_farm_reward_accept is missing, the tip view is never
    // searched and the exception names the accept id.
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

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new LayoutFarmRewardLimitDialogBinding((FrameLayout) rootView, tvFarmRewardAccept,
          tvFarmRewardLimitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
