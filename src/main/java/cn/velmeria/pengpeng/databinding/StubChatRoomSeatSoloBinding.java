/*
 * Binds the seat-solo stub layout, a single ImageButton used as both root and chatRoomSeatSolo.
 * Inflation delegates to bind, which does no child search: it rejects null and casts the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomSeatSoloBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton chatRoomSeatSolo;

  private StubChatRoomSeatSoloBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton chatRoomSeatSolo) {
    this.rootView = rootView;
    this.chatRoomSeatSolo = chatRoomSeatSolo;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomSeatSoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout attributes are not applied as LayoutParams; whoever
    // adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatSoloBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    ImageButton chatRoomSeatSolo = (ImageButton) rootView;

    return new StubChatRoomSeatSoloBinding((ImageButton) rootView, chatRoomSeatSolo);
  }
}
