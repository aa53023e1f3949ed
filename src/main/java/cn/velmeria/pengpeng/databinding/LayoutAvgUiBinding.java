/*
 * Gives typed access to the two child views of the layout_avg_ui layout under its RelativeLayout
 * root. inflate creates the tree and passes it to bind, which finds each child by id in order. If
 * either is absent, bind throws, naming the first missing id.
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

import anim.mounts.MountsAnimViewLayer;

import cn.velmeria.pengpeng.R;

import ornament.widget.OrnamentFlyView;

public final class LayoutAvgUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MountsAnimViewLayer mountsAnimViewLayer;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  private LayoutAvgUiBinding(@NonNull RelativeLayout rootView,
      @NonNull MountsAnimViewLayer mountsAnimViewLayer,
      @NonNull OrnamentFlyView ornamentFlyView) {
    this.rootView = rootView;
    this.mountsAnimViewLayer = mountsAnimViewLayer;
    this.ornamentFlyView = ornamentFlyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvgUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvgUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so bind runs before any attaching. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_avg_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvgUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id.mountsAnimViewLayer must exist as a resource for this to compile. At runtime the view
      // must also be under the root, or bind throws.
      id = R.id.mountsAnimViewLayer;
      MountsAnimViewLayer mountsAnimViewLayer = ViewBindings.findChildViewById(rootView, id);
      if (mountsAnimViewLayer == null) {
        break missingId;
      }

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new LayoutAvgUiBinding((RelativeLayout) rootView, mountsAnimViewLayer,
          ornamentFlyView);
    }
    // This is reached only through a break, with id holding whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
