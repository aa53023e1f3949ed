/*
 * Binds the pop_overlay layout to a RelativeLayout root, two plain View children with the emiter
 * ids, and an inner RelativeLayout for the overlay content. inflate creates the hierarchy from the
 * layout resource and hands its root to bind. bind resolves the children in order and throws on
 * the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class PopOverlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than looking
   * it up.
   */
  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final View emiterTopLeft;

  @NonNull
  public final View emiterTopRight;

  @NonNull
  public final RelativeLayout overlayContent;

  private PopOverlayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backgroundView,
      @NonNull View emiterTopLeft, @NonNull View emiterTopRight,
      @NonNull RelativeLayout overlayContent) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.emiterTopLeft = emiterTopLeft;
    this.emiterTopRight = emiterTopRight;
    this.overlayContent = overlayContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs
    // to cast; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.pop_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is used directly because findChildViewById searches only below the view it is
      // given, so the root's own id could never match. This cast runs before any lookup and throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout backgroundView = (RelativeLayout) rootView;

      id = R.id.emiter_top_left;
      View emiterTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopLeft == null) {
        break missingId;
      }

      id = R.id.emiter_top_right;
      View emiterTopRight = ViewBindings.findChildViewById(rootView, id);
      if (emiterTopRight == null) {
        break missingId;
      }

      id = R.id.overlay_content;
      // The result is assigned to a RelativeLayout with no explicit cast. A view with this id of
      // another type therefore fails with ClassCastException here rather than coming back as null.
      RelativeLayout overlayContent = ViewBindings.findChildViewById(rootView, id);
      if (overlayContent == null) {
        break missingId;
      }

      return new PopOverlayBinding((RelativeLayout) rootView, backgroundView, emiterTopLeft,
          emiterTopRight, overlayContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
