/*
 * Binds the layout_recommend_user_farm layout. Its LinearLayout root holds a RecyclerView, a
 * nested LinearLayout and two TextViews. inflate creates the tree, attaches it to a parent only
 * when asked, and hands it to bind. bind finds the four children by id in a fixed order, then
 * returns a binding with all of them set or throws naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class LayoutRecommendUserFarmBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot; it is separate from replaceItLayout, the inner LinearLayout
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView limitTaskList;

  @NonNull
  public final LinearLayout replaceItLayout;

  @NonNull
  public final TextView taskApplyAllFriend;

  @NonNull
  public final TextView taskSurplusTime;

  /**
   * Private so bindings exist only after bind has found every view.
   */
  private LayoutRecommendUserFarmBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView limitTaskList, @NonNull LinearLayout replaceItLayout,
      @NonNull TextView taskApplyAllFriend, @NonNull TextView taskSurplusTime) {
    this.rootView = rootView;
    this.limitTaskList = limitTaskList;
    this.replaceItLayout = replaceItLayout;
    this.taskApplyAllFriend = taskApplyAllFriend;
    this.taskSurplusTime = taskSurplusTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendUserFarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendUserFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, parent must not be null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_recommend_user_farm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendUserFarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go limit_task_list, replace_it_layout, task_apply_all_friend, task_surplus_time. If
    // the list is found but replace_it_layout is absent, the block exits with id as
    // R.id.replace_it_layout and the two TextViews are never searched.
    missingId: {
      id = R.id.limit_task_list;
      RecyclerView limitTaskList = ViewBindings.findChildViewById(rootView, id);
      if (limitTaskList == null) {
        break missingId;
      }

      id = R.id.replace_it_layout;
      LinearLayout replaceItLayout = ViewBindings.findChildViewById(rootView, id);
      if (replaceItLayout == null) {
        break missingId;
      }

      id = R.id.task_apply_all_friend;
      TextView taskApplyAllFriend = ViewBindings.findChildViewById(rootView, id);
      if (taskApplyAllFriend == null) {
        break missingId;
      }

      id = R.id.task_surplus_time;
      TextView taskSurplusTime = ViewBindings.findChildViewById(rootView, id);
      if (taskSurplusTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutRecommendUserFarmBinding((LinearLayout) rootView, limitTaskList,
          replaceItLayout, taskApplyAllFriend, taskSurplusTime);
    }
    // Runs only after a break; builds the error from the missing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
