/*
 * Binds the seat-forbid stub layout, whose root is itself the ImageButton, so the single public
 * field and getRoot refer to one object. No child lookup is needed: bind only checks for null and
 * casts the root.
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

public final class StubChatRoomSeatForbidBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton chatRoomSeatForbidBtn;

  private StubChatRoomSeatForbidBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton chatRoomSeatForbidBtn) {
    this.rootView = rootView;
    this.chatRoomSeatForbidBtn = chatRoomSeatForbidBtn;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomSeatForbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since it is then passed to addView.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatForbidBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because there is no id lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an ImageButton.
    ImageButton chatRoomSeatForbidBtn = (ImageButton) rootView;

    return new StubChatRoomSeatForbidBinding((ImageButton) rootView, chatRoomSeatForbidBtn);
  }
}
