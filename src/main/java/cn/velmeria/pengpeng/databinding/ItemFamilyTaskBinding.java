/*
 * View-binding holder for item_family_task that gives typed access to seven views. These are an
 * action text, task name and reward texts, a gold-coin label, combat-point text and Group, and a
 * right-side container. inflate creates the layout unattached, adds it to the parent only when
 * asked and hands the root to bind. bind looks the views up in a fixed order and throws
 * NullPointerException naming the first id it cannot find. A layout edit that drops or renames one
 * of these ids therefore fails at bind time rather than later.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class ItemFamilyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView actionTv;

  @NonNull
  public final AppCompatTextView goldCoinTaskCombatPointsTv;

  /**
   * This is a ConstraintLayout Group: setting its visibility applies to every view it references
   * in the layout XML.
   */
  @NonNull
  public final Group goldCoinTaskGroup;

  @NonNull
  public final AppCompatTextView goldCoinTaskLabelTv;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView taskNameTv;

  @NonNull
  public final AppCompatTextView taskRewardTv;

  private ItemFamilyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView actionTv,
      @NonNull AppCompatTextView goldCoinTaskCombatPointsTv, @NonNull Group goldCoinTaskGroup,
      @NonNull AppCompatTextView goldCoinTaskLabelTv, @NonNull ConstraintLayout rightLayout,
      @NonNull AppCompatTextView taskNameTv, @NonNull AppCompatTextView taskRewardTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.goldCoinTaskCombatPointsTv = goldCoinTaskCombatPointsTv;
    this.goldCoinTaskGroup = goldCoinTaskGroup;
    this.goldCoinTaskLabelTv = goldCoinTaskLabelTv;
    this.rightLayout = rightLayout;
    this.taskNameTv = taskNameTv;
    this.taskRewardTv = taskRewardTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params from a parent are not applied when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item's root; the addView below is the only
    // attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_family_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionTv;
      // findChildViewById searches the root's descendants for the id.
      RTextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.goldCoinTaskCombatPointsTv;
      AppCompatTextView goldCoinTaskCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinTaskCombatPointsTv == null) {
        break missingId;
      }

      id = R.id.goldCoinTaskGroup;
      // Group is a View subclass, so it is found by id like the other views.
      Group goldCoinTaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinTaskGroup == null) {
        break missingId;
      }

      id = R.id.goldCoinTaskLabelTv;
      AppCompatTextView goldCoinTaskLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (goldCoinTaskLabelTv == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.taskNameTv;
      AppCompatTextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      id = R.id.taskRewardTv;
      AppCompatTextView taskRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardTv == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a ConstraintLayout; rightLayout is a
      // separate nested one.
      return new ItemFamilyTaskBinding((ConstraintLayout) rootView, actionTv,
          goldCoinTaskCombatPointsTv, goldCoinTaskGroup, goldCoinTaskLabelTv, rightLayout,
          taskNameTv, taskRewardTv);
    }
    // getResourceName gives the package:type/entry form, for example
    // "cn.velmeria.pengpeng:id/taskNameTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
