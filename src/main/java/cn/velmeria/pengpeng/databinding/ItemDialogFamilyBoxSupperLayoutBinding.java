/*
 * Binds item_dialog_family_box_supper_layout, a ConstraintLayout root. Its children match the
 * normal family box layout plus one extra tv_info text. inflate builds the tree and calls bind.
 * bind finds ten ids in order, wraps layout_image in a nested LayoutFamilyBoxImageBinding, and
 * creates the binding only when every lookup succeeds. The first failed id is reported in a
 * NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDialogFamilyBoxSupperLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group from ConstraintLayout that shows or hides its referenced views as one.
   */
  @NonNull
  public final Group gValue;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLock;

  /**
   * Nested binding over the layout_image subtree, created during bind.
   */
  @NonNull
  public final LayoutFamilyBoxImageBinding layoutImage;

  /**
   * Typed as LinearLayout, so a different widget under rl_lock makes the typed lookup throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rlLock;

  /**
   * The one field the normal family box binding lacks; it is looked up between rl_lock and
   * tv_lock.
   */
  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvValue;

  /**
   * Positional parameters: bind must pass its eleven values in this order, as several share the
   * TextView type and a swap would still compile.
   */
  private ItemDialogFamilyBoxSupperLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gValue, @NonNull ImageView ivCoin, @NonNull ImageView ivLock,
      @NonNull LayoutFamilyBoxImageBinding layoutImage, @NonNull LinearLayout rlLock,
      @NonNull TextView tvInfo, @NonNull TextView tvLock, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.gValue = gValue;
    this.ivCoin = ivCoin;
    this.ivLock = ivLock;
    this.layoutImage = layoutImage;
    this.rlLock = rlLock;
    this.tvInfo = tvInfo;
    this.tvLock = tvLock;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFamilyBoxSupperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFamilyBoxSupperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_family_box_supper_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFamilyBoxSupperLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id at the failed lookup, skipping everything after it. A missing tv_info, for
    // instance, leaves tv_lock through tv_value unchecked and reports tv_info.
    missingId: {
      id = R.id.g_value;
      Group gValue = ViewBindings.findChildViewById(rootView, id);
      if (gValue == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.layout_image;
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      // Runs right after layout_image is found, so any exception from the nested bind surfaces
      // before rl_lock is checked.
      LayoutFamilyBoxImageBinding binding_layoutImage = LayoutFamilyBoxImageBinding.bind(layoutImage);

      id = R.id.rl_lock;
      LinearLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemDialogFamilyBoxSupperLayoutBinding((ConstraintLayout) rootView, gValue, ivCoin,
          ivLock, binding_layoutImage, rlLock, tvInfo, tvLock, tvName, tvNum, tvValue);
    }
    // The message uses the id's resource name instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
