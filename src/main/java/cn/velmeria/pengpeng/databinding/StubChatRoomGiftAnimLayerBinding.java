/*
 * Wraps the stub_chat_room_gift_anim_layer layout, whose root view is itself a RoomGiftAnimLayer,
 * so no child lookup is needed. Both inflate overloads lead into bind, which casts the inflated
 * root and stores that one object in both fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final RoomGiftAnimLayer rootView;

  /**
   * Same instance as rootView, exposed under the layout's id name for callers.
   */
  @NonNull
  public final RoomGiftAnimLayer chatRoomGiftAnimLayer;

  private StubChatRoomGiftAnimLayerBinding(@NonNull RoomGiftAnimLayer rootView,
      @NonNull RoomGiftAnimLayer chatRoomGiftAnimLayer) {
    this.rootView = rootView;
    this.chatRoomGiftAnimLayer = chatRoomGiftAnimLayer;
  }

  @Override
  @NonNull
  public RoomGiftAnimLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand lets parent supply
    // layout params while the layout's own root is still returned; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stub_chat_room_gift_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomGiftAnimLayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoomGiftAnimLayer chatRoomGiftAnimLayer = (RoomGiftAnimLayer) rootView;

    return new StubChatRoomGiftAnimLayerBinding((RoomGiftAnimLayer) rootView, chatRoomGiftAnimLayer);
  }
}
