/*
 * Binds the neighbor seat-vote stub layout, a lone TextView that is both root and
 * chatRoomSeatVote. It has the same field name and shape as the plain seat-vote binding but
 * inflates stub_chat_room_seat_neighbor_vote. The two are separate classes, so one cannot stand in
 * for the other.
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

public final class StubChatRoomSeatNeighborVoteBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatRoomSeatVote;

  private StubChatRoomSeatNeighborVoteBinding(@NonNull TextView rootView,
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
  public static StubChatRoomSeatNeighborVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatNeighborVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching LayoutParams; the root is only added to the parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_neighbor_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatNeighborVoteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView chatRoomSeatVote = (TextView) rootView;

    return new StubChatRoomSeatNeighborVoteBinding((TextView) rootView, chatRoomSeatVote);
  }
}
