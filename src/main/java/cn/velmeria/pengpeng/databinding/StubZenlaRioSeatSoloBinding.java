/*
 * Binds a layout from R.layout.stub_music_room_seat_solo whose root is an ImageButton, also
 * exposed as chatRoomSeatSolo. inflate hands the inflated root to bind. bind throws
 * NullPointerException for a null root, casts it, and stores one object in both fields.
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

public final class StubZenlaRioSeatSoloBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton chatRoomSeatSolo;

  private StubZenlaRioSeatSoloBinding(@NonNull ImageButton rootView,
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
  public static StubZenlaRioSeatSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the button rather than parent. A true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.stub_music_room_seat_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatSoloBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton fails here with ClassCastException.
    ImageButton chatRoomSeatSolo = (ImageButton) rootView;

    return new StubZenlaRioSeatSoloBinding((ImageButton) rootView, chatRoomSeatSolo);
  }
}
