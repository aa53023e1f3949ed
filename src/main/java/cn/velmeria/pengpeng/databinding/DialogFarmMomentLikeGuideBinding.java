/*
 * Binds the dialog_farm_moment_like_guide layout, whose only bound view is its RelativeLayout
 * root. bind does no child lookups, so it cannot fail for a missing id, only for a null or wrongly
 * typed root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class DialogFarmMomentLikeGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distributeGiftGuideLayout;

  private DialogFarmMomentLikeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distributeGiftGuideLayout) {
    this.rootView = rootView;
    this.distributeGiftGuideLayout = distributeGiftGuideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmMomentLikeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmMomentLikeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_farm_moment_like_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmMomentLikeGuideBinding bind(@NonNull View rootView) {
    // The null check is explicit here because a cast of null succeeds. Without it, a null root
    // would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the root object, so distributeGiftGuideLayout and getRoot return the same
    // view. A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout distributeGiftGuideLayout = (RelativeLayout) rootView;

    return new DialogFarmMomentLikeGuideBinding((RelativeLayout) rootView,
        distributeGiftGuideLayout);
  }
}
