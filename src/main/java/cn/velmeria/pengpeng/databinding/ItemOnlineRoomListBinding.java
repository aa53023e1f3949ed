/*
 * Binds the views of the item_online_room_list layout to typed fields, so a row can be filled in
 * without repeated lookups by ID. Callers use one of the two inflate overloads to build the
 * hierarchy, or call bind on a root view they already have. bind looks up every required view and
 * fails fast if any is absent, so a returned binding never holds a null field. The object keeps no
 * other state: each field refers straight into the inflated hierarchy, so changing a view through
 * a field changes what the row shows.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.SpecialFocusLayout;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Instances are immutable holders; every field is assigned once in the constructor and never
 * reassigned.
 */
public final class ItemOnlineRoomListBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns it as a ConstraintLayout rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final LinearLayout chatRoomIconLayout;

  @NonNull
  public final WebImageProxyView chatRoomListItemAvatar;

  @NonNull
  public final TextView chatRoomListItemLocation;

  @NonNull
  public final ImageView chatRoomListItemLockIcon;

  @NonNull
  public final TextView chatRoomListItemName;

  @NonNull
  public final TableLayout chatRoomListItemNameLayout;

  @NonNull
  public final TextView chatRoomListItemOnlineNumber;

  @NonNull
  public final TextView chatRoomListItemTag;

  @NonNull
  public final TextView chatRoomListItemTopicLabel;

  @NonNull
  public final WebImageProxyView chatRoomTypeIcon;

  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final WebImageProxyView gridItemRoomGivePraiseGiftIcon;

  @NonNull
  public final LinearLayout gridItemRoomGivePraiseGiftRoot;

  @NonNull
  public final TextView gridItemRoomGivePraiseGiftText;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final LinearLayout llRoomInfo;

  @NonNull
  public final ImageView prisePowerIcon;

  @NonNull
  public final ImageView roomRouletteGame;

  @NonNull
  public final SpecialFocusLayout specialFocusLayout;

  private ItemOnlineRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout avatarLayout, @NonNull LinearLayout chatRoomIconLayout,
      @NonNull WebImageProxyView chatRoomListItemAvatar, @NonNull TextView chatRoomListItemLocation,
      @NonNull ImageView chatRoomListItemLockIcon, @NonNull TextView chatRoomListItemName,
      @NonNull TableLayout chatRoomListItemNameLayout,
      @NonNull TextView chatRoomListItemOnlineNumber, @NonNull TextView chatRoomListItemTag,
      @NonNull TextView chatRoomListItemTopicLabel, @NonNull WebImageProxyView chatRoomTypeIcon,
      @NonNull FrameLayout flGridItemRoomLabelOff,
      @NonNull WebImageProxyView gridItemRoomGivePraiseGiftIcon,
      @NonNull LinearLayout gridItemRoomGivePraiseGiftRoot,
      @NonNull TextView gridItemRoomGivePraiseGiftText, @NonNull TextView gridItemRoomLabelOff,
      @NonNull LinearLayout llRoomInfo, @NonNull ImageView prisePowerIcon,
      @NonNull ImageView roomRouletteGame, @NonNull SpecialFocusLayout specialFocusLayout) {
    // Stores the references as given, so the binding and the view tree share the same view
    // objects.
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.chatRoomIconLayout = chatRoomIconLayout;
    this.chatRoomListItemAvatar = chatRoomListItemAvatar;
    this.chatRoomListItemLocation = chatRoomListItemLocation;
    this.chatRoomListItemLockIcon = chatRoomListItemLockIcon;
    this.chatRoomListItemName = chatRoomListItemName;
    this.chatRoomListItemNameLayout = chatRoomListItemNameLayout;
    this.chatRoomListItemOnlineNumber = chatRoomListItemOnlineNumber;
    this.chatRoomListItemTag = chatRoomListItemTag;
    this.chatRoomListItemTopicLabel = chatRoomListItemTopicLabel;
    this.chatRoomTypeIcon = chatRoomTypeIcon;
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.gridItemRoomGivePraiseGiftIcon = gridItemRoomGivePraiseGiftIcon;
    this.gridItemRoomGivePraiseGiftRoot = gridItemRoomGivePraiseGiftRoot;
    this.gridItemRoomGivePraiseGiftText = gridItemRoomGivePraiseGiftText;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.llRoomInfo = llRoomInfo;
    this.prisePowerIcon = prisePowerIcon;
    this.roomRouletteGame = roomRouletteGame;
    this.specialFocusLayout = specialFocusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; this is the view to hand to a list adapter or add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ItemOnlineRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_* attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's LayoutParams be built for that container. Passing false makes
    // inflate return the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_online_room_list, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added as the last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast and the per-ID checks in bind run on every inflate path, so a layout that lacks a
    // view fails here rather than later in the adapter.
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run in a fixed order, and the first null one wins. For example, if avatar_layout
    // is found but chat_room_icon_layout is not, id still holds R.id.chat_room_icon_layout at the
    // break, so the error names that view and the later lookups are skipped.
    missingId: {
      id = R.id.avatar_layout;
      // Returns null when no view with this ID lies under rootView; the generic return type adapts
      // to the declared local type.
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_icon_layout;
      LinearLayout chatRoomIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomIconLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_avatar;
      WebImageProxyView chatRoomListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_location;
      TextView chatRoomListItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemLocation == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_lock_icon;
      ImageView chatRoomListItemLockIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemLockIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_name;
      TextView chatRoomListItemName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemName == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_name_layout;
      TableLayout chatRoomListItemNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemNameLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_online_number;
      TextView chatRoomListItemOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemOnlineNumber == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_tag;
      TextView chatRoomListItemTag = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTag == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_topic_label;
      TextView chatRoomListItemTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTopicLabel == null) {
        break missingId;
      }

      id = R.id.chat_room_type_icon;
      WebImageProxyView chatRoomTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomTypeIcon == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_label_off;
      FrameLayout flGridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_icon;
      WebImageProxyView gridItemRoomGivePraiseGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftIcon == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_root;
      LinearLayout gridItemRoomGivePraiseGiftRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_text;
      TextView gridItemRoomGivePraiseGiftText = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftText == null) {
        break missingId;
      }

      id = R.id.grid_item_room_label_off;
      TextView gridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.ll_room_info;
      LinearLayout llRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llRoomInfo == null) {
        break missingId;
      }

      id = R.id.prise_power_icon;
      ImageView prisePowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (prisePowerIcon == null) {
        break missingId;
      }

      id = R.id.room_roulette_game;
      ImageView roomRouletteGame = ViewBindings.findChildViewById(rootView, id);
      if (roomRouletteGame == null) {
        break missingId;
      }

      id = R.id.special_focus_layout;
      SpecialFocusLayout specialFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialFocusLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. A root of another type throws
      // ClassCastException here, even when all twenty IDs resolve.
      return new ItemOnlineRoomListBinding((ConstraintLayout) rootView, avatarLayout,
          chatRoomIconLayout, chatRoomListItemAvatar, chatRoomListItemLocation,
          chatRoomListItemLockIcon, chatRoomListItemName, chatRoomListItemNameLayout,
          chatRoomListItemOnlineNumber, chatRoomListItemTag, chatRoomListItemTopicLabel,
          chatRoomTypeIcon, flGridItemRoomLabelOff, gridItemRoomGivePraiseGiftIcon,
          gridItemRoomGivePraiseGiftRoot, gridItemRoomGivePraiseGiftText, gridItemRoomLabelOff,
          llRoomInfo, prisePowerIcon, roomRouletteGame, specialFocusLayout);
    }
    // This is reached only through a break, so id is the ID that failed. getResourceName turns it
    // into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The code throws instead of returning null, so a layout that does not match this binding
    // fails at bind time with the name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
