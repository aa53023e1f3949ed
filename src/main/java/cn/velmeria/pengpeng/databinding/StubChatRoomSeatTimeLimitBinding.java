/*
 * Binds the seat time-limit stub layout, whose root is a TimeLimitTextView exposed both through
 * getRoot and as chatRoomSeatTimeLimit. bind needs no id lookup: after a null check it casts the
 * root, so the layout's outer view must be that type.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.TimeLimitTextView;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomSeatTimeLimitBinding implements ViewBinding {
  @NonNull
  private final TimeLimitTextView rootView;

  @NonNull
  public final TimeLimitTextView chatRoomSeatTimeLimit;

  private StubChatRoomSeatTimeLimitBinding(@NonNull TimeLimitTextView rootView,
      @NonNull TimeLimitTextView chatRoomSeatTimeLimit) {
    this.rootView = rootView;
    this.chatRoomSeatTimeLimit = chatRoomSeatTimeLimit;
  }

  @Override
  @NonNull
  public TimeLimitTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. The root is attached afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatTimeLimitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    TimeLimitTextView chatRoomSeatTimeLimit = (TimeLimitTextView) rootView;

    return new StubChatRoomSeatTimeLimitBinding((TimeLimitTextView) rootView,
        chatRoomSeatTimeLimit);
  }
}
