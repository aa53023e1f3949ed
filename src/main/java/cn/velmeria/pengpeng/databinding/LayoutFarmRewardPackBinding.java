/*
 * Binds the farm reward pack layout, whose root ConstraintLayout is also exposed as
 * clFarmPackRoot, together with an image and two reward amount text views. The inflate overloads
 * inflate R.layout.layout_farm_reward_pack and delegate to bind. bind takes the container from the
 * root directly and looks up the other three views by id, throwing with the name of the first
 * missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmRewardPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clFarmPackRoot;

  @NonNull
  public final ImageView ivFarmRpPack;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvRewardAmountFirst;

  private LayoutFarmRewardPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFarmPackRoot, @NonNull ImageView ivFarmRpPack,
      @NonNull TextView tvRewardAmount, @NonNull TextView tvRewardAmountFirst) {
    this.rootView = rootView;
    this.clFarmPackRoot = clFarmPackRoot;
    this.ivFarmRpPack = ivFarmRpPack;
    this.tvRewardAmount = tvRewardAmount;
    this.tvRewardAmountFirst = tvRewardAmountFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmRewardPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmRewardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind sees the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_farm_reward_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmRewardPackBinding bind(@NonNull View rootView) {
    // The root view itself is the clFarmPackRoot layout.
    ConstraintLayout clFarmPackRoot = (ConstraintLayout) rootView;

    // On a missing view, id holds the id that was not found.
    int id;
    // findChildViewById searches only below rootView. That is why the container above is taken
    // from the root by a cast instead of being looked up by id.
    missingId: {
      id = R.id.iv_farm_rp_pack;
      ImageView ivFarmRpPack = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmRpPack == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount_first;
      TextView tvRewardAmountFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmountFirst == null) {
        break missingId;
      }

      // rootView is passed both as the root and as clFarmPackRoot. Its type was already checked by
      // the cast at the top, before any lookup ran.
      return new LayoutFarmRewardPackBinding((ConstraintLayout) rootView, clFarmPackRoot,
          ivFarmRpPack, tvRewardAmount, tvRewardAmountFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
