/*
 * Binds the moment floating action layout, a center button frame with its icon and a mask view,
 * which inflate adds directly into the given parent. Binding then runs against that parent, so
 * getRoot returns it, and bind requires all three ids to be present beneath it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutMomentFloatingActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnCenterView;

  @NonNull
  public final AppCompatImageView ivCenterViewIcon;

  @NonNull
  public final View layerMask;

  private LayoutMomentFloatingActionViewBinding(@NonNull View rootView,
      @NonNull FrameLayout btnCenterView, @NonNull AppCompatImageView ivCenterViewIcon,
      @NonNull View layerMask) {
    this.rootView = rootView;
    this.btnCenterView = btnCenterView;
    this.ivCenterViewIcon = ivCenterViewIcon;
    this.layerMask = layerMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentFloatingActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the layout's children to parent; its return value is unused
    // because parent is the view to bind.
    inflater.inflate(R.layout.layout_moment_floating_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMomentFloatingActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCenterView;
      // Children are looked up in this order, so if both btnCenterView and layerMask are absent
      // the exception names btnCenterView.
      FrameLayout btnCenterView = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterView == null) {
        break missingId;
      }

      id = R.id.ivCenterViewIcon;
      AppCompatImageView ivCenterViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterViewIcon == null) {
        break missingId;
      }

      id = R.id.layerMask;
      // Typed as plain View, so any view class with this id satisfies the lookup.
      View layerMask = ViewBindings.findChildViewById(rootView, id);
      if (layerMask == null) {
        break missingId;
      }

      return new LayoutMomentFloatingActionViewBinding(rootView, btnCenterView, ivCenterViewIcon,
          layerMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
