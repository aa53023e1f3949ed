/*
 * Binds the item_chat_room_danmaku_praise_crit layout, exposing its FrameLayout root, a
 * RoundImageView avatarIv and an AppCompatImageView bubbleIv. inflate builds the tree and hands
 * the root to bind. bind finds avatarIv, then bubbleIv, and returns a binding only if both exist;
 * otherwise it throws NullPointerException naming the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import message.widget.RoundImageView;

public final class ItemChatRoomDanmakuPraiseCritBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a root of a different type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView avatarIv;

  @NonNull
  public final AppCompatImageView bubbleIv;

  private ItemChatRoomDanmakuPraiseCritBinding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView avatarIv, @NonNull AppCompatImageView bubbleIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bubbleIv = bubbleIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDanmakuPraiseCritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDanmakuPraiseCritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent, when given, sets the root's layout params. addView below
    // attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_danmaku_praise_crit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDanmakuPraiseCritBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatarIv;
      RoundImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bubbleIv;
      AppCompatImageView bubbleIv = ViewBindings.findChildViewById(rootView, id);
      if (bubbleIv == null) {
        break missingId;
      }

      return new ItemChatRoomDanmakuPraiseCritBinding((FrameLayout) rootView, avatarIv, bubbleIv);
    }
    // For example, if avatarIv is found but bubbleIv is not, id is R.id.bubbleIv and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
