/*
 * Binds the layout_intimate_floating_action_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The parent itself then serves as
 * the binding's root, and bind looks up btnCenterView, ivCenterViewIcon and layerMask beneath it
 * in that order. Because the root is the parent, getRoot returns a plain View that also holds
 * whatever else the parent already contained.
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

public final class LayoutIntimateFloatingActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnCenterView;

  @NonNull
  public final AppCompatImageView ivCenterViewIcon;

  @NonNull
  public final View layerMask;

  private LayoutIntimateFloatingActionViewBinding(@NonNull View rootView,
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
  public static LayoutIntimateFloatingActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory here: without one there is nowhere to put the inflated views, so the
    // method fails fast with the message "parent" before touching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_intimate_floating_action_view, parent);
    // The two-argument inflate attaches the layout to parent, so binding parent searches the newly
    // added children. Calling this twice on one parent adds a second set of views, and the id
    // lookups then match whichever copy is found first.
    return bind(parent);
  }

  @NonNull
  public static LayoutIntimateFloatingActionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnCenterView;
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
      View layerMask = ViewBindings.findChildViewById(rootView, id);
      if (layerMask == null) {
        break missingId;
      }

      return new LayoutIntimateFloatingActionViewBinding(rootView, btnCenterView, ivCenterViewIcon,
          layerMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
