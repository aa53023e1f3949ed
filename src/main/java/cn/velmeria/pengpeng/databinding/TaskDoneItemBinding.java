/*
 * Binds the task_done_item layout: a LinearLayout row with three TextViews whose ids are
 * task_name, task_null and task_state. Both inflate overloads pass the new view to bind, which
 * looks up the three ids in that order and returns them in final fields. The first id that is
 * missing ends binding with a NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class TaskDoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskNull;

  @NonNull
  public final TextView taskState;

  private TaskDoneItemBinding(@NonNull LinearLayout rootView, @NonNull TextView taskName,
      @NonNull TextView taskNull, @NonNull TextView taskState) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.taskNull = taskNull;
    this.taskState = taskState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, using the parent only for layout parameters. It is added only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.task_done_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDoneItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if task_name is present and task_null is absent, the break leaves id as
    // R.id.task_null and task_state is never searched.
    missingId: {
      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_null;
      TextView taskNull = ViewBindings.findChildViewById(rootView, id);
      if (taskNull == null) {
        break missingId;
      }

      id = R.id.task_state;
      TextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, after all three lookups succeed, so a wrong root type
      // fails as ClassCastException.
      return new TaskDoneItemBinding((LinearLayout) rootView, taskName, taskNull, taskState);
    }
    // Builds the exception message from the resource name of the last id tried, the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
