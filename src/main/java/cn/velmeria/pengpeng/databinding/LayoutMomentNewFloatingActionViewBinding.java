/*
 * Binds the newer moment floating action layout: a background view, a center button with icon, two
 * MenuItemView entries and a mask view. inflate merges the layout into the caller's parent and
 * binds against that parent, so getRoot returns the parent and each field is a descendant of it.
 * bind resolves the six ids in declaration order and throws naming the first absent one; an
 * instance exists only when all six were found.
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

public final class LayoutMomentNewFloatingActionViewBinding implements ViewBinding {
  /**
   * Not created here; it is the view handed to bind, and after inflate it is the parent passed in.
   */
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

  private LayoutMomentNewFloatingActionViewBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull ConstraintLayout btnCenterView, @NonNull MenuItemView btnCpMoment,
      @NonNull MenuItemView btnMoment, @NonNull AppCompatImageView ivCenterViewIcon,
      @NonNull View layerMask) {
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
  public static LayoutMomentNewFloatingActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is added under parent by this call, so calling inflate twice on the same parent
    // adds a second copy and bind then picks up the first match for each id.
    inflater.inflate(R.layout.layout_moment_new_floating_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMomentNewFloatingActionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out leaves id at the failing lookup's value; e.g. if btnMoment is absent, the three
    // earlier lookups succeed and the message names btnMoment.
    missingId: {
      id = R.id.bgView;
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

      return new LayoutMomentNewFloatingActionViewBinding(rootView, bgView, btnCenterView,
          btnCpMoment, btnMoment, ivCenterViewIcon, layerMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
