/*
 * Binds the activity_limit_friend layout. bind finds a LinearLayout, a RecyclerView and a
 * SmartRefreshLayout under a LinearLayout root and keeps them in non-null fields. Both inflate
 * overloads inflate the layout and hand its root to bind. If any of the three views is missing,
 * bind throws a NullPointerException naming the first absent id instead of returning.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityLimitFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clEmptyParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityLimitFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clEmptyParent, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.clEmptyParent = clEmptyParent;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the returned root
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing true would make inflate return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_limit_friend, parent, false);
    // attachToParent true with a null parent fails at addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitFriendBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Order matters only for the error. If clEmptyParent is found but both recyclerView and
    // refreshLayout are missing, id still holds recyclerView's id at the break, so the message
    // names recyclerView.
    missingId: {
      id = R.id.clEmptyParent;
      LinearLayout clEmptyParent = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityLimitFriendBinding((LinearLayout) rootView, clEmptyParent, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
