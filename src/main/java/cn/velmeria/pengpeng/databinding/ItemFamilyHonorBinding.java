/*
 * Binds the item_family_honor layout, a ConstraintLayout row holding an avatar, a background
 * image, a number image and two text fields for combat and name. inflate creates the tree detached
 * and optionally adds it to a given parent. It then calls bind, which requires every one of the
 * five children and either returns a fully populated binding or throws naming the first ID it
 * could not find. The fields are final, so a binding always refers to the same views it was built
 * with.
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

public final class ItemFamilyHonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView ivHonorAvatar;

  @NonNull
  public final ImageView ivHonorBg;

  @NonNull
  public final ImageView ivHonorNum;

  @NonNull
  public final TextView tvHonorCombat;

  @NonNull
  public final TextView tvHonorName;

  private ItemFamilyHonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView ivHonorAvatar, @NonNull ImageView ivHonorBg,
      @NonNull ImageView ivHonorNum, @NonNull TextView tvHonorCombat,
      @NonNull TextView tvHonorName) {
    this.rootView = rootView;
    this.ivHonorAvatar = ivHonorAvatar;
    this.ivHonorBg = ivHonorBg;
    this.ivHonorNum = ivHonorNum;
    this.tvHonorCombat = tvHonorCombat;
    this.tvHonorName = tvHonorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHonorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result carries no parent layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The parent, if any, only provides layout params,
    // keeping the returned view the item root.
    View root = inflater.inflate(R.layout.item_family_honor, parent, false);
    if (attachToParent) {
      // Attachment is done manually after inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHonorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a break leaves the block it identifies exactly
    // the view that was null. The check order is avatar, background, number, combat text, name
    // text.
    missingId: {
      id = R.id.ivHonorAvatar;
      CircleWebImageProxyView ivHonorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorAvatar == null) {
        break missingId;
      }

      id = R.id.ivHonorBg;
      ImageView ivHonorBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorBg == null) {
        break missingId;
      }

      id = R.id.ivHonorNum;
      // The rank number is a separate image view, bound and required the same way as the text
      // views.
      ImageView ivHonorNum = ViewBindings.findChildViewById(rootView, id);
      if (ivHonorNum == null) {
        break missingId;
      }

      id = R.id.tvHonorCombat;
      TextView tvHonorCombat = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorCombat == null) {
        break missingId;
      }

      id = R.id.tvHonorName;
      TextView tvHonorName = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorName == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ItemFamilyHonorBinding((ConstraintLayout) rootView, ivHonorAvatar, ivHonorBg,
          ivHonorNum, tvHonorCombat, tvHonorName);
    }
    // getResourceName maps the integer ID back to a name like package:id/tvHonorName for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
