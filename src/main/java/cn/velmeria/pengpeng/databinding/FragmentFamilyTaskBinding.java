/*
 * Binds the fragment_family_task layout, whose FrameLayout root holds a StatusView and a
 * RecyclerView named taskList. The inflate overloads end in bind, which looks up both views and
 * throws naming whichever is absent first.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

public final class FragmentFamilyTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final RecyclerView taskList;

  private FragmentFamilyTaskBinding(@NonNull FrameLayout rootView,
      @NonNull StatusView statusView, @NonNull RecyclerView taskList) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.taskList = taskList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so root stays the layout itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_family_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyTaskBinding bind(@NonNull View rootView) {
    int id;
    // statusView is searched before taskList, so if both are missing the exception names
    // statusView; the id variable carries the failing id out of this block.
    missingId: {
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.taskList;
      RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
      if (taskList == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new FragmentFamilyTaskBinding((FrameLayout) rootView, statusView, taskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
