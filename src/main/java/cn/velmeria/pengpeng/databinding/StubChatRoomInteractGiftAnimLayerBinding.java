/*
 * Wraps the stub_chat_room_interact_gift_anim_layer layout, whose root is a
 * RoomInteractGiftAnimLayer with no bound children. inflate creates the view and passes it to
 * bind, which null-checks it, casts it once and keeps it as both the root and the named field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.RoomInteractGiftAnimLayer;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomInteractGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final RoomInteractGiftAnimLayer rootView;

  @NonNull
  public final RoomInteractGiftAnimLayer chatRoomInteractGiftAnimLayer;

  /**
   * Only bind calls this, and it passes the same view twice, so both fields always refer to one
   * RoomInteractGiftAnimLayer.
   */
  private StubChatRoomInteractGiftAnimLayerBinding(@NonNull RoomInteractGiftAnimLayer rootView,
      @NonNull RoomInteractGiftAnimLayer chatRoomInteractGiftAnimLayer) {
    this.rootView = rootView;
    this.chatRoomInteractGiftAnimLayer = chatRoomInteractGiftAnimLayer;
  }

  @Override
  @NonNull
  public RoomInteractGiftAnimLayer getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomInteractGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomInteractGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_chat_room_interact_gift_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomInteractGiftAnimLayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, so the layout's root element
    // must stay a RoomInteractGiftAnimLayer.
    RoomInteractGiftAnimLayer chatRoomInteractGiftAnimLayer = (RoomInteractGiftAnimLayer) rootView;

    return new StubChatRoomInteractGiftAnimLayerBinding((RoomInteractGiftAnimLayer) rootView, chatRoomInteractGiftAnimLayer);
  }
}
