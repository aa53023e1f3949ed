/*
 * Exposes the views of item_dialog_family_box_normal_layout, a ConstraintLayout with value, coin,
 * lock and name widgets. It also holds a nested LayoutFamilyBoxImageBinding for the layout_image
 * subtree. inflate builds the tree and calls bind. bind searches the root for the nine ids in
 * order, binds the nested subtree as soon as it is found, and throws naming the first id with no
 * match.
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

public final class ItemDialogFamilyBoxNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together.
   */
  @NonNull
  public final Group gValue;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivLock;

  /**
   * Wraps the layout_image subtree in its own binding instead of exposing the raw View.
   */
  @NonNull
  public final LayoutFamilyBoxImageBinding layoutImage;

  /**
   * Declared as LinearLayout, so the view under rl_lock must be one or the typed lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlLock;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvValue;

  /**
   * Arguments are positional and match the field order, so bind must pass them in this same order.
   */
  private ItemDialogFamilyBoxNormalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group gValue, @NonNull ImageView ivCoin, @NonNull ImageView ivLock,
      @NonNull LayoutFamilyBoxImageBinding layoutImage, @NonNull LinearLayout rlLock,
      @NonNull TextView tvLock, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.gValue = gValue;
    this.ivCoin = ivCoin;
    this.ivLock = ivLock;
    this.layoutImage = layoutImage;
    this.rlLock = rlLock;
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
  public static ItemDialogFamilyBoxNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFamilyBoxNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_family_box_normal_layout, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFamilyBoxNormalLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups follow the fixed order below, so when several ids are missing only the earliest is
    // reported. If both iv_lock and tv_num are absent, the message names iv_lock.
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
      // The nested binding is built before rl_lock and later ids are checked, so any exception it
      // raises propagates before those lookups run.
      LayoutFamilyBoxImageBinding binding_layoutImage = LayoutFamilyBoxImageBinding.bind(layoutImage);

      id = R.id.rl_lock;
      LinearLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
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

      // Casting the root throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDialogFamilyBoxNormalLayoutBinding((ConstraintLayout) rootView, gValue, ivCoin,
          ivLock, binding_layoutImage, rlLock, tvLock, tvName, tvNum, tvValue);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
