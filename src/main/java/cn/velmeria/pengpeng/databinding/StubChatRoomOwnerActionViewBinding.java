/*
 * Wraps the stub_chat_room_owner_action_view layout, whose root is a RoomActionView. inflate
 * builds the view and passes it to bind, which null-checks it, casts it and stores that one object
 * as both rootView and chatRoomOwnerActionView.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.RoomActionView;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomOwnerActionViewBinding implements ViewBinding {
  @NonNull
  private final RoomActionView rootView;

  @NonNull
  public final RoomActionView chatRoomOwnerActionView;

  /**
   * Both parameters receive the same view from bind.
   */
  private StubChatRoomOwnerActionViewBinding(@NonNull RoomActionView rootView,
      @NonNull RoomActionView chatRoomOwnerActionView) {
    this.rootView = rootView;
    this.chatRoomOwnerActionView = chatRoomOwnerActionView;
  }

  @Override
  @NonNull
  public RoomActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomOwnerActionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomOwnerActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the layout's own root comes back; attaching is
    // then done here and requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_room_owner_action_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomOwnerActionViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RoomActionView chatRoomOwnerActionView = (RoomActionView) rootView;

    return new StubChatRoomOwnerActionViewBinding((RoomActionView) rootView, chatRoomOwnerActionView);
  }
}
