/*
 * Wraps a layout whose root is itself a DynamicMessageView, exposing it through both getRoot and
 * the chatRoomDynamicMsg field. There are no children to look up, so bind only checks for null and
 * casts.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.DynamicMessageView;

import cn.velmeria.pengpeng.R;

public final class LayoutDynamicMessageBinding implements ViewBinding {
  @NonNull
  private final DynamicMessageView rootView;

  @NonNull
  public final DynamicMessageView chatRoomDynamicMsg;

  private LayoutDynamicMessageBinding(@NonNull DynamicMessageView rootView,
      @NonNull DynamicMessageView chatRoomDynamicMsg) {
    this.rootView = rootView;
    this.chatRoomDynamicMsg = chatRoomDynamicMsg;
  }

  @Override
  @NonNull
  public DynamicMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dynamic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicMessageBinding bind(@NonNull View rootView) {
    // Passing null gets a NullPointerException with the message rootView, since no child lookup
    // follows that would otherwise fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    DynamicMessageView view = (DynamicMessageView) rootView;

    return new LayoutDynamicMessageBinding(view, view);
  }
}
