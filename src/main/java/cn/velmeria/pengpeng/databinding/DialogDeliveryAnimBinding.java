/*
 * Binds the dialog_delivery_anim layout, which holds one SVGAImageView and one VAPView, so callers
 * can reach either animation view directly. inflate delegates to bind, which needs both views
 * present.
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

import com.opensource.svgaplayer.SVGAImageView;

import common.widget.VAPView;

public final class DialogDeliveryAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Player view from the SVGA library, stored as found in the layout.
   */
  @NonNull
  public final SVGAImageView svgaAnimView;

  @NonNull
  public final VAPView vapAnimView;

  /**
   * Reached only from bind, once both lookups have succeeded.
   */
  private DialogDeliveryAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaAnimView, @NonNull VAPView vapAnimView) {
    this.rootView = rootView;
    this.svgaAnimView = svgaAnimView;
    this.vapAnimView = vapAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_delivery_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryAnimBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // The SVGA view is checked first, so a layout missing both views reports svgaAnimView.
    missingId: {
      id = R.id.svgaAnimView;
      SVGAImageView svgaAnimView = ViewBindings.findChildViewById(rootView, id);
      if (svgaAnimView == null) {
        break missingId;
      }

      id = R.id.vapAnimView;
      VAPView vapAnimView = ViewBindings.findChildViewById(rootView, id);
      if (vapAnimView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new DialogDeliveryAnimBinding((ConstraintLayout) rootView, svgaAnimView, vapAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
