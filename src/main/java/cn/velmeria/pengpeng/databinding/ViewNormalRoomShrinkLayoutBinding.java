/*
 * Wraps a layout whose root is a RelativeLayout and exposes only that root, so bind has no child
 * views to look up.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ViewNormalRoomShrinkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewNormalRoomShrinkLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalRoomShrinkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNormalRoomShrinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout parameters; attaching
    // happens afterwards, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_normal_room_shrink_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNormalRoomShrinkLayoutBinding bind(@NonNull View rootView) {
    // The explicit null check fails at once with the parameter name instead of failing later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when rootView is not a RelativeLayout, for example a view
    // inflated from another layout.
    return new ViewNormalRoomShrinkLayoutBinding((RelativeLayout) rootView);
  }
}
