/*
 * Binds the layout_farm_watch_dog layout to a holder with its ConstraintLayout root and one
 * BaseSVGAImageView. inflate passes the new tree to bind, which finds the SVGA view by id or
 * throws a NullPointerException carrying that id's resource name.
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

public final class LayoutPelreLinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseSVGAImageView watchDogSvga;

  private LayoutPelreLinBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseSVGAImageView watchDogSvga) {
    this.rootView = rootView;
    this.watchDogSvga = watchDogSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPelreLinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPelreLinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so the View given to bind is always the
    // layout root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_farm_watch_dog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPelreLinBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the shared error path below.
    int id;
    missingId: {
      id = R.id.watchDogSvga;
      // This layout has only one required child, so id is set once and any failure reports
      // R.id.watchDogSvga.
      BaseSVGAImageView watchDogSvga = ViewBindings.findChildViewById(rootView, id);
      if (watchDogSvga == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutPelreLinBinding((ConstraintLayout) rootView, watchDogSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
