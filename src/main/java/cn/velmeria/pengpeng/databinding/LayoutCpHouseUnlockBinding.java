/*
 * Binds the unlock layout, whose root is a ConstraintLayout, to its single mask image view.
 * inflate creates the tree from the layout resource and calls bind. bind looks up that one id and
 * throws a NullPointerException naming it if the view is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseUnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUnlockMaskLayer;

  private LayoutCpHouseUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUnlockMaskLayer) {
    this.rootView = rootView;
    this.ivUnlockMaskLayer = ivUnlockMaskLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below does the attach and fails if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_cp_house_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseUnlockBinding bind(@NonNull View rootView) {
    // With just one required view, a missing one can throw right away, so no labeled block is
    // needed to carry the failing id.
    int id = R.id.ivUnlockMaskLayer;
    AppCompatImageView ivUnlockMaskLayer = ViewBindings.findChildViewById(rootView, id);
    if (ivUnlockMaskLayer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Cast only after the lookup succeeds, so a root of another type throws ClassCastException.
    return new LayoutCpHouseUnlockBinding((ConstraintLayout) rootView, ivUnlockMaskLayer);
  }
}
