/*
 * Binds the seat-magic stub layout, whose only view is an ImageView serving as both root and
 * chatRoomSeatMagicAnimation. bind rejects a null view and casts it; there are no children to look
 * up, so no missing-id error can occur.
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

public final class StubChatRoomSeatMagicBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView chatRoomSeatMagicAnimation;

  private StubChatRoomSeatMagicBinding(@NonNull ImageView rootView,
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
  public static StubChatRoomSeatMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomSeatMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the returned view is the ImageView itself. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.stub_chat_room_seat_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomSeatMagicBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the view is an ImageView.
    ImageView chatRoomSeatMagicAnimation = (ImageView) rootView;

    return new StubChatRoomSeatMagicBinding((ImageView) rootView, chatRoomSeatMagicAnimation);
  }
}
