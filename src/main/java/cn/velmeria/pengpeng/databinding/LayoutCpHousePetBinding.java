/*
 * Binds the pet layout, whose root is a ConstraintLayout, to five typed child fields. inflate
 * creates the tree from its layout resource and delegates to bind. bind resolves the children in a
 * fixed order, and a missing child ends the search with a NullPointerException naming that id.
 * Only bind calls the private constructor, so every instance holds five non-null children and the
 * root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import couple.cphouse.house.pet.CpHousePetLayout;

public final class LayoutCpHousePetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space anchorView2;

  @NonNull
  public final ImageView ivPetDetail;

  @NonNull
  public final ImageView ivPetReceive;

  @NonNull
  public final CpHousePetLayout petLayout;

  @NonNull
  public final RelativeLayout rlPetDetail;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private LayoutCpHousePetBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchorView2,
      @NonNull ImageView ivPetDetail, @NonNull ImageView ivPetReceive,
      @NonNull CpHousePetLayout petLayout, @NonNull RelativeLayout rlPetDetail) {
    this.rootView = rootView;
    this.anchorView2 = anchorView2;
    this.ivPetDetail = ivPetDetail;
    this.ivPetReceive = ivPetReceive;
    this.petLayout = petLayout;
    this.rlPetDetail = rlPetDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHousePetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the root is left detached, and no parent layout params are applied to
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHousePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params built by
    // parent; with attachToParent true, parent must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.layout_cp_house_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHousePetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // A lookup that returns null breaks out of this block to the throw after it, so the return
    // inside the block runs only when all five views are found.
    missingId: {
      id = R.id.anchorView2;
      // findChildViewById is generic, so its result is assigned to the declared type without an
      // explicit cast; a view of a different class under this id would fail at this assignment.
      Space anchorView2 = ViewBindings.findChildViewById(rootView, id);
      if (anchorView2 == null) {
        break missingId;
      }

      id = R.id.ivPetDetail;
      ImageView ivPetDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPetDetail == null) {
        break missingId;
      }

      // This id is iv_pet_receive, unlike the camelCase field name, because the lookup goes by the
      // layout's id and not by the field.
      id = R.id.iv_pet_receive;
      ImageView ivPetReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivPetReceive == null) {
        break missingId;
      }

      id = R.id.petLayout;
      CpHousePetLayout petLayout = ViewBindings.findChildViewById(rootView, id);
      if (petLayout == null) {
        break missingId;
      }

      id = R.id.rlPetDetail;
      RelativeLayout rlPetDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlPetDetail == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, and a non-ConstraintLayout root throws
      // ClassCastException.
      return new LayoutCpHousePetBinding((ConstraintLayout) rootView, anchorView2, ivPetDetail,
          ivPetReceive, petLayout, rlPetDetail);
    }
    // Turns the id of the failed lookup into its full resource name, for example the one for
    // anchorView2 if the first lookup failed, so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
