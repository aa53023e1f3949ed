/*
 * Holds typed references to the views of the item_group_chat_message_left_base layout so callers
 * can reach each child without looking it up. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind finds every required child by id in a fixed order
 * and hands them all to the private constructor. If any child is missing, bind throws instead of
 * returning a partial object, so every public field of a returned instance is non-null. The root
 * view also serves as llChatMessageParent, and getRoot returns that same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.UserSelectMarquee;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageQuoteLayout;
import message.widget.bubble.AnimationBubbleLayout;

import msgui.view.MessageContentRootView;

import noble.widget.NobleIconNameView;

/**
 * The fields are final and set once, so a binding keeps pointing at the same views for its whole
 * life. To work with another inflated copy of the layout, call bind again on that copy's root.
 */
public final class ItemGroupChatMessageLeftBaseBinding implements ViewBinding {
  /**
   * Same object as llChatMessageParent, because bind passes the root view for both constructor
   * parameters. getRoot and llChatMessageParent therefore return one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageQuoteLayout flLeftQuoteParent;

  @NonNull
  public final ImageView itemChatLeftMagicAnimation;

  @NonNull
  public final MessageContentRootView itemChatLeftMessageContentRoot;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftCharm;

  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftCharmLayout;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftDate;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftManagerTag;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftNameType;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftNameplate;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOnline;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOwnerTag;

  @NonNull
  public final NobleIconNameView itemChatRoomGroupChatLeftSuperName;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftWealth;

  @NonNull
  public final AnimationBubbleLayout leftAnimBubble;

  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final ConstraintLayout leftMessageLayoutContainer;

  @NonNull
  public final ImageView leftNewIcon;

  @NonNull
  public final LinearLayout llChatMessageParent;

  @NonNull
  public final LinearLayout llMsgParent;

  @NonNull
  public final RelativeLayout messageAvatarRl;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final TextView tvMsgLeft;

  @NonNull
  public final UserSelectMarquee tvMsgRight;

  /**
   * Private, so bind is the only way to create an instance. It stores the references without
   * checks and relies on bind to have already rejected every null.
   */
  private ItemGroupChatMessageLeftBaseBinding(@NonNull LinearLayout rootView,
      @NonNull MessageQuoteLayout flLeftQuoteParent, @NonNull ImageView itemChatLeftMagicAnimation,
      @NonNull MessageContentRootView itemChatLeftMessageContentRoot,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar,
      @NonNull ImageView itemChatRoomGroupChatLeftCharm,
      @NonNull LinearLayout itemChatRoomGroupChatLeftCharmLayout,
      @NonNull TextView itemChatRoomGroupChatLeftDate,
      @NonNull ImageView itemChatRoomGroupChatLeftManagerTag,
      @NonNull TextView itemChatRoomGroupChatLeftNameType,
      @NonNull TextView itemChatRoomGroupChatLeftNameplate,
      @NonNull ImageView itemChatRoomGroupChatLeftOnline,
      @NonNull ImageView itemChatRoomGroupChatLeftOwnerTag,
      @NonNull NobleIconNameView itemChatRoomGroupChatLeftSuperName,
      @NonNull ImageView itemChatRoomGroupChatLeftWealth,
      @NonNull AnimationBubbleLayout leftAnimBubble, @NonNull ImageView leftLayoutSuperAccountIcon,
      @NonNull ConstraintLayout leftMessageLayoutContainer, @NonNull ImageView leftNewIcon,
      @NonNull LinearLayout llChatMessageParent, @NonNull LinearLayout llMsgParent,
      @NonNull RelativeLayout messageAvatarRl, @NonNull WebImageProxyView nobleIcon,
      @NonNull TextView tvMsgLeft, @NonNull UserSelectMarquee tvMsgRight) {
    this.rootView = rootView;
    this.flLeftQuoteParent = flLeftQuoteParent;
    this.itemChatLeftMagicAnimation = itemChatLeftMagicAnimation;
    this.itemChatLeftMessageContentRoot = itemChatLeftMessageContentRoot;
    this.itemChatRoomGroupChatLeftAvatar = itemChatRoomGroupChatLeftAvatar;
    this.itemChatRoomGroupChatLeftCharm = itemChatRoomGroupChatLeftCharm;
    this.itemChatRoomGroupChatLeftCharmLayout = itemChatRoomGroupChatLeftCharmLayout;
    this.itemChatRoomGroupChatLeftDate = itemChatRoomGroupChatLeftDate;
    this.itemChatRoomGroupChatLeftManagerTag = itemChatRoomGroupChatLeftManagerTag;
    this.itemChatRoomGroupChatLeftNameType = itemChatRoomGroupChatLeftNameType;
    this.itemChatRoomGroupChatLeftNameplate = itemChatRoomGroupChatLeftNameplate;
    this.itemChatRoomGroupChatLeftOnline = itemChatRoomGroupChatLeftOnline;
    this.itemChatRoomGroupChatLeftOwnerTag = itemChatRoomGroupChatLeftOwnerTag;
    this.itemChatRoomGroupChatLeftSuperName = itemChatRoomGroupChatLeftSuperName;
    this.itemChatRoomGroupChatLeftWealth = itemChatRoomGroupChatLeftWealth;
    this.leftAnimBubble = leftAnimBubble;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftMessageLayoutContainer = leftMessageLayoutContainer;
    this.leftNewIcon = leftNewIcon;
    this.llChatMessageParent = llChatMessageParent;
    this.llMsgParent = llMsgParent;
    this.messageAvatarRl = messageAvatarRl;
    this.nobleIcon = nobleIcon;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. Use the three-argument form when the view is meant for a known parent.
   */
  @NonNull
  public static ItemGroupChatMessageLeftBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatMessageLeftBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it.
    // Attachment is left false here and done by hand below.
    View root = inflater.inflate(R.layout.item_group_chat_message_left_base, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent and a true flag, addView
    // is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a child is missing, this call throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, wherever it was inflated. The root must
   * be a LinearLayout because it is cast; another class throws a ClassCastException once the child
   * lookups before the cast have passed.
   */
  @NonNull
  public static ItemGroupChatMessageLeftBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The return inside this block is reached only when all twenty-three lookups succeed, so
    // leaving the block always means a failure.
    missingId: {
      id = R.id.fl_left_quote_parent;
      // The lookup's result is cast to the local's type on assignment. If the view with this id
      // has another class, bind fails here with a ClassCastException rather than the missing-view
      // error below.
      MessageQuoteLayout flLeftQuoteParent = ViewBindings.findChildViewById(rootView, id);
      if (flLeftQuoteParent == null) {
        break missingId;
      }

      id = R.id.item_chat_left_magic_animation;
      ImageView itemChatLeftMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemChatLeftMagicAnimation == null) {
        break missingId;
      }

      id = R.id.item_chat_left_message_content_root;
      MessageContentRootView itemChatLeftMessageContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemChatLeftMessageContentRoot == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_avatar;
      CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_charm;
      ImageView itemChatRoomGroupChatLeftCharm = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftCharm == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_charm_layout;
      LinearLayout itemChatRoomGroupChatLeftCharmLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftCharmLayout == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_date;
      TextView itemChatRoomGroupChatLeftDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftDate == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_manager_tag;
      ImageView itemChatRoomGroupChatLeftManagerTag = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftManagerTag == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_name_type;
      TextView itemChatRoomGroupChatLeftNameType = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftNameType == null) {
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

      id = R.id.item_chat_room_group_chat_left_super_name;
      NobleIconNameView itemChatRoomGroupChatLeftSuperName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftSuperName == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_wealth;
      ImageView itemChatRoomGroupChatLeftWealth = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftWealth == null) {
        break missingId;
      }

      id = R.id.left_anim_bubble;
      AnimationBubbleLayout leftAnimBubble = ViewBindings.findChildViewById(rootView, id);
      if (leftAnimBubble == null) {
        break missingId;
      }

      id = R.id.left_layout_super_account_icon;
      ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.left_message_layout_container;
      ConstraintLayout leftMessageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.left_new_icon;
      ImageView leftNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftNewIcon == null) {
        break missingId;
      }

