/*
 * Wraps the item_chat_room_danmaku_follow_from_map layout, exposing its RelativeLayout root and
 * one image view. inflate builds the tree and passes the root to bind. bind looks up
 * icon_follow_map and either returns a binding holding both views or throws NullPointerException
 * naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomDanmakuFollowFromMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFollowMap;

  /**
   * Private; bind calls it only after the lookup has returned a non-null image view.
   */
  private ItemChatRoomDanmakuFollowFromMapBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFollowMap) {
    this.rootView = rootView;
    this.iconFollowMap = iconFollowMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDanmakuFollowFromMapBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDanmakuFollowFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so that the inflated
    // root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.item_chat_room_danmaku_follow_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDanmakuFollowFromMapBinding bind(@NonNull View rootView) {
    // Look up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.icon_follow_map;
      ImageView iconFollowMap = ViewBindings.findChildViewById(rootView, id);
      if (iconFollowMap == null) {
        break missingId;
      }

      return new ItemChatRoomDanmakuFollowFromMapBinding((RelativeLayout) rootView, iconFollowMap);
    }
    // Reached only after the break, so id here is always R.id.icon_follow_map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
