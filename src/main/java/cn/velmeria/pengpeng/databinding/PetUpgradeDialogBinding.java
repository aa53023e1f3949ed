/*
 * Maps the pet_upgrade_dialog layout to typed references to its root and five child views. Both
 * inflate overloads produce the layout root and pass it to bind, which looks up each child in a
 * fixed order and throws a NullPointerException naming the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * 宠物升级弹窗
 */
public final class PetUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView petLevelPrivilege;

  @NonNull
  public final ImageView petLevelTitleBg;

  @NonNull
  public final CircleWebImageProxyView petUpgradeAvatar;

  @NonNull
  public final TextView petUpgradeDescribe;

  @NonNull
  public final TextView petUpgradeGradeValue;

  /**
   * Private, so instances come only from bind, and only after all five lookups have returned
   * non-null views.
   */
  private PetUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView petLevelPrivilege, @NonNull ImageView petLevelTitleBg,
      @NonNull CircleWebImageProxyView petUpgradeAvatar, @NonNull TextView petUpgradeDescribe,
      @NonNull TextView petUpgradeGradeValue) {
    this.rootView = rootView;
    this.petLevelPrivilege = petLevelPrivilege;
    this.petLevelTitleBg = petLevelTitleBg;
    this.petUpgradeAvatar = petUpgradeAvatar;
    this.petUpgradeDescribe = petUpgradeDescribe;
    this.petUpgradeGradeValue = petUpgradeGradeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params for the root, so its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout root that bind
    // needs rather than parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.pet_upgrade_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetUpgradeDialogBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // Because id is set before each lookup, a break leaves it on the first missing view: if
    // pet_level_privilege is found but pet_level_title_bg is not, the title background is reported
    // even if later views are also absent.
    missingId: {
      id = R.id.pet_level_privilege;
      TextView petLevelPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (petLevelPrivilege == null) {
        break missingId;
      }

      id = R.id.pet_level_title_bg;
      ImageView petLevelTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (petLevelTitleBg == null) {
        break missingId;
      }

      id = R.id.pet_upgrade_avatar;
      CircleWebImageProxyView petUpgradeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (petUpgradeAvatar == null) {
        break missingId;
      }

      id = R.id.pet_upgrade_describe;
      TextView petUpgradeDescribe = ViewBindings.findChildViewById(rootView, id);
      if (petUpgradeDescribe == null) {
        break missingId;
      }

      id = R.id.pet_upgrade_grade_value;
      TextView petUpgradeGradeValue = ViewBindings.findChildViewById(rootView, id);
      if (petUpgradeGradeValue == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout, such as a root from
      // another layout.
      return new PetUpgradeDialogBinding((ConstraintLayout) rootView, petLevelPrivilege,
          petLevelTitleBg, petUpgradeAvatar, petUpgradeDescribe, petUpgradeGradeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
