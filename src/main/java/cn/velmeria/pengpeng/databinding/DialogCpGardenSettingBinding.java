/*
 * Binds the dialog_cp_garden_setting layout: a title plus two icon-and-text pairs for priority
 * garden and collapse entry, under a ConstraintLayout. inflate creates the view tree and defers to
 * bind, which looks up all five children and either returns the binding or throws a
 * NullPointerException with the missing view's resource name. Once built, the instance only holds
 * the references and exposes the root through getRoot.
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

public final class DialogCpGardenSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollapseEntry;

  @NonNull
  public final ImageView ivPriorityGarden;

  @NonNull
  public final TextView tvCollapseEntry;

  @NonNull
  public final TextView tvPriorityGarden;

  @NonNull
  public final TextView tvTitle;

  private DialogCpGardenSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollapseEntry, @NonNull ImageView ivPriorityGarden,
      @NonNull TextView tvCollapseEntry, @NonNull TextView tvPriorityGarden,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCollapseEntry = ivCollapseEntry;
    this.ivPriorityGarden = ivPriorityGarden;
    this.tvCollapseEntry = tvCollapseEntry;
    this.tvPriorityGarden = tvPriorityGarden;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpGardenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpGardenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent feeds layout params only; attaching happens afterwards, so attachToParent true with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_cp_garden_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpGardenSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: ivCollapseEntry, ivPriorityGarden, tvCollapseEntry,
    // tvPriorityGarden, tvTitle. If ivPriorityGarden and tvTitle were both absent, only
    // ivPriorityGarden would be reported, since the first break ends the block.
    missingId: {
      id = R.id.ivCollapseEntry;
      ImageView ivCollapseEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapseEntry == null) {
        break missingId;
      }

      id = R.id.ivPriorityGarden;
      ImageView ivPriorityGarden = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityGarden == null) {
        break missingId;
      }

      id = R.id.tvCollapseEntry;
      TextView tvCollapseEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvCollapseEntry == null) {
        break missingId;
      }

      id = R.id.tvPriorityGarden;
      TextView tvPriorityGarden = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityGarden == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogCpGardenSettingBinding((ConstraintLayout) rootView, ivCollapseEntry,
          ivPriorityGarden, tvCollapseEntry, tvPriorityGarden, tvTitle);
    }
    // Only reached through a break, so id holds the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
