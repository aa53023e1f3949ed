/*
 * Binds the seat left-top stub layout, whose root is a single WebImageProxyView, so
 * chatRoomSeatLeftTopGift and getRoot return the same view. bind performs no id lookup; it rejects
 * null and casts the root directly.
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

public final class StubChatRoomSeatLeftTopBinding implements ViewBinding {
  @NonNull
  private final WebImageProxyView rootView;

  @NonNull
  public final WebImageProxyView chatRoomSeatLeftTopGift;

  private StubChatRoomSeatLeftTopBinding(@NonNull WebImageProxyView rootView,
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
  public static StubChatRoomSeatLeftTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatLeftTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it. addView follows only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_left_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatLeftTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a WebImageProxyView; otherwise the
    // same view is stored in both fields.
    WebImageProxyView chatRoomSeatLeftTopGift = (WebImageProxyView) rootView;

    return new StubChatRoomSeatLeftTopBinding((WebImageProxyView) rootView,
        chatRoomSeatLeftTopGift);
  }
}
