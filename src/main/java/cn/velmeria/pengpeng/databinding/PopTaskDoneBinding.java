/*
 * Binds the pop_task_done layout: a LinearLayout root with coin-count, description and gain text
 * views, plus a nested LinearLayout for a task list. It shares the pop_coin_count,
 * pop_task_describe and pop_task_gain ids with PopNewUserTaskDoneBinding, but here pop_task_gain
 * is typed as a plain TextView. inflate and bind follow the same path: inflate detached,
 * optionally add to a parent, then resolve the four children in order.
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

public final class PopTaskDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popCoinCount;

  @NonNull
  public final TextView popTaskDescribe;

  @NonNull
  public final TextView popTaskGain;

  /**
   * A container view; the binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final LinearLayout popTaskList;

  private PopTaskDoneBinding(@NonNull LinearLayout rootView, @NonNull TextView popCoinCount,
      @NonNull TextView popTaskDescribe, @NonNull TextView popTaskGain,
      @NonNull LinearLayout popTaskList) {
    this.rootView = rootView;
    this.popCoinCount = popCoinCount;
    this.popTaskDescribe = popTaskDescribe;
    this.popTaskGain = popTaskGain;
    this.popTaskList = popTaskList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_task_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id still holds the value set just before the failed lookup, because each break leaves the
    // block right after that assignment.
    missingId: {
      id = R.id.pop_coin_count;
      TextView popCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (popCoinCount == null) {
        break missingId;
      }

      id = R.id.pop_task_describe;
      TextView popTaskDescribe = ViewBindings.findChildViewById(rootView, id);
      if (popTaskDescribe == null) {
        break missingId;
      }

      id = R.id.pop_task_gain;
      TextView popTaskGain = ViewBindings.findChildViewById(rootView, id);
      if (popTaskGain == null) {
        break missingId;
      }

      id = R.id.pop_task_list;
      // Checked last, so a layout missing both this list and an earlier text view reports the text
      // view.
      LinearLayout popTaskList = ViewBindings.findChildViewById(rootView, id);
      if (popTaskList == null) {
        break missingId;
      }

      // The root cast is separate from the child lookups and throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PopTaskDoneBinding((LinearLayout) rootView, popCoinCount, popTaskDescribe,
          popTaskGain, popTaskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
