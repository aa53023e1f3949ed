/*
 * Binds R.layout.dialog_map_cluster, whose root must be a ConstraintLayout containing a
 * RecyclerView with id mapClusterRecyclerView. Both inflate overloads lead into bind, which
 * returns an instance only when that RecyclerView is found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMapClusterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mapClusterRecyclerView;

  private DialogMapClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mapClusterRecyclerView) {
    this.rootView = rootView;
    this.mapClusterRecyclerView = mapClusterRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent so it gets matching LayoutParams, but the inflater does
    // not attach it. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_map_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapClusterBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break can only mean mapClusterRecyclerView is missing, and
    // the message below names it. A root of the wrong type fails at the cast instead.
    missingId: {
      id = R.id.mapClusterRecyclerView;
      RecyclerView mapClusterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mapClusterRecyclerView == null) {
        break missingId;
      }

      return new DialogMapClusterBinding((ConstraintLayout) rootView, mapClusterRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
