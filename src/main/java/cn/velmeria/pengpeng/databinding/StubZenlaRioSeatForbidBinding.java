/*
 * Binds a layout from R.layout.stub_music_room_seat_forbid whose root is a single ImageButton, so
 * chatRoomSeatForbidBtn and getRoot are the same object. inflate passes the root to bind. bind
 * rejects a null root with NullPointerException, and a root of another type fails the ImageButton
 * cast.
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

public final class StubZenlaRioSeatForbidBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton chatRoomSeatForbidBtn;

  private StubZenlaRioSeatForbidBinding(@NonNull ImageButton rootView,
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
  public static StubZenlaRioSeatForbidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatForbidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the ImageButton itself. A null parent is
    // accepted only while attachToParent is false, because parent.addView runs otherwise.
    View root = inflater.inflate(R.layout.stub_music_room_seat_forbid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatForbidBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed, since the root is the only view the binding exposes.
    ImageButton chatRoomSeatForbidBtn = (ImageButton) rootView;

    return new StubZenlaRioSeatForbidBinding((ImageButton) rootView, chatRoomSeatForbidBtn);
  }
}
