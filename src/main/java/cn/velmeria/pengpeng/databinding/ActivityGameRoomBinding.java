/*
 * Binds the activity_game_room layout, whose root is a VerticalViewPager and the only view
 * exposed; inflate builds the tree and bind wraps the root without any child lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.VerticalViewPager;

public final class ActivityGameRoomBinding implements ViewBinding {
  @NonNull
  private final VerticalViewPager rootView;

  @NonNull
  public final VerticalViewPager rootLayout;

  private ActivityGameRoomBinding(@NonNull VerticalViewPager rootView,
      @NonNull VerticalViewPager rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public VerticalViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_game_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameRoomBinding bind(@NonNull View rootView) {
    // Unlike the other binds, a null root is rejected up front with a NullPointerException named
    // after the argument; a non-null root that is not a VerticalViewPager instead fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    VerticalViewPager rootLayout = (VerticalViewPager) rootView;

    return new ActivityGameRoomBinding((VerticalViewPager) rootView, rootLayout);
  }
}
