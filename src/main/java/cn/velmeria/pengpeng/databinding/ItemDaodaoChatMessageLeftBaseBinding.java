/*
 * Binds the layout item_daodao_chat_message_left_base, whose root is a RelativeLayout, to typed
 * references for fifteen required child views. These include an avatar, several icon and tag
 * images, name and date texts, a MessageLeftLayout and two Space views. Both inflate overloads
 * create the tree and pass the root to bind. bind looks each child up by id in declaration order
 * and builds the holder only when all fifteen resolve; otherwise it throws, naming the first
 * missing id. Resource ids in snake_case map to camelCase field names, while nobleIcon and
 * nobleIconSpace keep their ids unchanged.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageLeftLayout;

public final class ItemDaodaoChatMessageLeftBaseBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that class; getRoot returns it
   * with the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftCharm;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftDate;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftMagicAnimation;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftManagerTag;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftName;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftNameplate;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOnline;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOwnerTag;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftSuperAccountIcon;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftWealth;

  /**
   * Comes from the id left_message_layout and is typed as the custom MessageLeftLayout, so a plain
   * view under that id would fail at bind.
   */
  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  /**
   * Space views are looked up like the others, so removing one from the layout breaks bind even
   * though nothing is drawn for it.
   */
  @NonNull
  public final Space leftSuperAccountIconSpace;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final Space nobleIconSpace;

  /**
   * Private so that the only way to obtain an instance is through bind, which passes the fifteen
   * children already found under rootView; the argument order must match the field list below.
   */
  private ItemDaodaoChatMessageLeftBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar,
      @NonNull ImageView itemChatRoomGroupChatLeftCharm,
      @NonNull TextView itemChatRoomGroupChatLeftDate,
      @NonNull ImageView itemChatRoomGroupChatLeftMagicAnimation,
      @NonNull ImageView itemChatRoomGroupChatLeftManagerTag,
      @NonNull TextView itemChatRoomGroupChatLeftName,
      @NonNull TextView itemChatRoomGroupChatLeftNameplate,
      @NonNull ImageView itemChatRoomGroupChatLeftOnline,
      @NonNull ImageView itemChatRoomGroupChatLeftOwnerTag,
      @NonNull ImageView itemChatRoomGroupChatLeftSuperAccountIcon,
      @NonNull ImageView itemChatRoomGroupChatLeftWealth,
      @NonNull MessageLeftLayout leftMessageLayout,
      @NonNull Space leftSuperAccountIconSpace, @NonNull WebImageProxyView nobleIcon,
      @NonNull Space nobleIconSpace) {
    this.rootView = rootView;
    this.itemChatRoomGroupChatLeftAvatar = itemChatRoomGroupChatLeftAvatar;
    this.itemChatRoomGroupChatLeftCharm = itemChatRoomGroupChatLeftCharm;
    this.itemChatRoomGroupChatLeftDate = itemChatRoomGroupChatLeftDate;
    this.itemChatRoomGroupChatLeftMagicAnimation = itemChatRoomGroupChatLeftMagicAnimation;
    this.itemChatRoomGroupChatLeftManagerTag = itemChatRoomGroupChatLeftManagerTag;
    this.itemChatRoomGroupChatLeftName = itemChatRoomGroupChatLeftName;
    this.itemChatRoomGroupChatLeftNameplate = itemChatRoomGroupChatLeftNameplate;
    this.itemChatRoomGroupChatLeftOnline = itemChatRoomGroupChatLeftOnline;
    this.itemChatRoomGroupChatLeftOwnerTag = itemChatRoomGroupChatLeftOwnerTag;
    this.itemChatRoomGroupChatLeftSuperAccountIcon = itemChatRoomGroupChatLeftSuperAccountIcon;
    this.itemChatRoomGroupChatLeftWealth = itemChatRoomGroupChatLeftWealth;
    this.leftMessageLayout = leftMessageLayout;
    this.leftSuperAccountIconSpace = leftSuperAccountIconSpace;
    this.nobleIcon = nobleIcon;
    this.nobleIconSpace = nobleIconSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaodaoChatMessageLeftBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container; list adapters
    // usually need the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaodaoChatMessageLeftBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when attachToParent is true; parent is used only to
    // create layout params. Attaching is done by addView just below.
    View root = inflater.inflate(R.layout.item_daodao_chat_message_left_base, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaodaoChatMessageLeftBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run one at a time and each failure breaks out of this block. id therefore always
    // holds the id of the first child that came back null, and later children are not searched.
    missingId: {
      id = R.id.item_chat_room_group_chat_left_avatar;
      // findChildViewById is generic, so the result is cast to CircleWebImageProxyView on
      // assignment; a different view type under this id throws ClassCastException instead of the
      // missing-view error.
      CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_charm;
      ImageView itemChatRoomGroupChatLeftCharm = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftCharm == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_date;
      TextView itemChatRoomGroupChatLeftDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftDate == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_magic_animation;
      ImageView itemChatRoomGroupChatLeftMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftMagicAnimation == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_manager_tag;
      ImageView itemChatRoomGroupChatLeftManagerTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftManagerTag == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_name;
      TextView itemChatRoomGroupChatLeftName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftName == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_nameplate;
      TextView itemChatRoomGroupChatLeftNameplate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftNameplate == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_online;
      ImageView itemChatRoomGroupChatLeftOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftOnline == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_owner_tag;
      ImageView itemChatRoomGroupChatLeftOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftOwnerTag == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_super_account_icon;
      ImageView itemChatRoomGroupChatLeftSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_wealth;
      ImageView itemChatRoomGroupChatLeftWealth = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftWealth == null) {
        break missingId;
      }

      // This id switches from the item_chat_room_group_chat_left prefix used above, which is why
      // the field name changes pattern too.
      id = R.id.left_message_layout;
      MessageLeftLayout leftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayout == null) {
        break missingId;
      }

      id = R.id.left_super_account_icon_space;
      Space leftSuperAccountIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSuperAccountIconSpace == null) {
        break missingId;
      }

      // For example, if every earlier view resolves but nobleIcon is absent, id equals
      // R.id.nobleIcon at the break, the message names nobleIcon, and nobleIconSpace is never
      // looked up.
      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.nobleIconSpace;
      Space nobleIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconSpace == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root
      // element to be a RelativeLayout.
      return new ItemDaodaoChatMessageLeftBaseBinding((RelativeLayout) rootView,
          itemChatRoomGroupChatLeftAvatar, itemChatRoomGroupChatLeftCharm,
          itemChatRoomGroupChatLeftDate, itemChatRoomGroupChatLeftMagicAnimation,
          itemChatRoomGroupChatLeftManagerTag, itemChatRoomGroupChatLeftName,
          itemChatRoomGroupChatLeftNameplate, itemChatRoomGroupChatLeftOnline,
          itemChatRoomGroupChatLeftOwnerTag, itemChatRoomGroupChatLeftSuperAccountIcon,
          itemChatRoomGroupChatLeftWealth, leftMessageLayout, leftSuperAccountIconSpace,
          nobleIcon, nobleIconSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception text
    // names the layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers of bind and inflate
    // either get a complete holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
