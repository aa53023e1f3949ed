/*
 * Binds three views of a layout that is inflated straight into an existing parent, so that parent
 * becomes the binding's root. inflate adds the layout's content to the given parent and then calls
 * bind on the parent. bind looks up btnCenterView, ivCenterViewIcon and layerMask beneath it and
 * fails on the first one not found.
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

public final class LayoutCpDynamicFloatingActionViewBinding implements ViewBinding {
  /**
   * A plain View with no cast, because the root is whatever container was passed in, not a view
   * declared by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout btnCenterView;

  @NonNull
  public final AppCompatImageView ivCenterViewIcon;

  @NonNull
  public final View layerMask;

  private LayoutCpDynamicFloatingActionViewBinding(@NonNull View rootView,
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
  public static LayoutCpDynamicFloatingActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check throws at once with
    // the argument's name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no detached variant exists. Binding parent
    // lets the lookups also see the parent's other children, and the first child subtree holding a
    // matching id wins.
    inflater.inflate(R.layout.layout_cp_dynamic_floating_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCpDynamicFloatingActionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      return new LayoutCpDynamicFloatingActionViewBinding(rootView, btnCenterView,
          ivCenterViewIcon, layerMask);
    }
    // Names the first of the three ids, in lookup order, that was not found beneath the parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
