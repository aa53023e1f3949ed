/*
 * Binds a layout from R.layout.stub_music_room_seat_magic whose root is an ImageView, exposed both
 * through getRoot and as chatRoomSeatMagicAnimation. Both inflate overloads go through bind. bind
 * only guards against a null root and casts it, so any root of another type fails with
 * ClassCastException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class StubZenlaRioSeatMagicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView chatRoomSeatMagicAnimation;

  private StubZenlaRioSeatMagicBinding(@NonNull ImageView rootView,
      @NonNull ImageView chatRoomSeatMagicAnimation) {
    this.rootView = rootView;
    this.chatRoomSeatMagicAnimation = chatRoomSeatMagicAnimation;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioSeatMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the ImageView itself because it is never asked to attach. addView then
    // runs only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.stub_music_room_seat_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatMagicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields, so no child search is involved.
    ImageView chatRoomSeatMagicAnimation = (ImageView) rootView;

    return new StubZenlaRioSeatMagicBinding((ImageView) rootView, chatRoomSeatMagicAnimation);
  }
}
