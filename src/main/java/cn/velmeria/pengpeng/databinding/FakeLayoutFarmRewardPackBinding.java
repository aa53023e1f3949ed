/*
 * Binds the fake_layout_farm_reward_pack layout, whose root is a ConstraintLayout, to an image
 * view and two text views, and also exposes the root itself under a second name. inflate creates
 * the layout and hands its root to bind. bind resolves the three child ids in order and throws,
 * naming the first one missing.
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

public final class FakeLayoutFarmRewardPackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root view itself, not from a lookup, so it is
   * never null.
   */
  @NonNull
  public final ConstraintLayout fakeClFarmPackRoot;

  @NonNull
  public final ImageView ivFarmRpPack;

  @NonNull
  public final TextView tvRewardAmount;

  @NonNull
  public final TextView tvRewardAmountFirst;

  private FakeLayoutFarmRewardPackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fakeClFarmPackRoot, @NonNull ImageView ivFarmRpPack,
      @NonNull TextView tvRewardAmount, @NonNull TextView tvRewardAmountFirst) {
    this.rootView = rootView;
    this.fakeClFarmPackRoot = fakeClFarmPackRoot;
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
  public static FakeLayoutFarmRewardPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeLayoutFarmRewardPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and the inflater returns the layout root itself, which
    // bind needs.
    View root = inflater.inflate(R.layout.fake_layout_farm_reward_pack, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent or addView
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeLayoutFarmRewardPackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The root needs no lookup, so this step cannot break out; if the layout root is not a
      // ConstraintLayout, the cast throws ClassCastException before any id is checked.
      ConstraintLayout fakeClFarmPackRoot = (ConstraintLayout) rootView;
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

      // The first two arguments are the same root view, once as the binding root and once as the
      // named field.
      return new FakeLayoutFarmRewardPackBinding((ConstraintLayout) rootView, fakeClFarmPackRoot,
          ivFarmRpPack, tvRewardAmount, tvRewardAmountFirst);
    }
    // Only a failed child lookup gets here, so the message names iv_farm_rp_pack, tv_reward_amount
    // or tv_reward_amount_first, whichever came first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
