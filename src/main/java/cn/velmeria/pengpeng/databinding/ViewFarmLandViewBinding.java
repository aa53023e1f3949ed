/*
 * Binds the view_farm_land_view layout, whose top view must be a ConstraintLayout, to nine typed
 * children. These are an avatar image and a Space, a land icon with a text view, a YWSVGAView, two
 * SVGAImageView instances, and a progress bar with another text view. inflate builds a new tree,
 * optionally adds it to a parent, and passes its top view to bind. bind looks up the children one
 * by one in field order and throws a NullPointerException naming the first one absent. The root is
 * cast and the holder built only after all nine are found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.YWSVGAView;

import image.view.WebImageProxyView;

public final class ViewFarmLandViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView farmerAvatar;

  @NonNull
  public final Space farmerAvatarSpace;

  @NonNull
  public final ImageView landIcon;

  @NonNull
  public final TextView landIconExplain;

  @NonNull
  public final YWSVGAView landRes;

  @NonNull
  public final SVGAImageView pestImage;

  @NonNull
  public final SVGAImageView plant;

  @NonNull
  public final ProgressBar plantGrowingProgress;

  @NonNull
  public final TextView plantGrowingTime;

  private ViewFarmLandViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView farmerAvatar, @NonNull Space farmerAvatarSpace,
      @NonNull ImageView landIcon, @NonNull TextView landIconExplain, @NonNull YWSVGAView landRes,
      @NonNull SVGAImageView pestImage, @NonNull SVGAImageView plant,
      @NonNull ProgressBar plantGrowingProgress, @NonNull TextView plantGrowingTime) {
    this.rootView = rootView;
    this.farmerAvatar = farmerAvatar;
    this.farmerAvatarSpace = farmerAvatarSpace;
    this.landIcon = landIcon;
    this.landIconExplain = landIconExplain;
    this.landRes = landRes;
    this.pestImage = pestImage;
    this.plant = plant;
    this.plantGrowingProgress = plantGrowingProgress;
    this.plantGrowingTime = plantGrowingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmLandViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the view gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFarmLandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent,
    // and the addView below then attaches the view with those params. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_farm_land_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFarmLandViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id an error reports when several are absent; the
      // first one in this sequence wins.
      id = R.id.farmerAvatar;
      WebImageProxyView farmerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (farmerAvatar == null) {
        break missingId;
      }

      id = R.id.farmerAvatarSpace;
      Space farmerAvatarSpace = ViewBindings.findChildViewById(rootView, id);
      if (farmerAvatarSpace == null) {
        break missingId;
      }

      id = R.id.landIcon;
      ImageView landIcon = ViewBindings.findChildViewById(rootView, id);
      if (landIcon == null) {
        break missingId;
      }

      id = R.id.landIconExplain;
      TextView landIconExplain = ViewBindings.findChildViewById(rootView, id);
      if (landIconExplain == null) {
        break missingId;
      }

      id = R.id.landRes;
      // The typed assignment casts the found view, so a view with this id but of another class
      // throws ClassCastException here instead of the NullPointerException below.
      YWSVGAView landRes = ViewBindings.findChildViewById(rootView, id);
      if (landRes == null) {
        break missingId;
      }

      id = R.id.pestImage;
      SVGAImageView pestImage = ViewBindings.findChildViewById(rootView, id);
      if (pestImage == null) {
        break missingId;
      }

      id = R.id.plant;
      SVGAImageView plant = ViewBindings.findChildViewById(rootView, id);
      if (plant == null) {
        break missingId;
      }

      id = R.id.plantGrowingProgress;
      ProgressBar plantGrowingProgress = ViewBindings.findChildViewById(rootView, id);
      if (plantGrowingProgress == null) {
        break missingId;
      }

      id = R.id.plantGrowingTime;
      TextView plantGrowingTime = ViewBindings.findChildViewById(rootView, id);
      if (plantGrowingTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type. It runs only
      // after all nine lookups succeed, so a missing child is reported before a wrong root type.
      return new ViewFarmLandViewBinding((ConstraintLayout) rootView, farmerAvatar,
          farmerAvatarSpace, landIcon, landIconExplain, landRes, pestImage, plant,
          plantGrowingProgress, plantGrowingTime);
    }
    // Example: if only plant is absent, id holds R.id.plant at the break, and the message ends
    // with its resource name, ending in id/plant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
