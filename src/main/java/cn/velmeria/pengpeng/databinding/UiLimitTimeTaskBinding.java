/*
 * Builds a typed holder for the views of the ui_limit_time_task layout: a LinearLayout root with a
 * WrapHeightGridView, a Button and two TextViews. Both inflate overloads create the view tree and
 * hand it to bind. bind looks up each child by id and stops at the first one not found; otherwise
 * it passes them all to the private constructor. Because only bind calls that constructor, every
 * public field of a returned instance refers to a view that was present in the tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class UiLimitTimeTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WrapHeightGridView limitTaskList;

  @NonNull
  public final Button taskApplyAllFriend;

  @NonNull
  public final TextView textLimitTaskTime;

  @NonNull
  public final TextView textLimitTaskTimeTip;

  private UiLimitTimeTaskBinding(@NonNull LinearLayout rootView,
      @NonNull WrapHeightGridView limitTaskList, @NonNull Button taskApplyAllFriend,
      @NonNull TextView textLimitTaskTime, @NonNull TextView textLimitTaskTimeTip) {
    this.rootView = rootView;
    this.limitTaskList = limitTaskList;
    this.taskApplyAllFriend = taskApplyAllFriend;
    this.textLimitTaskTime = textLimitTaskTime;
    this.textLimitTaskTimeTip = textLimitTaskTimeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiLimitTimeTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root receives layout params suited to it, and
   * attaching is done separately below. When attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static UiLimitTimeTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_limit_time_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiLimitTimeTaskBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the resource that was not found.
    int id;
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

      id = R.id.text_limit_task_time;
      TextView textLimitTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (textLimitTaskTime == null) {
        break missingId;
      }

      id = R.id.text_limit_task_time_tip;
      TextView textLimitTaskTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (textLimitTaskTimeTip == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; a view of another type passes the lookups above
      // but fails here with ClassCastException.
      return new UiLimitTimeTaskBinding((LinearLayout) rootView, limitTaskList, taskApplyAllFriend,
          textLimitTaskTime, textLimitTaskTimeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
