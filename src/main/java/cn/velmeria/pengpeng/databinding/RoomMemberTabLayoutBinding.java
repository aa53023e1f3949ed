/*
 * Binds the room_member_tab_layout layout, whose root view is itself the SmartTabLayout. No child
 * lookup is done: bind only checks for null and casts, so rootView and tabLayout refer to the same
 * object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class RoomMemberTabLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  /**
   * The same object as rootView and getRoot(), exposed under the layout's view name.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  private RoomMemberTabLayoutBinding(@NonNull SmartTabLayout rootView,
      @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SmartTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_member_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberTabLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check is needed because no lookup would otherwise fail first. It throws
    // with the parameter name instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new RoomMemberTabLayoutBinding((SmartTabLayout) rootView, tabLayout);
  }
}
