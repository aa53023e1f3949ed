/*
 * Holds the task name and status text views of the item_farm_task_complete layout, whose root is a
 * LinearLayout. inflate builds the layout and passes the root to bind. bind finds both text views
 * by id and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemFarmTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView farmItemTaskName;

  @NonNull
  public final TextView farmItemTaskStatusName;

  private ItemFarmTaskCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView farmItemTaskName, @NonNull TextView farmItemTaskStatusName) {
    this.rootView = rootView;
    this.farmItemTaskName = farmItemTaskName;
    this.farmItemTaskStatusName = farmItemTaskStatusName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and attaching happens below. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_farm_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmTaskCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The name view is looked up before the status view, and id keeps the value of the lookup that
    // failed when the break leaves the block.
    missingId: {
      id = R.id.farm_item_task_name;
      TextView farmItemTaskName = ViewBindings.findChildViewById(rootView, id);
      if (farmItemTaskName == null) {
        break missingId;
      }

      id = R.id.farm_item_task_status_name;
      TextView farmItemTaskStatusName = ViewBindings.findChildViewById(rootView, id);
      if (farmItemTaskStatusName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException here.
      return new ItemFarmTaskCompleteBinding((LinearLayout) rootView, farmItemTaskName,
          farmItemTaskStatusName);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
