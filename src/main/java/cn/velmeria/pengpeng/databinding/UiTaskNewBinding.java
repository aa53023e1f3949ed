/*
 * Binds ui_task_new: a RelativeLayout root with a ListView and two TextViews. Either inflate
 * overload produces the tree and hands it to bind. bind checks new_task_list, task_coin and
 * task_empty in that order and builds the instance only when all three are found. A missing view
 * stops the lookups and raises a NullPointerException naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiTaskNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView newTaskList;

  @NonNull
  public final TextView taskCoin;

  @NonNull
  public final TextView taskEmpty;

  private UiTaskNewBinding(@NonNull RelativeLayout rootView, @NonNull ListView newTaskList,
      @NonNull TextView taskCoin, @NonNull TextView taskEmpty) {
    this.rootView = rootView;
    this.newTaskList = newTaskList;
    this.taskCoin = taskCoin;
    this.taskEmpty = taskEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root while keeping
    // parent-derived layout params. Attaching then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_task_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiTaskNewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. For example, with task_coin and task_empty both
    // absent, the break leaves id at task_coin, and the message names task_coin only.
    missingId: {
      id = R.id.new_task_list;
      ListView newTaskList = ViewBindings.findChildViewById(rootView, id);
      if (newTaskList == null) {
        break missingId;
      }

      id = R.id.task_coin;
      TextView taskCoin = ViewBindings.findChildViewById(rootView, id);
      if (taskCoin == null) {
        break missingId;
      }

      id = R.id.task_empty;
      TextView taskEmpty = ViewBindings.findChildViewById(rootView, id);
      if (taskEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root element is a RelativeLayout, even after all
      // three lookups succeed.
      return new UiTaskNewBinding((RelativeLayout) rootView, newTaskList, taskCoin, taskEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
