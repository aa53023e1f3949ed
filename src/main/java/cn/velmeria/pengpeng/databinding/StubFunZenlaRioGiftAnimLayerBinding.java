/*
 * Gives typed access to a layout holding one gift animation layer. Both inflate overloads build
 * R.layout.stub_fun_music_room_gift_anim_layer, whose name differs from the class name, and route
 * the view through bind. bind can also be called on a view inflated elsewhere, as long as that
 * view is a FunZenlaRioGiftAnimLayer.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.FunZenlaRioGiftAnimLayer;

import cn.velmeria.pengpeng.R;

/**
 * Binding for a one-view layout. rootView and chatRoomGiftAnimLayer always hold the same
 * FunZenlaRioGiftAnimLayer.
 */
public final class StubFunZenlaRioGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final FunZenlaRioGiftAnimLayer rootView;

  @NonNull
  public final FunZenlaRioGiftAnimLayer chatRoomGiftAnimLayer;

  private StubFunZenlaRioGiftAnimLayerBinding(@NonNull FunZenlaRioGiftAnimLayer rootView,
      @NonNull FunZenlaRioGiftAnimLayer chatRoomGiftAnimLayer) {
    this.rootView = rootView;
    this.chatRoomGiftAnimLayer = chatRoomGiftAnimLayer;
  }

  @Override
  @NonNull
  public FunZenlaRioGiftAnimLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFunZenlaRioGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFunZenlaRioGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_fun_music_room_gift_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubFunZenlaRioGiftAnimLayerBinding bind(@NonNull View rootView) {
    // Reports a null view as an exception named "rootView", even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FunZenlaRioGiftAnimLayer _rootView = (FunZenlaRioGiftAnimLayer) rootView;
    FunZenlaRioGiftAnimLayer _v = (FunZenlaRioGiftAnimLayer) rootView;
    return new StubFunZenlaRioGiftAnimLayerBinding(_rootView, _v);
  }
}
