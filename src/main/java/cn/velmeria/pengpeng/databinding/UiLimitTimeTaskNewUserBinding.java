/*
 * Wraps the ui_limit_time_task_new_user layout, whose LinearLayout root holds a WrapHeightGridView
 * and a Button, in a typed holder. Both inflate overloads build the tree and pass it to bind. bind
 * resolves the two children by id and constructs the holder only when both exist, so the fields of
 * an instance are never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class UiLimitTimeTaskNewUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapHeightGridView limitTaskList;

  @NonNull
  public final Button taskApplyAllFriend;

  private UiLimitTimeTaskNewUserBinding(@NonNull LinearLayout rootView,
      @NonNull WrapHeightGridView limitTaskList, @NonNull Button taskApplyAllFriend) {
    this.rootView = rootView;
    this.limitTaskList = limitTaskList;
    this.taskApplyAllFriend = taskApplyAllFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLimitTimeTaskNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiLimitTimeTaskNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false so the inflater uses parent only for layout params. The
    // attachToParent branch does the attaching instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_limit_time_task_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLimitTimeTaskNewUserBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
    // Lookups run in declared order. If both views are absent, the message names limit_task_list
    // and task_apply_all_friend is never searched.
    missingId: {
      id = R.id.limit_task_list;
      WrapHeightGridView limitTaskList = ViewBindings.findChildViewById(rootView, id);
      if (limitTaskList == null) {
        break missingId;
      }

      id = R.id.task_apply_all_friend;
      Button taskApplyAllFriend = ViewBindings.findChildViewById(rootView, id);
      if (taskApplyAllFriend == null) {
        break missingId;
      }

      return new UiLimitTimeTaskNewUserBinding((LinearLayout) rootView, limitTaskList,
          taskApplyAllFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
