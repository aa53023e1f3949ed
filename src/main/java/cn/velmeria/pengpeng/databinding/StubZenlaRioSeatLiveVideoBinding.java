/*
 * Binds a layout from R.layout.stub_music_room_seat_live_video whose root is one ImageButton. That
 * button is returned both by getRoot and through chatRoomSeatLiveVideo. inflate feeds the freshly
 * inflated root to bind, which throws NullPointerException on a null root and ClassCastException
 * on a root that is not an ImageButton.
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

public final class StubZenlaRioSeatLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  @NonNull
  public final ImageButton chatRoomSeatLiveVideo;

  private StubZenlaRioSeatLiveVideoBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton chatRoomSeatLiveVideo) {
    this.rootView = rootView;
    this.chatRoomSeatLiveVideo = chatRoomSeatLiveVideo;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioSeatLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the returned view is the button, not parent. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.stub_music_room_seat_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatLiveVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the exposed button, so no lookup by id is done.
    ImageButton chatRoomSeatLiveVideo = (ImageButton) rootView;

    return new StubZenlaRioSeatLiveVideoBinding((ImageButton) rootView, chatRoomSeatLiveVideo);
  }
}
