/*
 * Gives the stub_music_room_seat_vote layout, whose whole content is one TextView, a typed holder.
 * There are no children to look up, so bind only checks for null and casts.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class StubZenlaRioSeatVoteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatRoomSeatVote;

  private StubZenlaRioSeatVoteBinding(@NonNull TextView rootView,
      @NonNull TextView chatRoomSeatVote) {
    this.rootView = rootView;
    this.chatRoomSeatVote = chatRoomSeatVote;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioSeatVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching happens afterwards
    // and only on request.
    View root = inflater.inflate(R.layout.stub_music_room_seat_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatVoteBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-id path: a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the seat vote view, so chatRoomSeatVote and getRoot return the same
    // TextView. A root of another type throws ClassCastException.
    TextView chatRoomSeatVote = (TextView) rootView;

    return new StubZenlaRioSeatVoteBinding((TextView) rootView, chatRoomSeatVote);
  }
}
