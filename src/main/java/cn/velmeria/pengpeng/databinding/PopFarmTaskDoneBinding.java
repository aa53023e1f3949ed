/*
 * Maps the pop_farm_task_done layout to its LinearLayout root, two TextViews and a RecyclerView.
 * inflate produces the root, and bind resolves the three children in order into a binding; the
 * first one absent ends bind with a NullPointerException naming it.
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

public final class PopFarmTaskDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView farmTaskCompleteTips;

  /**
   * Only the reference is resolved; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView farmTaskRecyclerView;

  @NonNull
  public final TextView popTaskGain;

  /**
   * Called only from bind, once each lookup has succeeded.
   */
  private PopFarmTaskDoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView farmTaskCompleteTips, @NonNull RecyclerView farmTaskRecyclerView,
      @NonNull TextView popTaskGain) {
    this.rootView = rootView;
    this.farmTaskCompleteTips = farmTaskCompleteTips;
    this.farmTaskRecyclerView = farmTaskRecyclerView;
    this.popTaskGain = popTaskGain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFarmTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFarmTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.pop_farm_task_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFarmTaskDoneBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id on the failing lookup. If the RecyclerView is absent,
    // farm_task_recycler_view is named and pop_task_gain is never looked up.
    missingId: {
      id = R.id.farm_task_complete_tips;
      TextView farmTaskCompleteTips = ViewBindings.findChildViewById(rootView, id);
      if (farmTaskCompleteTips == null) {
        break missingId;
      }

      id = R.id.farm_task_recycler_view;
      RecyclerView farmTaskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (farmTaskRecyclerView == null) {
        break missingId;
      }

      id = R.id.pop_task_gain;
      TextView popTaskGain = ViewBindings.findChildViewById(rootView, id);
      if (popTaskGain == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new PopFarmTaskDoneBinding((LinearLayout) rootView, farmTaskCompleteTips,
          farmTaskRecyclerView, popTaskGain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
