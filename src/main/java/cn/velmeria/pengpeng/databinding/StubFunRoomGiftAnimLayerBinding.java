/*
 * Wraps a layout whose only view is a FunRoomGiftAnimLayer, so getRoot and chatRoomGiftAnimLayer
 * return the same object. The inflate overloads build R.layout.stub_fun_room_gift_anim_layer and
 * pass the view to bind, which does no child lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.FunRoomGiftAnimLayer;

import cn.velmeria.pengpeng.R;

public final class StubFunRoomGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final FunRoomGiftAnimLayer rootView;

  @NonNull
  public final FunRoomGiftAnimLayer chatRoomGiftAnimLayer;

  private StubFunRoomGiftAnimLayerBinding(@NonNull FunRoomGiftAnimLayer rootView,
      @NonNull FunRoomGiftAnimLayer chatRoomGiftAnimLayer) {
    this.rootView = rootView;
    this.chatRoomGiftAnimLayer = chatRoomGiftAnimLayer;
  }

  @Override
  @NonNull
  public FunRoomGiftAnimLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFunRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFunRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_fun_room_gift_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubFunRoomGiftAnimLayerBinding bind(@NonNull View rootView) {
    // Reports a null view as an exception named "rootView", even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FunRoomGiftAnimLayer throws ClassCastException here.
    FunRoomGiftAnimLayer _rootView = (FunRoomGiftAnimLayer) rootView;
    FunRoomGiftAnimLayer _v = (FunRoomGiftAnimLayer) rootView;
    return new StubFunRoomGiftAnimLayerBinding(_rootView, _v);
  }
}
