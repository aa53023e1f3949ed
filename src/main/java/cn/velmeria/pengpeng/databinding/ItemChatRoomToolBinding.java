/*
 * Binds the room tool item, a RelativeLayout holding a label, a tool icon, a state icon and a
 * new-tag image. Each inflate overload ends in bind, which requires all four children. It throws a
 * NullPointerException naming the first child that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomToolBinding implements ViewBinding {
  /**
   * The inflated top view handed back by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView roomTool;

  @NonNull
  public final ImageView roomToolIcon;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final ImageView tagNew;

  private ItemChatRoomToolBinding(@NonNull RelativeLayout rootView, @NonNull TextView roomTool,
      @NonNull ImageView roomToolIcon, @NonNull ImageView stateIcon, @NonNull ImageView tagNew) {
    this.rootView = rootView;
    this.roomTool = roomTool;
    this.roomToolIcon = roomToolIcon;
    this.stateIcon = stateIcon;
    this.tagNew = tagNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; addView below
    // attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.room_tool;
      // The view type is inferred from the variable, so a view under room_tool that is not a
      // TextView throws ClassCastException here rather than counting as missing.
      TextView roomTool = ViewBindings.findChildViewById(rootView, id);
      if (roomTool == null) {
        break missingId;
      }

      id = R.id.room_tool_icon;
      ImageView roomToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomToolIcon == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tag_new;
      ImageView tagNew = ViewBindings.findChildViewById(rootView, id);
      if (tagNew == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast assumes the layout's root is a
      // RelativeLayout.
      return new ItemChatRoomToolBinding((RelativeLayout) rootView, roomTool, roomToolIcon,
          stateIcon, tagNew);
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
