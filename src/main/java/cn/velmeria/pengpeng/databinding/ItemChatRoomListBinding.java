/*
 * Binds one chat room list row: it inflates the item_chat_room_list layout or takes an already
 * inflated view, looks up twenty-one child views by ID, and keeps them as final fields next to the
 * LinearLayout root. Both inflate overloads end in bind, so every instance is built by bind after
 * each lookup has succeeded, and the private constructor only stores references. If any required
 * view is absent, bind throws instead of returning a partial binding, so callers can use every
 * field without null checks. The instance holds no other state.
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

public final class ItemChatRoomListBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to LinearLayout, so a layout whose root is
   * another type fails in bind before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is assigned once in the constructor and is non-null whenever an
   * instance exists, because bind throws before construction if any lookup returns null.
   */
  @NonNull
  public final WebImageProxyView chatRoomListItemAvatar;

  @NonNull
  public final TextView chatRoomListItemChargeText;

  @NonNull
  public final TextView chatRoomListItemCreateDt;

  @NonNull
  public final RelativeLayout chatRoomListItemFirstLine;

  @NonNull
  public final ImageView chatRoomListItemGamingIcon;

  @NonNull
  public final TextView chatRoomListItemLikeNumber;

  @NonNull
  public final TextView chatRoomListItemLocation;

  @NonNull
  public final ImageView chatRoomListItemLockIcon;

  @NonNull
  public final TextView chatRoomListItemName;

  @NonNull
  public final ImageView chatRoomListItemOnlineIcon;

  @NonNull
  public final TextView chatRoomListItemOnlineNumber;

  @NonNull
  public final TextView chatRoomListItemOrderData;

  @NonNull
  public final RelativeLayout chatRoomListItemRankingLayout;

  @NonNull
  public final TextView chatRoomListItemRankingNum;

  @NonNull
  public final LinearLayout chatRoomListItemRightTop;

  @NonNull
  public final ImageView chatRoomListItemRookie;

  @NonNull
  public final RelativeLayout chatRoomListItemSecondLine;

  @NonNull
  public final RelativeLayout chatRoomListItemSubscribe;

  @NonNull
  public final ImageView chatRoomListItemSubscribeClock;

  @NonNull
  public final TextView chatRoomListItemTag;

  @NonNull
  public final RelativeLayout chatRoomListItemWithoutInfoLayout;

  /**
   * Stores the root and each looked-up view without checking them; it is private, so the non-null
   * guarantee rests on bind validating every argument first.
   */
  private ItemChatRoomListBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView chatRoomListItemAvatar,
      @NonNull TextView chatRoomListItemChargeText, @NonNull TextView chatRoomListItemCreateDt,
      @NonNull RelativeLayout chatRoomListItemFirstLine,
      @NonNull ImageView chatRoomListItemGamingIcon, @NonNull TextView chatRoomListItemLikeNumber,
      @NonNull TextView chatRoomListItemLocation, @NonNull ImageView chatRoomListItemLockIcon,
      @NonNull TextView chatRoomListItemName, @NonNull ImageView chatRoomListItemOnlineIcon,
      @NonNull TextView chatRoomListItemOnlineNumber, @NonNull TextView chatRoomListItemOrderData,
      @NonNull RelativeLayout chatRoomListItemRankingLayout,
      @NonNull TextView chatRoomListItemRankingNum,
      @NonNull LinearLayout chatRoomListItemRightTop, @NonNull ImageView chatRoomListItemRookie,
      @NonNull RelativeLayout chatRoomListItemSecondLine,
      @NonNull RelativeLayout chatRoomListItemSubscribe,
      @NonNull ImageView chatRoomListItemSubscribeClock, @NonNull TextView chatRoomListItemTag,
      @NonNull RelativeLayout chatRoomListItemWithoutInfoLayout) {
    this.rootView = rootView;
    this.chatRoomListItemAvatar = chatRoomListItemAvatar;
    this.chatRoomListItemChargeText = chatRoomListItemChargeText;
    this.chatRoomListItemCreateDt = chatRoomListItemCreateDt;
    this.chatRoomListItemFirstLine = chatRoomListItemFirstLine;
    this.chatRoomListItemGamingIcon = chatRoomListItemGamingIcon;
    this.chatRoomListItemLikeNumber = chatRoomListItemLikeNumber;
    this.chatRoomListItemLocation = chatRoomListItemLocation;
    this.chatRoomListItemLockIcon = chatRoomListItemLockIcon;
    this.chatRoomListItemName = chatRoomListItemName;
    this.chatRoomListItemOnlineIcon = chatRoomListItemOnlineIcon;
    this.chatRoomListItemOnlineNumber = chatRoomListItemOnlineNumber;
    this.chatRoomListItemOrderData = chatRoomListItemOrderData;
    this.chatRoomListItemRankingLayout = chatRoomListItemRankingLayout;
    this.chatRoomListItemRankingNum = chatRoomListItemRankingNum;
    this.chatRoomListItemRightTop = chatRoomListItemRightTop;
    this.chatRoomListItemRookie = chatRoomListItemRookie;
    this.chatRoomListItemSecondLine = chatRoomListItemSecondLine;
    this.chatRoomListItemSubscribe = chatRoomListItemSubscribe;
    this.chatRoomListItemSubscribeClock = chatRoomListItemSubscribeClock;
    this.chatRoomListItemTag = chatRoomListItemTag;
    this.chatRoomListItemWithoutInfoLayout = chatRoomListItemWithoutInfoLayout;
  }

  /**
   * Returns the LinearLayout that bind received, with the return type narrowed from the View
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout parameters from, and
   * the row stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static ItemChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is always false here, so the call returns the inflated row rather than the parent. Attaching
    // is done by the addView below, and bind receives the row itself.
    View root = inflater.inflate(R.layout.item_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so with attachToParent true the row is already in the
    // parent when a missing view makes bind throw.
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and stops at the first absent one. For example, if the avatar and
   * charge text are found but no child has chat_room_list_item_create_dt, id still holds that ID
   * when the block is left, and the exception names it. The lookups search below rootView.
   */
  @NonNull
  public static ItemChatRoomListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so if that lookup returns null, the message reports
      // the ID of this step and not an earlier one.
      id = R.id.chat_room_list_item_avatar;
      // findChildViewById takes its target type from the variable, so a view with this ID but an
      // unrelated class causes a ClassCastException here rather than a null.
      WebImageProxyView chatRoomListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_charge_text;
      TextView chatRoomListItemChargeText = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemChargeText == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_create_dt;
      TextView chatRoomListItemCreateDt = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemCreateDt == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_first_line;
      RelativeLayout chatRoomListItemFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemFirstLine == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_gaming_icon;
      ImageView chatRoomListItemGamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemGamingIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_like_number;
      TextView chatRoomListItemLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemLikeNumber == null) {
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

      id = R.id.chat_room_list_item_online_icon;
      ImageView chatRoomListItemOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemOnlineIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_online_number;
      TextView chatRoomListItemOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemOnlineNumber == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_order_data;
      TextView chatRoomListItemOrderData = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemOrderData == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_ranking_layout;
      RelativeLayout chatRoomListItemRankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemRankingLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_ranking_num;
      TextView chatRoomListItemRankingNum = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemRankingNum == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_right_top;
      LinearLayout chatRoomListItemRightTop = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemRightTop == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_rookie;
      ImageView chatRoomListItemRookie = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemRookie == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_second_line;
      RelativeLayout chatRoomListItemSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemSecondLine == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_subscribe;
      RelativeLayout chatRoomListItemSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemSubscribe == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_subscribe_clock;
      ImageView chatRoomListItemSubscribeClock = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemSubscribeClock == null) {
        break missingId;
      }

      id = R.id.chat_room_list_item_tag;
      TextView chatRoomListItemTag = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemTag == null) {
        break missingId;
      }

      // This is the last required view; once it is found every local is non-null and construction
      // can go ahead.
      id = R.id.chat_room_list_item_without_info_layout;
      RelativeLayout chatRoomListItemWithoutInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListItemWithoutInfoLayout == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; any other root type fails here
      // instead of producing a binding.
      return new ItemChatRoomListBinding((LinearLayout) rootView, chatRoomListItemAvatar,
          chatRoomListItemChargeText, chatRoomListItemCreateDt, chatRoomListItemFirstLine,
          chatRoomListItemGamingIcon, chatRoomListItemLikeNumber, chatRoomListItemLocation,
          chatRoomListItemLockIcon, chatRoomListItemName, chatRoomListItemOnlineIcon,
          chatRoomListItemOnlineNumber, chatRoomListItemOrderData, chatRoomListItemRankingLayout,
          chatRoomListItemRankingNum, chatRoomListItemRightTop, chatRoomListItemRookie,
          chatRoomListItemSecondLine, chatRoomListItemSubscribe, chatRoomListItemSubscribeClock,
          chatRoomListItemTag, chatRoomListItemWithoutInfoLayout);
    }
    // Reached only through a break, so id is the first missing view. getResourceName turns it into
    // a readable package:type/entry name and throws Resources.NotFoundException if these resources
    // do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
