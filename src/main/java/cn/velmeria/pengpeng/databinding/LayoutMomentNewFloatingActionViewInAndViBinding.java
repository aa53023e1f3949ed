/*
 * Binds the in_and_vi variant of the new moment floating action layout, which uses the same six
 * ids and view types as the plain variant: background, center button and icon, two MenuItemView
 * entries and a mask. inflate merges it into the supplied parent and then binds against that
 * parent, so the parent becomes getRoot. bind looks each id up in order and either returns a fully
 * filled instance or throws naming the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import home.floatingaction.room.MenuItemView;

public final class LayoutMomentNewFloatingActionViewInAndViBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout btnCenterView;

  @NonNull
  public final MenuItemView btnCpMoment;

  @NonNull
  public final MenuItemView btnMoment;

  @NonNull
  public final AppCompatImageView ivCenterViewIcon;

  @NonNull
  public final View layerMask;

  private LayoutMomentNewFloatingActionViewInAndViBinding(@NonNull View rootView,
      @NonNull View bgView, @NonNull ConstraintLayout btnCenterView,
      @NonNull MenuItemView btnCpMoment, @NonNull MenuItemView btnMoment,
      @NonNull AppCompatImageView ivCenterViewIcon, @NonNull View layerMask) {
    // All fields are final and assigned once here, so the references stay fixed for the binding's
    // life.
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnCenterView = btnCenterView;
    this.btnCpMoment = btnCpMoment;
    this.btnMoment = btnMoment;
    this.ivCenterViewIcon = ivCenterViewIcon;
    this.layerMask = layerMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentNewFloatingActionViewInAndViBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and it doubles as the root
    // that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_moment_new_floating_action_view_in_and_vi, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMomentNewFloatingActionViewInAndViBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches the root's children and their subtrees, not the root itself, so
      // an id set on the parent would not be found.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnCenterView;
      ConstraintLayout btnCenterView = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterView == null) {
        break missingId;
      }

      id = R.id.btnCpMoment;
      MenuItemView btnCpMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnCpMoment == null) {
        break missingId;
      }

      id = R.id.btnMoment;
      MenuItemView btnMoment = ViewBindings.findChildViewById(rootView, id);
      if (btnMoment == null) {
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

      return new LayoutMomentNewFloatingActionViewInAndViBinding(rootView, bgView, btnCenterView,
          btnCpMoment, btnMoment, ivCenterViewIcon, layerMask);
    }
    // getResourceName gives the full package, type and entry name of the failing id, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
