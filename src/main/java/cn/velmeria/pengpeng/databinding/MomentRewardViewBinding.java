/*
 * Exposes the moment_reward_view layout's count TextView, YWSVGAView and status ImageView as typed
 * final fields under a ConstraintLayout root. Inflate creates the tree and hands it to bind. bind
 * looks up rewardCount, rewardSVGA and rewardStatus in that order and builds the binding only when
 * all three are found; otherwise it throws, naming the missing id.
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

import common.svga.YWSVGAView;

public final class MomentRewardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rewardCount;

  @NonNull
  public final YWSVGAView rewardSVGA;

  @NonNull
  public final ImageView rewardStatus;

  private MomentRewardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rewardCount, @NonNull YWSVGAView rewardSVGA,
      @NonNull ImageView rewardStatus) {
    this.rootView = rootView;
    this.rewardCount = rewardCount;
    this.rewardSVGA = rewardSVGA;
    this.rewardStatus = rewardStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentRewardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentRewardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false gives parent-derived layout params but still
    // returns the layout root that bind must search.
    View root = inflater.inflate(R.layout.moment_reward_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentRewardViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw with id set to that lookup's resource.
    missingId: {
      id = R.id.rewardCount;
      TextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.rewardSVGA;
      YWSVGAView rewardSVGA = ViewBindings.findChildViewById(rootView, id);
      if (rewardSVGA == null) {
        break missingId;
      }

      id = R.id.rewardStatus;
      ImageView rewardStatus = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatus == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException even after all children are found.
      return new MomentRewardViewBinding((ConstraintLayout) rootView, rewardCount, rewardSVGA,
          rewardStatus);
    }
    // Example: if rewardCount and rewardSVGA resolve but rewardStatus does not, id is
    // R.id.rewardStatus and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
