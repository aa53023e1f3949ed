/*
 * Holds typed references to the views of one right-side chat message row: a RelativeLayout root
 * and 14 child views. Construction follows a single path: inflate builds the tree and passes it to
 * bind, bind resolves each id in a fixed order, and the private constructor stores the results. A
 * binding is returned only when every id resolves; the first absent id ends the lookups with an
 * exception naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.UserSelectMarquee;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageRightLayout;
import message.widget.bubble.AnimationBubbleLayout;

public final class ItemDaodaoChatMessageRightBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot and never replaced after construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarContent;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatRightAvatar;

  @NonNull
  public final TextView itemChatRoomGroupChatRightDate;

  @NonNull
  public final ImageView itemChatRoomGroupChatRightMagicAnimation;

  @NonNull
  public final TextView itemChatRoomGroupChatRightState;

  @NonNull
  public final ImageView itemChatRoomGroupChatRightSuperAccountIcon;

  @NonNull
  public final LinearLayout llMsgParent;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final AnimationBubbleLayout rightAnimBubble;

  /**
   * Declared as the custom MessageRightLayout, so the view under this id must be that class or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MessageRightLayout rightMessageLayout;

  @NonNull
  public final ConstraintLayout rightMessageLayoutContainer;

  @NonNull
  public final TextView tvMsgLeft;

  /**
   * Declared as UserSelectMarquee while tvMsgLeft is a TextView; the layout must keep that widget
   * type under this id.
   */
  @NonNull
  public final UserSelectMarquee tvMsgRight;

  /**
   * Only bind calls this, after checking each view for null. avatarContent and content are both
   * FrameLayouts and sit next to each other, so their order in the call must match the parameters.
   */
  private ItemDaodaoChatMessageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarContent, @NonNull FrameLayout content,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatRightAvatar,
      @NonNull TextView itemChatRoomGroupChatRightDate,
      @NonNull ImageView itemChatRoomGroupChatRightMagicAnimation,
      @NonNull TextView itemChatRoomGroupChatRightState,
      @NonNull ImageView itemChatRoomGroupChatRightSuperAccountIcon,
      @NonNull LinearLayout llMsgParent, @NonNull WebImageProxyView nobleIcon,
      @NonNull AnimationBubbleLayout rightAnimBubble,
      @NonNull MessageRightLayout rightMessageLayout,
      @NonNull ConstraintLayout rightMessageLayoutContainer, @NonNull TextView tvMsgLeft,
      @NonNull UserSelectMarquee tvMsgRight) {
    this.rootView = rootView;
    this.avatarContent = avatarContent;
    this.content = content;
    this.itemChatRoomGroupChatRightAvatar = itemChatRoomGroupChatRightAvatar;
    this.itemChatRoomGroupChatRightDate = itemChatRoomGroupChatRightDate;
    this.itemChatRoomGroupChatRightMagicAnimation = itemChatRoomGroupChatRightMagicAnimation;
    this.itemChatRoomGroupChatRightState = itemChatRoomGroupChatRightState;
    this.itemChatRoomGroupChatRightSuperAccountIcon = itemChatRoomGroupChatRightSuperAccountIcon;
    this.llMsgParent = llMsgParent;
    this.nobleIcon = nobleIcon;
    this.rightAnimBubble = rightAnimBubble;
    this.rightMessageLayout = rightMessageLayout;
    this.rightMessageLayoutContainer = rightMessageLayoutContainer;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
  }

  /**
   * Returns the stored RelativeLayout so the row can serve directly as an item view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, leaving the root without parent-derived layout
   * params.
   */
  @NonNull
  public static ItemDaodaoChatMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaodaoChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the row root. The parent, when present,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_daodao_chat_message_right, parent, false);
    // Adds the row manually when requested. Requesting attachment with a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaodaoChatMessageRightBinding bind(@NonNull View rootView) {
    // Declared outside the block so the error path below can read which lookup failed.
    int id;
    // Each lookup breaks out of this block on a null result, skipping the return and falling
    // through to the throw.
    missingId: {
      id = R.id.avatar_content;
      FrameLayout avatarContent = ViewBindings.findChildViewById(rootView, id);
      if (avatarContent == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_avatar;
      CircleWebImageProxyView itemChatRoomGroupChatRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_date;
      TextView itemChatRoomGroupChatRightDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightDate == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_magic_animation;
      ImageView itemChatRoomGroupChatRightMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightMagicAnimation == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_state;
      TextView itemChatRoomGroupChatRightState = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightState == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_super_account_icon;
      ImageView itemChatRoomGroupChatRightSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightSuperAccountIcon == null) {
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

      id = R.id.right_anim_bubble;
      AnimationBubbleLayout rightAnimBubble = ViewBindings.findChildViewById(rootView, id);
      if (rightAnimBubble == null) {
        break missingId;
      }

      id = R.id.right_message_layout;
      MessageRightLayout rightMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageLayout == null) {
        break missingId;
      }

      id = R.id.right_message_layout_container;
      ConstraintLayout rightMessageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageLayoutContainer == null) {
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

      // Reached only when all 14 lookups succeeded. The cast fails with a ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ItemDaodaoChatMessageRightBinding((RelativeLayout) rootView, avatarContent,
          content, itemChatRoomGroupChatRightAvatar, itemChatRoomGroupChatRightDate,
          itemChatRoomGroupChatRightMagicAnimation, itemChatRoomGroupChatRightState,
          itemChatRoomGroupChatRightSuperAccountIcon, llMsgParent, nobleIcon, rightAnimBubble,
          rightMessageLayout, rightMessageLayoutContainer, tvMsgLeft, tvMsgRight);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the missing view's resource name, so a layout edit that drops or
    // renames an id is reported by name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
