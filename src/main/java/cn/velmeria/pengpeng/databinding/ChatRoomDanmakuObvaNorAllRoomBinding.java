/*
 * Binds the chat_room_danmaku_family_war_all_room layout: inflate builds the tree and bind keeps
 * the RelativeLayout root, a second reference to that same root named animationRoot, and the
 * tvBarrageContent text view. tvBarrageContent is the only view looked up by ID, so it is the only
 * view whose absence raises the NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ChatRoomDanmakuObvaNorAllRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by looking it up.
   */
  @NonNull
  public final RelativeLayout animationRoot;

  @NonNull
  public final TextView tvBarrageContent;

  private ChatRoomDanmakuObvaNorAllRoomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout animationRoot, @NonNull TextView tvBarrageContent) {
    this.rootView = rootView;
    this.animationRoot = animationRoot;
    this.tvBarrageContent = tvBarrageContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRoomDanmakuObvaNorAllRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomDanmakuObvaNorAllRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout file name differs from this class's name; any change to one must be kept in step
    // with R.layout.chat_room_danmaku_family_war_all_room here.
    View root = inflater.inflate(R.layout.chat_room_danmaku_family_war_all_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRoomDanmakuObvaNorAllRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // No lookup is needed because this is the root; a root of another type throws
      // ClassCastException here, before tvBarrageContent is searched for.
      RelativeLayout animationRoot = (RelativeLayout) rootView;

      id = R.id.tvBarrageContent;
      TextView tvBarrageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBarrageContent == null) {
        break missingId;
      }

      return new ChatRoomDanmakuObvaNorAllRoomBinding((RelativeLayout) rootView,
          animationRoot, tvBarrageContent);
    }
    // Reached only when tvBarrageContent is missing, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
