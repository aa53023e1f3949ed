/*
 * Holds typed references to the four required child views of R.layout.activity_room_recommend,
 * whose root is a ConstraintLayout. inflate builds the tree and passes the root to bind, which
 * looks up each child in field order and returns a binding only if all four are found; otherwise
 * it throws, naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderViewNew;

public final class ActivityRoomRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers need their own cast to use anything more specific.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final CommonHeaderViewNew headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rightOrderTv;

  private ActivityRoomRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyView, @NonNull CommonHeaderViewNew headerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView rightOrderTv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.rightOrderTv = rightOrderTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned value the inflated root itself. The root is added to parent
    // afterwards only if requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_room_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      CommonHeaderViewNew headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightOrderTv;
      TextView rightOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOrderTv == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed; the root is cast to ConstraintLayout
      // here, after them.
      return new ActivityRoomRecommendBinding((ConstraintLayout) rootView, emptyView, headerView,
          recyclerView, rightOrderTv);
    }
    // For example, a missing rightOrderTv leaves id at R.id.rightOrderTv, and the message ends
    // with ":id/rightOrderTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
