/*
 * Binds the item_chat_room_music_collect_list layout, whose top element is a LinearLayout, to
 * typed fields for an icon, an inner RelativeLayout and two text views. Callers either inflate the
 * layout with one of the inflate overloads, which all end in bind, or pass a view they already
 * have straight to bind. bind looks up each child by ID and builds the instance only when all four
 * are found, and throws otherwise.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * 收藏音乐界面 list item
 */
public final class ItemChatRoomMusicCollectListBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the passed view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final RelativeLayout itemMusicCollectLayout;

  @NonNull
  public final TextView musicCollectName;

  @NonNull
  public final TextView musicNum;

  private ItemChatRoomMusicCollectListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView collectIcon, @NonNull RelativeLayout itemMusicCollectLayout,
      @NonNull TextView musicCollectName, @NonNull TextView musicNum) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.itemMusicCollectLayout = itemMusicCollectLayout;
    this.musicCollectName = musicCollectName;
    this.musicNum = musicNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomMusicCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomMusicCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params. When
    // asked, the root is attached afterwards with addView. The view handed to bind is the layout's
    // own root, never the parent.
    View root = inflater.inflate(R.layout.item_chat_room_music_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomMusicCollectListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor with id still holding
    // the ID that was not found. The error therefore names only the first missing view, checked in
    // the order shown.
    missingId: {
      id = R.id.collect_icon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.item_music_collect_layout;
      RelativeLayout itemMusicCollectLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMusicCollectLayout == null) {
        break missingId;
      }

      id = R.id.music_collect_name;
      TextView musicCollectName = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectName == null) {
        break missingId;
      }

      id = R.id.music_num;
      TextView musicNum = ViewBindings.findChildViewById(rootView, id);
      if (musicNum == null) {
        break missingId;
      }

      return new ItemChatRoomMusicCollectListBinding((LinearLayout) rootView, collectIcon,
          itemMusicCollectLayout, musicCollectName, musicNum);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
