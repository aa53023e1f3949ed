/*
 * Wraps the item_search_room_list layout, whose LinearLayout root holds twelve required child
 * views, and exposes those views as typed fields so callers skip repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every child by ID in a
 * fixed order and calls the private constructor only after all twelve are found, so every instance
 * has every field set. A missing child makes bind throw a NullPointerException naming that ID. A
 * root that is not a LinearLayout fails the cast when the binding is built.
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

import image.view.WebImageProxyView;

public final class ItemSearchRoomListBinding implements ViewBinding {
  /**
   * Keeps the root with its concrete LinearLayout type, so getRoot can return it without the
   * caller casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatRoomListItemTopicLabel;

  @NonNull
  public final WebImageProxyView roomSearchItemAvatar;

  @NonNull
  public final TextView roomSearchItemCreateDt;

  @NonNull
  public final TextView roomSearchItemDescription;

  @NonNull
  public final RelativeLayout roomSearchItemFirstLine;

  @NonNull
  public final TextView roomSearchItemGroupMode;

  @NonNull
  public final TextView roomSearchItemLocation;

  @NonNull
  public final ImageView roomSearchItemLockIcon;

  @NonNull
  public final TextView roomSearchItemName;

  @NonNull
  public final TextView roomSearchItemOnlineNumber;

  @NonNull
  public final LinearLayout roomSearchItemSecondLine;

  @NonNull
  public final RelativeLayout roomSearchItemWithoutInfoLayout;

  /**
   * Private, so instances come only from bind after all twelve views have been found. The fields
   * are final and are never reassigned after this.
   */
  private ItemSearchRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatRoomListItemTopicLabel, @NonNull WebImageProxyView roomSearchItemAvatar,
      @NonNull TextView roomSearchItemCreateDt, @NonNull TextView roomSearchItemDescription,
      @NonNull RelativeLayout roomSearchItemFirstLine, @NonNull TextView roomSearchItemGroupMode,
      @NonNull TextView roomSearchItemLocation, @NonNull ImageView roomSearchItemLockIcon,
      @NonNull TextView roomSearchItemName, @NonNull TextView roomSearchItemOnlineNumber,
      @NonNull LinearLayout roomSearchItemSecondLine,
      @NonNull RelativeLayout roomSearchItemWithoutInfoLayout) {
    this.rootView = rootView;
    this.chatRoomListItemTopicLabel = chatRoomListItemTopicLabel;
    this.roomSearchItemAvatar = roomSearchItemAvatar;
    this.roomSearchItemCreateDt = roomSearchItemCreateDt;
    this.roomSearchItemDescription = roomSearchItemDescription;
    this.roomSearchItemFirstLine = roomSearchItemFirstLine;
    this.roomSearchItemGroupMode = roomSearchItemGroupMode;
    this.roomSearchItemLocation = roomSearchItemLocation;
    this.roomSearchItemLockIcon = roomSearchItemLockIcon;
    this.roomSearchItemName = roomSearchItemName;
    this.roomSearchItemOnlineNumber = roomSearchItemOnlineNumber;
    this.roomSearchItemSecondLine = roomSearchItemSecondLine;
    this.roomSearchItemWithoutInfoLayout = roomSearchItemWithoutInfoLayout;
  }

  /**
   * Returns the same root that inflate created or bind received. Attaching it to a parent is up to
   * the caller unless inflate was asked to do it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row is inflated without parent layout parameters and is
   * left unattached.
   */
  @NonNull
  public static ItemSearchRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added to it
   * by hand below.
   */
  @NonNull
  public static ItemSearchRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still passing parent lets the root take layout parameters from
    // parent without the inflater adding it. The explicit addView then attaches it only when
    // asked.
    View root = inflater.inflate(R.layout.item_search_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree also goes through bind, so a layout missing any of the twelve IDs
    // fails here rather than later at a field access.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries the twelve IDs. Nothing checks that it came from
   * item_search_room_list; only the final cast checks the root's type.
   */
  @NonNull
  public static ItemSearchRoomListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labelled block and jumps straight to the error code,
    // skipping the remaining lookups. A successful run never reaches that code, because the block
    // ends in a return.
    missingId: {
      id = R.id.chat_room_list_item_topic_label;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this ID but of another class throws ClassCastException instead of taking the
      // break.
      TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTopicLabel == null) {
        break missingId;
      }

      id = R.id.room_search_item_avatar;
      // If this ID is absent, id still holds R.id.room_search_item_avatar when the break runs. The
      // message then names the avatar, and the ten later lookups never happen.
      WebImageProxyView roomSearchItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemAvatar == null) {
        break missingId;
      }

      id = R.id.room_search_item_create_dt;
      TextView roomSearchItemCreateDt = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemCreateDt == null) {
        break missingId;
      }

      id = R.id.room_search_item_description;
      TextView roomSearchItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemDescription == null) {
        break missingId;
      }

      id = R.id.room_search_item_first_line;
      RelativeLayout roomSearchItemFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemFirstLine == null) {
        break missingId;
      }

      id = R.id.room_search_item_group_mode;
      TextView roomSearchItemGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemGroupMode == null) {
        break missingId;
      }

      id = R.id.room_search_item_location;
      TextView roomSearchItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemLocation == null) {
        break missingId;
      }

      id = R.id.room_search_item_lock_icon;
      ImageView roomSearchItemLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemLockIcon == null) {
        break missingId;
      }

      id = R.id.room_search_item_name;
      TextView roomSearchItemName = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemName == null) {
        break missingId;
      }

      id = R.id.room_search_item_online_number;
      TextView roomSearchItemOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemOnlineNumber == null) {
        break missingId;
      }

      id = R.id.room_search_item_second_line;
      LinearLayout roomSearchItemSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemSecondLine == null) {
        break missingId;
      }

      id = R.id.room_search_item_without_info_layout;
      RelativeLayout roomSearchItemWithoutInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchItemWithoutInfoLayout == null) {
        break missingId;
      }

      // This cast is the only check on the root's type, and it runs only after all twelve lookups
      // have succeeded.
      return new ItemSearchRoomListBinding((LinearLayout) rootView, chatRoomListItemTopicLabel,
          roomSearchItemAvatar, roomSearchItemCreateDt, roomSearchItemDescription,
          roomSearchItemFirstLine, roomSearchItemGroupMode, roomSearchItemLocation,
          roomSearchItemLockIcon, roomSearchItemName, roomSearchItemOnlineNumber,
          roomSearchItemSecondLine, roomSearchItemWithoutInfoLayout);
    }
    // getResourceName gives the full name in package:type/entry form. In the avatar case above,
    // that name ends in id/room_search_item_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID in lookup order is reported. If several are absent, restoring one
    // can expose the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
