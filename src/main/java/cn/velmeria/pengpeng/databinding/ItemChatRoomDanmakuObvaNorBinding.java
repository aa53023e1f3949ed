/*
 * Wraps the item_chat_room_danmaku_family_war layout and exposes only its RelativeLayout root.
 * inflate builds the tree, and bind null-checks and casts the root, with no child lookups.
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

public final class ItemChatRoomDanmakuObvaNorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemChatRoomDanmakuObvaNorBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDanmakuObvaNorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDanmakuObvaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_room_danmaku_family_war, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDanmakuObvaNorBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of failing later at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatRoomDanmakuObvaNorBinding((RelativeLayout) rootView);
  }
}
