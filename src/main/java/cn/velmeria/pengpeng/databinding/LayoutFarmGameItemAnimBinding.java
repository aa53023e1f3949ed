/*
 * Binds the layout_farm_game_item_anim layout, whose root is an AnimLayout, to its land_space
 * Space and its svga view. The inflate overloads build the tree and defer to bind. bind requires
 * both IDs to be present and throws, naming the first one missing, if either is absent. getRoot
 * returns the root already typed as AnimLayout, so callers need no cast.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import farm.AnimLayout;

public final class LayoutFarmGameItemAnimBinding implements ViewBinding {
  @NonNull
  private final AnimLayout rootView;

  @NonNull
  public final Space landSpace;

  @NonNull
  public final BaseSVGAImageView svga;

  /**
   * Private; bind is the only caller, and it calls only after both views have been found.
   */
  private LayoutFarmGameItemAnimBinding(@NonNull AnimLayout rootView, @NonNull Space landSpace,
      @NonNull BaseSVGAImageView svga) {
    this.rootView = rootView;
    this.landSpace = landSpace;
    this.svga = svga;
  }

  @Override
  @NonNull
  public AnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmGameItemAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmGameItemAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below; when given, parent is used for layout
    // parameters only.
    View root = inflater.inflate(R.layout.layout_farm_game_item_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmGameItemAnimBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If neither view exists, land_space is checked
    // first, so it is the one named.
    missingId: {
      id = R.id.land_space;
      Space landSpace = ViewBindings.findChildViewById(rootView, id);
      if (landSpace == null) {
        break missingId;
      }

      id = R.id.svga;
      BaseSVGAImageView svga = ViewBindings.findChildViewById(rootView, id);
      if (svga == null) {
        break missingId;
      }

      // rootView must be an AnimLayout, or this cast throws ClassCastException.
      return new LayoutFarmGameItemAnimBinding((AnimLayout) rootView, landSpace, svga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
