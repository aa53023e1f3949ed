/*
 * Binds the ui_chat_room_framework layout, whose root is itself a VerticalViewPager, so there are
 * no child lookups: bind casts the root and stores it twice, as the private rootView returned by
 * getRoot and as the public rootLayout.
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

public final class UiChatRoomFrameworkBinding implements ViewBinding {
  @NonNull
  private final VerticalViewPager rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final VerticalViewPager rootLayout;

  private UiChatRoomFrameworkBinding(@NonNull VerticalViewPager rootView,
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
  public static UiChatRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; attaching to parent, which must then
    // be non-null, is done just below.
    View root = inflater.inflate(R.layout.ui_chat_room_framework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomFrameworkBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup follows that would reject a null root; the message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a VerticalViewPager.
    VerticalViewPager rootLayout = (VerticalViewPager) rootView;

    return new UiChatRoomFrameworkBinding((VerticalViewPager) rootView, rootLayout);
  }
}
