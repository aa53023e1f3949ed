/*
 * Holds typed references to the views of the farm guide layout so callers avoid repeated ID
 * lookups. Either inflate overload inflates R.layout.layout_farm_guide and hands the result to
 * bind; bind can also be called directly on a tree that is already inflated. bind resolves each
 * required view by ID under the root and wraps the reward-pack subtree in its own nested binding.
 * It then passes everything to the private constructor, or throws a NullPointerException naming
 * the first ID it cannot find. All fields are final, so the references stay fixed for the life of
 * the instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.guide.GuideHandView;
import farm.land.FarmLandView;

import home.widget.JumpTextView;

public final class LayoutFarmGuideBinding implements ViewBinding {
  /**
   * The layout's root, and the same object as clRoot; bind takes both from the view it was given,
   * not from an ID lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchorView;

  @NonNull
  public final ConstraintLayout clGuideLandContainer;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView fakeExitBtn;

  @NonNull
  public final AppCompatImageView fakeFarmOwnerBgImage;

  /**
   * A nested binding built over the view found under fake_farm_reward_pack, not a raw view, so
   * that subtree's children are reached through it.
   */
  @NonNull
  public final FakeLayoutFarmRewardPackBinding fakeFarmRewardPack;

  @NonNull
  public final ConstraintLayout fakeFarmUp;

  @NonNull
  public final FarmLandView fakeLand1;

  @NonNull
  public final Guideline feakTopGuideLine;

  @NonNull
  public final RecyclerView guideVegetableRv;

  @NonNull
  public final JumpTextView harvest;

  @NonNull
  public final GuideHandView ivHand;

  @NonNull
  public final AppCompatImageView tvLevelUp;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; three
   * arguments are ConstraintLayout and two are AppCompatImageView, so their order must match the
   * call in bind.
   */
  private LayoutFarmGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull ConstraintLayout clGuideLandContainer, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView fakeExitBtn, @NonNull AppCompatImageView fakeFarmOwnerBgImage,
      @NonNull FakeLayoutFarmRewardPackBinding fakeFarmRewardPack,
      @NonNull ConstraintLayout fakeFarmUp, @NonNull FarmLandView fakeLand1,
      @NonNull Guideline feakTopGuideLine, @NonNull RecyclerView guideVegetableRv,
      @NonNull JumpTextView harvest, @NonNull GuideHandView ivHand,
      @NonNull AppCompatImageView tvLevelUp) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.clGuideLandContainer = clGuideLandContainer;
    this.clRoot = clRoot;
    this.fakeExitBtn = fakeExitBtn;
    this.fakeFarmOwnerBgImage = fakeFarmOwnerBgImage;
    this.fakeFarmRewardPack = fakeFarmRewardPack;
    this.fakeFarmUp = fakeFarmUp;
    this.fakeLand1 = fakeLand1;
    this.feakTopGuideLine = feakTopGuideLine;
    this.guideVegetableRv = guideVegetableRv;
    this.harvest = harvest;
    this.ivHand = ivHand;
    this.tvLevelUp = tvLevelUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent to build its layout params from and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach false so it can still supply layout params, and
    // attaching happens on the next lines; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_farm_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID it tried, skipping
    // the return; e.g. if anchorView is found but clGuideLandContainer is not, the message names
    // clGuideLandContainer.
    missingId: {
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.clGuideLandContainer;
      ConstraintLayout clGuideLandContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGuideLandContainer == null) {
        break missingId;
      }

      // clRoot is the root view itself; this cast throws ClassCastException before the remaining
      // lookups run if the root is not a ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.fake_exitBtn;
      ImageView fakeExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fakeExitBtn == null) {
        break missingId;
      }

      id = R.id.fake_farmOwnerBgImage;
      AppCompatImageView fakeFarmOwnerBgImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeFarmOwnerBgImage == null) {
        break missingId;
      }

      id = R.id.fake_farm_reward_pack;
      View fakeFarmRewardPack = ViewBindings.findChildViewById(rootView, id);
      if (fakeFarmRewardPack == null) {
        break missingId;
      }
      // Binds the reward-pack subtree only after its container is known to exist; any exception
      // from this call leaves bind before the later lookups run.
      FakeLayoutFarmRewardPackBinding binding_fakeFarmRewardPack = FakeLayoutFarmRewardPackBinding.bind(fakeFarmRewardPack);

      id = R.id.fake_farm_up;
      ConstraintLayout fakeFarmUp = ViewBindings.findChildViewById(rootView, id);
      if (fakeFarmUp == null) {
        break missingId;
      }

      id = R.id.fake_land_1;
      FarmLandView fakeLand1 = ViewBindings.findChildViewById(rootView, id);
      if (fakeLand1 == null) {
        break missingId;
      }

      id = R.id.feakTopGuideLine;
      Guideline feakTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (feakTopGuideLine == null) {
        break missingId;
      }

      id = R.id.guideVegetableRv;
      RecyclerView guideVegetableRv = ViewBindings.findChildViewById(rootView, id);
      if (guideVegetableRv == null) {
        break missingId;
      }

      id = R.id.harvest;
      JumpTextView harvest = ViewBindings.findChildViewById(rootView, id);
      if (harvest == null) {
        break missingId;
      }

      id = R.id.ivHand;
      GuideHandView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.tvLevelUp;
      AppCompatImageView tvLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUp == null) {
        break missingId;
      }

      return new LayoutFarmGuideBinding((ConstraintLayout) rootView, anchorView,
          clGuideLandContainer, clRoot, fakeExitBtn, fakeFarmOwnerBgImage,
          binding_fakeFarmRewardPack, fakeFarmUp, fakeLand1, feakTopGuideLine, guideVegetableRv,
          harvest, ivHand, tvLevelUp);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
