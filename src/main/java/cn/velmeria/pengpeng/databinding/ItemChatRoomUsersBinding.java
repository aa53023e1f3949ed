/*
 * Binds the chat room user list row, a RelativeLayout whose binding exposes twenty views: nineteen
 * children looked up by id, and the root itself again under its own field. Callers use either
 * inflate overload or call bind directly on an inflated row. bind resolves each child in a fixed
 * order and stops at the first one absent. It then throws a NullPointerException carrying that
 * child's resource name. When every lookup succeeds, the private constructor stores the views in
 * final fields, so one binding serves the row without repeated lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemChatRoomUsersBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed as chatRoomUserListItemRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView chatRoomUserCountryImage;

  @NonNull
  public final ImageView chatRoomUserListItemAdmin;

  /**
   * The avatar and the FrameLayout under the avatar-layout id are separate lookups, and bind
   * requires both, the avatar first.
   */
  @NonNull
  public final CircleWebImageProxyView chatRoomUserListItemAvatar;

  @NonNull
  public final FrameLayout chatRoomUserListItemAvatarLayout;

  @NonNull
  public final WebImageProxyView chatRoomUserListItemBg;

  @NonNull
  public final TextView chatRoomUserListItemGenderAndAge;

  @NonNull
  public final ImageView chatRoomUserListItemLeftCharm;

  @NonNull
  public final ImageView chatRoomUserListItemLeftOnline;

  @NonNull
  public final ImageView chatRoomUserListItemLeftWealth;

  @NonNull
  public final ImageView chatRoomUserListItemMagicAnimation;

  @NonNull
  public final TextView chatRoomUserListItemMic;

  @NonNull
  public final TextView chatRoomUserListItemName;

  @NonNull
  public final TextView chatRoomUserListItemNameplate;

  @NonNull
  public final WebImageProxyView chatRoomUserListItemNobleIcon;

  /**
   * Filled by casting rootView rather than by an id lookup, so it is always the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout chatRoomUserListItemRoot;

  @NonNull
  public final TextView chatRoomUserListItemState;

  @NonNull
  public final ImageView chatRoomUserListItemTag;

  @NonNull
  public final ImageView chatRoomUserMe;

  /**
   * The only LinearLayout in this binding; a view under content_layout of another type fails its
   * lookup with ClassCastException.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvInviteMic;

  /**
   * Private, so bind is the only way to build an instance, which ensures every field was checked
   * non-null first.
   */
  private ItemChatRoomUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView chatRoomUserCountryImage,
      @NonNull ImageView chatRoomUserListItemAdmin,
      @NonNull CircleWebImageProxyView chatRoomUserListItemAvatar,
      @NonNull FrameLayout chatRoomUserListItemAvatarLayout,
      @NonNull WebImageProxyView chatRoomUserListItemBg,
      @NonNull TextView chatRoomUserListItemGenderAndAge,
      @NonNull ImageView chatRoomUserListItemLeftCharm,
      @NonNull ImageView chatRoomUserListItemLeftOnline,
      @NonNull ImageView chatRoomUserListItemLeftWealth,
      @NonNull ImageView chatRoomUserListItemMagicAnimation, @NonNull TextView chatRoomUserListItemMic,
      @NonNull TextView chatRoomUserListItemName, @NonNull TextView chatRoomUserListItemNameplate,
      @NonNull WebImageProxyView chatRoomUserListItemNobleIcon,
      @NonNull RelativeLayout chatRoomUserListItemRoot,
      @NonNull TextView chatRoomUserListItemState,
      @NonNull ImageView chatRoomUserListItemTag, @NonNull ImageView chatRoomUserMe,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvInviteMic) {
    // Many neighbouring parameters share a type, so the argument order in bind must match this
    // list exactly; a swap would still compile but store the wrong view in a field.
    this.rootView = rootView;
    this.chatRoomUserCountryImage = chatRoomUserCountryImage;
    this.chatRoomUserListItemAdmin = chatRoomUserListItemAdmin;
    this.chatRoomUserListItemAvatar = chatRoomUserListItemAvatar;
    this.chatRoomUserListItemAvatarLayout = chatRoomUserListItemAvatarLayout;
    this.chatRoomUserListItemBg = chatRoomUserListItemBg;
    this.chatRoomUserListItemGenderAndAge = chatRoomUserListItemGenderAndAge;
    this.chatRoomUserListItemLeftCharm = chatRoomUserListItemLeftCharm;
    this.chatRoomUserListItemLeftOnline = chatRoomUserListItemLeftOnline;
    this.chatRoomUserListItemLeftWealth = chatRoomUserListItemLeftWealth;
    this.chatRoomUserListItemMagicAnimation = chatRoomUserListItemMagicAnimation;
    this.chatRoomUserListItemMic = chatRoomUserListItemMic;
    this.chatRoomUserListItemName = chatRoomUserListItemName;
    this.chatRoomUserListItemNameplate = chatRoomUserListItemNameplate;
    this.chatRoomUserListItemNobleIcon = chatRoomUserListItemNobleIcon;
    this.chatRoomUserListItemRoot = chatRoomUserListItemRoot;
    this.chatRoomUserListItemState = chatRoomUserListItemState;
    this.chatRoomUserListItemTag = chatRoomUserListItemTag;
    this.chatRoomUserMe = chatRoomUserMe;
    this.contentLayout = contentLayout;
    this.tvInviteMic = tvInviteMic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the inflater is told not to attach; attaching
    // happens below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_room_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomUsersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups follow this written order, and the first null ends the search, so only one missing
      // id is ever reported per call.
      id = R.id.chat_room_user_country_image;
      WebImageProxyView chatRoomUserCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserCountryImage == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_admin;
      ImageView chatRoomUserListItemAdmin = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemAdmin == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_avatar;
      // The declared view type comes from the variable, so a plain ImageView under this id would
      // fail with ClassCastException rather than be treated as missing.
      CircleWebImageProxyView chatRoomUserListItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_avatar_layout;
      FrameLayout chatRoomUserListItemAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemAvatarLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_bg;
      WebImageProxyView chatRoomUserListItemBg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemBg == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_gender_and_age;
      TextView chatRoomUserListItemGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemGenderAndAge == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_left_charm;
      ImageView chatRoomUserListItemLeftCharm = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemLeftCharm == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_left_online;
      ImageView chatRoomUserListItemLeftOnline = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemLeftOnline == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_left_wealth;
      ImageView chatRoomUserListItemLeftWealth = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemLeftWealth == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_magic_animation;
      ImageView chatRoomUserListItemMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemMagicAnimation == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_mic;
      TextView chatRoomUserListItemMic = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemMic == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_name;
      TextView chatRoomUserListItemName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemName == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_nameplate;
      TextView chatRoomUserListItemNameplate = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemNameplate == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_noble_icon;
      WebImageProxyView chatRoomUserListItemNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemNobleIcon == null) {
        break missingId;
      }

      // This cast sits between the noble-icon and state lookups and changes no id, so a root that
      // is not a RelativeLayout surfaces as ClassCastException only after the first fourteen
      // lookups succeed.
      RelativeLayout chatRoomUserListItemRoot = (RelativeLayout) rootView;

      id = R.id.chat_room_user_list_item_state;
      TextView chatRoomUserListItemState = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemState == null) {
        break missingId;
      }

      id = R.id.chat_room_user_list_item_tag;
      ImageView chatRoomUserListItemTag = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserListItemTag == null) {
        break missingId;
      }

      id = R.id.chat_room_user_me;
      ImageView chatRoomUserMe = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomUserMe == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_invite_mic;
      // Last required child; reaching the constructor below means all nineteen lookups returned
      // views.
      TextView tvInviteMic = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMic == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the same view is stored both as rootView and as
      // chatRoomUserListItemRoot.
      return new ItemChatRoomUsersBinding((RelativeLayout) rootView, chatRoomUserCountryImage,
          chatRoomUserListItemAdmin, chatRoomUserListItemAvatar, chatRoomUserListItemAvatarLayout,
          chatRoomUserListItemBg, chatRoomUserListItemGenderAndAge, chatRoomUserListItemLeftCharm,
          chatRoomUserListItemLeftOnline, chatRoomUserListItemLeftWealth,
          chatRoomUserListItemMagicAnimation, chatRoomUserListItemMic, chatRoomUserListItemName,
          chatRoomUserListItemNameplate, chatRoomUserListItemNobleIcon, chatRoomUserListItemRoot,
          chatRoomUserListItemState, chatRoomUserListItemTag, chatRoomUserMe, contentLayout,
          tvInviteMic);
    }
    // Example: if chat_room_user_list_item_mic is missing, the ten lookups before it succeed, id
    // holds R.id.chat_room_user_list_item_mic, and the message names it; later views such as
    // tv_invite_mic are never searched.
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }
}
