/*
 * Wraps R.layout.chat_room_video_guide, whose root is the only view this binding exposes, both
 * through getRoot and as distributeGiftGuideLayout. No child is looked up, so bind never fails
 * over a missing id. It fails only on a null view or on a root that is not a RelativeLayout.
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

public final class ChatRoomVideoGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout distributeGiftGuideLayout;

  private ChatRoomVideoGuideBinding(@NonNull RelativeLayout rootView,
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
  public static ChatRoomVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching happens separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.chat_room_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomVideoGuideBinding bind(@NonNull View rootView) {
    // Takes the place of the id lookups, which would otherwise surface a null root, and throws a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root, taken by a cast with no search.
    RelativeLayout distributeGiftGuideLayout = (RelativeLayout) rootView;

    return new ChatRoomVideoGuideBinding((RelativeLayout) rootView, distributeGiftGuideLayout);
  }
}
