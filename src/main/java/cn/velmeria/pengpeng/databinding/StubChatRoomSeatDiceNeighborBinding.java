/*
 * Binds the neighbor variant of the seat-dice stub layout to typed final fields. Its two child ids
 * are the same as in the plain seat-dice binding, but the views are inflated from
 * stub_chat_room_seat_dice_neighbor. Both inflate overloads go through bind, which needs both
 * ImageViews present under a RelativeLayout root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomSeatDiceNeighborBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomSeatDiceAnim;

  @NonNull
  public final ImageView chatRoomSeatDiceResult;

  private StubChatRoomSeatDiceNeighborBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatRoomSeatDiceAnim, @NonNull ImageView chatRoomSeatDiceResult) {
    this.rootView = rootView;
    this.chatRoomSeatDiceAnim = chatRoomSeatDiceAnim;
    this.chatRoomSeatDiceResult = chatRoomSeatDiceResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomSeatDiceNeighborBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatDiceNeighborBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is added to it afterwards when
    // requested.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_dice_neighbor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatDiceNeighborBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Ids are checked in order, anim then result, and each is written to id before its lookup. The
    // first null lookup breaks out with that id kept for the error message.
    missingId: {
      id = R.id.chat_room_seat_dice_anim;
      ImageView chatRoomSeatDiceAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatDiceAnim == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_dice_result;
      ImageView chatRoomSeatDiceResult = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatDiceResult == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when both
      // children were found.
      return new StubChatRoomSeatDiceNeighborBinding((RelativeLayout) rootView,
          chatRoomSeatDiceAnim, chatRoomSeatDiceResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
