/*
 * Binds the item_task_content layout, a LinearLayout root whose ten required children include two
 * separate TimerText views, a group header row and a task content row. The inflate overloads build
 * the tree and defer to bind, which resolves each child by id in a fixed order and builds one
 * instance holding them all. The first missing id stops bind and is reported in a
 * NullPointerException, so every field of a returned binding is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.TimerText;

public final class ItemTaskContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerTask;

  /**
   * durationTime and durationTime1 are two distinct views bound from the ids duration_time and
   * duration_time_1, so writing to one does not touch the other.
   */
  @NonNull
  public final TimerText durationTime;

  @NonNull
  public final TimerText durationTime1;

  @NonNull
  public final TextView itemTaskContentBut;

  @NonNull
  public final ImageView itemTaskContentIcon;

  @NonNull
  public final TextView itemTaskContentTip;

  @NonNull
  public final TextView itemTaskContentTitle;

  /**
   * Container view for the group section; itemTaskGroupName is looked up separately and is not
   * reached through this field.
   */
  @NonNull
  public final LinearLayout itemTaskGroupLayout;

  @NonNull
  public final TextView itemTaskGroupName;

  @NonNull
  public final RelativeLayout taskContentLayout;

  /**
   * Private, with all ten children passed in so the fields can be final; only bind calls it, after
   * every lookup has returned non-null.
   */
  private ItemTaskContentBinding(@NonNull LinearLayout rootView, @NonNull View dividerTask,
      @NonNull TimerText durationTime, @NonNull TimerText durationTime1,
      @NonNull TextView itemTaskContentBut, @NonNull ImageView itemTaskContentIcon,
      @NonNull TextView itemTaskContentTip, @NonNull TextView itemTaskContentTitle,
      @NonNull LinearLayout itemTaskGroupLayout, @NonNull TextView itemTaskGroupName,
      @NonNull RelativeLayout taskContentLayout) {
    this.rootView = rootView;
    this.dividerTask = dividerTask;
    this.durationTime = durationTime;
    this.durationTime1 = durationTime1;
    this.itemTaskContentBut = itemTaskContentBut;
    this.itemTaskContentIcon = itemTaskContentIcon;
    this.itemTaskContentTip = itemTaskContentTip;
    this.itemTaskContentTitle = itemTaskContentTitle;
    this.itemTaskGroupLayout = itemTaskGroupLayout;
    this.itemTaskGroupName = itemTaskGroupName;
    this.taskContentLayout = taskContentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the inflater returns this layout's root and not the
    // parent. Attaching is done by hand below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_task_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each step writes id before it searches, so a break leaves id naming the view that failed.
      id = R.id.divider_task;
      View dividerTask = ViewBindings.findChildViewById(rootView, id);
      if (dividerTask == null) {
        break missingId;
      }

      id = R.id.duration_time;
      TimerText durationTime = ViewBindings.findChildViewById(rootView, id);
      if (durationTime == null) {
        break missingId;
      }

      // For example, if duration_time is found but duration_time_1 is absent, the break leaves id
      // as duration_time_1, the message names it, and the seven lookups after it never run.
      id = R.id.duration_time_1;
      TimerText durationTime1 = ViewBindings.findChildViewById(rootView, id);
      if (durationTime1 == null) {
        break missingId;
      }

      id = R.id.item_task_content_but;
      TextView itemTaskContentBut = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskContentBut == null) {
        break missingId;
      }

      id = R.id.item_task_content_icon;
      ImageView itemTaskContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskContentIcon == null) {
        break missingId;
      }

      id = R.id.item_task_content_tip;
      TextView itemTaskContentTip = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskContentTip == null) {
        break missingId;
      }

      id = R.id.item_task_content_title;
      TextView itemTaskContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskContentTitle == null) {
        break missingId;
      }

      id = R.id.item_task_group_layout;
      LinearLayout itemTaskGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskGroupLayout == null) {
        break missingId;
      }

      id = R.id.item_task_group_name;
      TextView itemTaskGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskGroupName == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below needs all ten ids to be present
      // under the root.
      id = R.id.task_content_layout;
      RelativeLayout taskContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskContentLayout == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other type fails this cast with
      // ClassCastException.
      return new ItemTaskContentBinding((LinearLayout) rootView, dividerTask, durationTime,
          durationTime1, itemTaskContentBut, itemTaskContentIcon, itemTaskContentTip,
          itemTaskContentTitle, itemTaskGroupLayout, itemTaskGroupName, taskContentLayout);
    }
    // This line is reached only by a break, so the name printed is that of the first view in
    // lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
