/*
 * Gives typed access to the single BaseSVGAImageView of layout_farm_merchant, under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds merchantSvga by id and
 * returns a binding, or throws naming that id when it is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

public final class LayoutFarmMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseSVGAImageView merchantSvga;

  private LayoutFarmMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseSVGAImageView merchantSvga) {
    this.rootView = rootView;
    this.merchantSvga = merchantSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_farm_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmMerchantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.merchantSvga;
      BaseSVGAImageView merchantSvga = ViewBindings.findChildViewById(rootView, id);
      if (merchantSvga == null) {
        break missingId;
      }

      // The given root is cast here, so bind accepts only a ConstraintLayout root; any other type
      // throws ClassCastException.
      return new LayoutFarmMerchantBinding((ConstraintLayout) rootView, merchantSvga);
    }
    // Only one id is checked, so this message always names merchantSvga.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
