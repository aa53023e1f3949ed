/*
 * Binds a layout from R.layout.stub_music_room_seat_left_top whose root is a WebImageProxyView and
 * is also exposed as chatRoomSeatLeftTopGift. Each inflate overload ends in bind. bind checks the
 * root for null, casts it once, and stores the same object in both fields, so there are no
 * children to look up and no missing-view error.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class StubZenlaRioSeatLeftTopBinding implements ViewBinding {
  @NonNull
  private final WebImageProxyView rootView;

  @NonNull
  public final WebImageProxyView chatRoomSeatLeftTopGift;

  private StubZenlaRioSeatLeftTopBinding(@NonNull WebImageProxyView rootView,
      @NonNull WebImageProxyView chatRoomSeatLeftTopGift) {
    this.rootView = rootView;
    this.chatRoomSeatLeftTopGift = chatRoomSeatLeftTopGift;
  }

  @Override
  @NonNull
  public WebImageProxyView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubZenlaRioSeatLeftTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubZenlaRioSeatLeftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater hand back the new WebImageProxyView rather than
    // parent. Attaching happens only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.stub_music_room_seat_left_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubZenlaRioSeatLeftTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a WebImageProxyView.
    WebImageProxyView chatRoomSeatLeftTopGift = (WebImageProxyView) rootView;

    return new StubZenlaRioSeatLeftTopBinding((WebImageProxyView) rootView,
        chatRoomSeatLeftTopGift);
  }
}
