/*
 * Binds the seat-dice stub layout, a RelativeLayout root holding two ImageViews, to typed final
 * fields. The inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * dice animation view and then the result view, and throws naming the first id it cannot find.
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

public final class StubChatRoomSeatDiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatRoomSeatDiceAnim;

  @NonNull
  public final ImageView chatRoomSeatDiceResult;

  private StubChatRoomSeatDiceBinding(@NonNull RelativeLayout rootView,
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
  public static StubChatRoomSeatDiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatDiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes become matching LayoutParams without
    // attaching it. Attachment is done below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_dice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatDiceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // If the animation view is missing, id still holds chat_room_seat_dice_anim when the block is
    // left. The result view is then never looked up, and the message names the animation id.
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

      return new StubChatRoomSeatDiceBinding((RelativeLayout) rootView, chatRoomSeatDiceAnim,
          chatRoomSeatDiceResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
