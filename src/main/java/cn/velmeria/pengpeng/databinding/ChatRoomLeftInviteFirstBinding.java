/*
 * Binds the chat_room_left_invite_first layout, whose root RelativeLayout is also the one named
 * view. bind looks up no children, so it cannot fail on a missing id. It throws only when rootView
 * is null or is not a RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ChatRoomLeftInviteFirstBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distributeGiftGuideLayout;

  private ChatRoomLeftInviteFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout distributeGiftGuideLayout) {
    this.rootView = rootView;
    this.distributeGiftGuideLayout = distributeGiftGuideLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomLeftInviteFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomLeftInviteFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the root is added to parent just
    // below.
    View root = inflater.inflate(R.layout.chat_room_left_invite_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomLeftInviteFirstBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // distributeGiftGuideLayout is the root itself, so it and getRoot() return the same object.
    RelativeLayout distributeGiftGuideLayout = (RelativeLayout) rootView;

    return new ChatRoomLeftInviteFirstBinding((RelativeLayout) rootView,
        distributeGiftGuideLayout);
  }
}
