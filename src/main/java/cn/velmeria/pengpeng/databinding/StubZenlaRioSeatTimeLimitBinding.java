/*
 * Binds a layout from R.layout.stub_music_room_seat_time_limit whose root is a TimeLimitTextView,
 * also exposed as chatRoomSeatTimeLimit. Both inflate overloads end in bind. bind throws
 * NullPointerException for a null root and casts the rest, so both fields hold the same view and
 * no children are searched.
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

public final class StubZenlaRioSeatTimeLimitBinding implements ViewBinding {
  @NonNull
  private final TimeLimitTextView rootView;

  @NonNull
  public final TimeLimitTextView chatRoomSeatTimeLimit;

  private StubZenlaRioSeatTimeLimitBinding(@NonNull TimeLimitTextView rootView,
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
  public static StubZenlaRioSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the TimeLimitTextView rather than parent.
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.stub_music_room_seat_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatTimeLimitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is some other view type, before any binding exists.
    TimeLimitTextView chatRoomSeatTimeLimit = (TimeLimitTextView) rootView;

    return new StubZenlaRioSeatTimeLimitBinding((TimeLimitTextView) rootView, chatRoomSeatTimeLimit);
  }
}
