/*
 * Wraps a layout made of a single TimeLimitTextView, which is both the root and
 * chatRoomSeatTimeLimit. The inflate overloads build R.layout.stub_game_room_seat_time_limit and
 * pass the view to bind, which checks it for null and casts it.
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

public final class StubGameRoomSeatTimeLimitBinding implements ViewBinding {
  @NonNull
  private final TimeLimitTextView rootView;

  @NonNull
  public final TimeLimitTextView chatRoomSeatTimeLimit;

  private StubGameRoomSeatTimeLimitBinding(@NonNull TimeLimitTextView rootView,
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
  public static StubGameRoomSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubGameRoomSeatTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent can still supply layout
    // params, then added by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_game_room_seat_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubGameRoomSeatTimeLimitBinding bind(@NonNull View rootView) {
    // Reports a null view as an exception named "rootView", even though the parameter is annotated
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TimeLimitTextView throws ClassCastException here.
    TimeLimitTextView _rootView = (TimeLimitTextView) rootView;
    TimeLimitTextView _v = (TimeLimitTextView) rootView;
    return new StubGameRoomSeatTimeLimitBinding(_rootView, _v);
  }
}
