/*
 * Holds typed references to the views of one left-side chat message row whose layout root is a
 * RelativeLayout, so callers reach its 21 child views without repeated lookups. Instances come
 * only from the static inflate overloads or bind. Inflate creates the view tree and hands it to
 * bind, which resolves every child id in a fixed order and passes the results to the private
 * constructor. Every reference is final and set once, so a binding stays tied to the single tree
 * it was built from. If any required id is absent, bind throws rather than returning a partial
 * binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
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

import message.widget.MessageLeftLayout;
import message.widget.bubble.AnimationBubbleLayout;

public final class ItemDaodaoChatMessageLeftBinding implements ViewBinding {
  /**
   * Root of the inflated row, kept private and exposed through getRoot so the binding's root type
   * stays RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftCharm;

  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftCharmLayout;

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

  @NonNull
  public final AnimationBubbleLayout leftAnimBubble;

  /**
   * Typed as the custom MessageLeftLayout, so the layout must declare that exact class under this
   * id or bind fails with a ClassCastException while assigning it.
   */
  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  @NonNull
  public final ConstraintLayout leftMessageLayoutContainer;

  @NonNull
  public final Space leftSuperAccountIconSpace;

  @NonNull
  public final LinearLayout llMsgParent;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final Space nobleIconSpace;

  @NonNull
  public final TextView tvMsgLeft;

  /**
   * Typed as UserSelectMarquee, unlike tvMsgLeft which is a plain TextView; if the layout swaps
   * this widget for another type, bind throws a ClassCastException at the assignment.
   */
  @NonNull
  public final UserSelectMarquee tvMsgRight;

  /**
   * Private so that every argument comes from bind: a non-null view found in the same tree as
   * rootView. Several neighbouring parameters share a type (ImageView, TextView, Space), so a
   * swapped argument order in bind would still compile but wire the wrong views.
   */
  private ItemDaodaoChatMessageLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar,
      @NonNull ImageView itemChatRoomGroupChatLeftCharm,
      @NonNull LinearLayout itemChatRoomGroupChatLeftCharmLayout,
      @NonNull TextView itemChatRoomGroupChatLeftDate,
      @NonNull ImageView itemChatRoomGroupChatLeftMagicAnimation,
      @NonNull ImageView itemChatRoomGroupChatLeftManagerTag,
      @NonNull TextView itemChatRoomGroupChatLeftName,
      @NonNull TextView itemChatRoomGroupChatLeftNameplate,
      @NonNull ImageView itemChatRoomGroupChatLeftOnline,
      @NonNull ImageView itemChatRoomGroupChatLeftOwnerTag,
      @NonNull ImageView itemChatRoomGroupChatLeftSuperAccountIcon,
      @NonNull ImageView itemChatRoomGroupChatLeftWealth,
      @NonNull AnimationBubbleLayout leftAnimBubble, @NonNull MessageLeftLayout leftMessageLayout,
      @NonNull ConstraintLayout leftMessageLayoutContainer,
      @NonNull Space leftSuperAccountIconSpace, @NonNull LinearLayout llMsgParent,
      @NonNull WebImageProxyView nobleIcon, @NonNull Space nobleIconSpace,
      @NonNull TextView tvMsgLeft, @NonNull UserSelectMarquee tvMsgRight) {
    this.rootView = rootView;
    this.itemChatRoomGroupChatLeftAvatar = itemChatRoomGroupChatLeftAvatar;
    this.itemChatRoomGroupChatLeftCharm = itemChatRoomGroupChatLeftCharm;
    this.itemChatRoomGroupChatLeftCharmLayout = itemChatRoomGroupChatLeftCharmLayout;
    this.itemChatRoomGroupChatLeftDate = itemChatRoomGroupChatLeftDate;
    this.itemChatRoomGroupChatLeftMagicAnimation = itemChatRoomGroupChatLeftMagicAnimation;
    this.itemChatRoomGroupChatLeftManagerTag = itemChatRoomGroupChatLeftManagerTag;
    this.itemChatRoomGroupChatLeftName = itemChatRoomGroupChatLeftName;
    this.itemChatRoomGroupChatLeftNameplate = itemChatRoomGroupChatLeftNameplate;
    this.itemChatRoomGroupChatLeftOnline = itemChatRoomGroupChatLeftOnline;
    this.itemChatRoomGroupChatLeftOwnerTag = itemChatRoomGroupChatLeftOwnerTag;
    this.itemChatRoomGroupChatLeftSuperAccountIcon = itemChatRoomGroupChatLeftSuperAccountIcon;
    this.itemChatRoomGroupChatLeftWealth = itemChatRoomGroupChatLeftWealth;
    this.leftAnimBubble = leftAnimBubble;
    this.leftMessageLayout = leftMessageLayout;
    this.leftMessageLayoutContainer = leftMessageLayoutContainer;
    this.leftSuperAccountIconSpace = leftSuperAccountIconSpace;
    this.llMsgParent = llMsgParent;
    this.nobleIcon = nobleIcon;
    this.nobleIconSpace = nobleIconSpace;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the row as an item
   * view without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_ attributes from the XML are
   * not turned into layout params for any container.
   */
  @NonNull
  public static ItemDaodaoChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaodaoChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given. The parent is used only so
    // LayoutInflater can build matching layout params, and the call then returns the row root
    // itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_daodao_chat_message_left, parent, false);
    // Attaching afterwards with addView keeps the returned view as the row root. A true
    // attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws even though the row has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDaodaoChatMessageLeftBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Reaching
    // the return inside means all 21 views were found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both the
      // avatar and date ids were absent, only the avatar's resource name would be reported.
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

      id = R.id.left_anim_bubble;
      AnimationBubbleLayout leftAnimBubble = ViewBindings.findChildViewById(rootView, id);
      if (leftAnimBubble == null) {
        break missingId;
      }

      id = R.id.left_message_layout;
      MessageLeftLayout leftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayout == null) {
        break missingId;
      }

      id = R.id.left_message_layout_container;
      ConstraintLayout leftMessageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.left_super_account_icon_space;
      Space leftSuperAccountIconSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSuperAccountIconSpace == null) {
        break missingId;
      }

      id = R.id.llMsgParent;
      LinearLayout llMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgParent == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here even when all children are present.
      return new ItemDaodaoChatMessageLeftBinding((RelativeLayout) rootView,
          itemChatRoomGroupChatLeftAvatar, itemChatRoomGroupChatLeftCharm,
          itemChatRoomGroupChatLeftCharmLayout, itemChatRoomGroupChatLeftDate,
          itemChatRoomGroupChatLeftMagicAnimation, itemChatRoomGroupChatLeftManagerTag,
          itemChatRoomGroupChatLeftName, itemChatRoomGroupChatLeftNameplate,
          itemChatRoomGroupChatLeftOnline, itemChatRoomGroupChatLeftOwnerTag,
          itemChatRoomGroupChatLeftSuperAccountIcon, itemChatRoomGroupChatLeftWealth,
          leftAnimBubble, leftMessageLayout, leftMessageLayoutContainer, leftSuperAccountIconSpace,
          llMsgParent, nobleIcon, nobleIconSpace, tvMsgLeft, tvMsgRight);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses a NullPointerException to signal the absent required view, with the resource name
    // appended so the mismatched layout can be located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