      // This field is not looked up: the root itself fills it. The cast comes after the first
      // eighteen lookups, so a root that is not a LinearLayout is only reported when those
      // children are all present.
      LinearLayout llChatMessageParent = (LinearLayout) rootView;

      id = R.id.llMsgParent;
      LinearLayout llMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgParent == null) {
        break missingId;
      }

      id = R.id.messageAvatarRl;
      RelativeLayout messageAvatarRl = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatarRl == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.tvMsgLeft;
      TextView tvMsgLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLeft == null) {
        break missingId;
      }

      id = R.id.tvMsgRight;
      UserSelectMarquee tvMsgRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRight == null) {
        break missingId;
      }

      // rootView appears twice among these arguments: once as the root and once, through
      // llChatMessageParent, as a public field.
      return new ItemGroupChatMessageLeftBaseBinding((LinearLayout) rootView, flLeftQuoteParent,
          itemChatLeftMagicAnimation, itemChatLeftMessageContentRoot,
          itemChatRoomGroupChatLeftAvatar, itemChatRoomGroupChatLeftCharm,
          itemChatRoomGroupChatLeftCharmLayout, itemChatRoomGroupChatLeftDate,
          itemChatRoomGroupChatLeftManagerTag, itemChatRoomGroupChatLeftNameType,
          itemChatRoomGroupChatLeftNameplate, itemChatRoomGroupChatLeftOnline,
          itemChatRoomGroupChatLeftOwnerTag, itemChatRoomGroupChatLeftSuperName,
          itemChatRoomGroupChatLeftWealth, leftAnimBubble, leftLayoutSuperAccountIcon,
          leftMessageLayoutContainer, leftNewIcon, llChatMessageParent, llMsgParent, messageAvatarRl,
          nobleIcon, tvMsgLeft, tvMsgRight);
    }
    // Reached only through a break, with id holding the first lookup that failed in source order.
    // For example, if both left_new_icon and nobleIcon are missing, the message names
    // left_new_icon. getResourceName returns the full package:type/entry form of the name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with absent views.
    // Nothing here catches the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
