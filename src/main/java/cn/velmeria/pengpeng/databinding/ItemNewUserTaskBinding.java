/*
 * Gives typed access to the five views of the item_new_user_task layout: an action label, a task
 * icon, a right-hand container and two AppCompat text views for task name and reward. Both inflate
 * overloads build the layout and hand the root to bind. bind checks each view in a fixed order and
 * throws on the first one missing, so a returned binding always has all five fields set. The root
 * is cast to ConstraintLayout at the end.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemNewUserTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final AppCompatTextView taskNameTv;

  @NonNull
  public final AppCompatTextView taskRewardTv;

  private ItemNewUserTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTv,
      @NonNull ImageView ivTaskIcon, @NonNull ConstraintLayout rightLayout,
      @NonNull AppCompatTextView taskNameTv, @NonNull AppCompatTextView taskRewardTv) {
    this.rootView = rootView;
    this.actionTv = actionTv;
    this.ivTaskIcon = ivTaskIcon;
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
  public static ItemNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root is left detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but never attaching here lets its layout params apply; the root is added
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_new_user_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first id to fail a lookup is the one reported, so actionTv is named when it and any
      // later view are missing.
      id = R.id.actionTv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      // This nested container is a ConstraintLayout like the root, but it is found by its own id
      // under the root and is stored separately from it.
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

      // Reached only after every lookup succeeded; the cast then throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemNewUserTaskBinding((ConstraintLayout) rootView, actionTv, ivTaskIcon,
          rightLayout, taskNameTv, taskRewardTv);
    }
    // Turns the saved id into its resource name, e.g. a missing taskRewardTv gives a message
    // ending in id/taskRewardTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
