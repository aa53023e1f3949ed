/*
 * Binds the view_game_room_message_item layout, a RelativeLayout root holding fifteen required
 * children, to public final fields of their concrete types: FrameLayout, RelativeLayout, TextView,
 * ImageView, WebImageProxyView and CircleWebImageProxyView. inflate inflates the layout and then
 * routes through bind, so both entry points apply the same checks. bind resolves the ids one after
 * another in field order. The first id that yields no view ends the search and becomes the subject
 * of the thrown NullPointerException, and the ids after it are never looked up. Once built, the
 * binding holds the same view objects for its lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ViewGameRoomMessageItemBinding implements ViewBinding {
  /**
   * Held apart from the children; getRoot returns it typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout avatarContent;

  @NonNull
  public final RelativeLayout detailView;

  @NonNull
  public final RelativeLayout itemAccompanyMsgContentLayout;

  @NonNull
  public final WebImageProxyView itemAccompanyMsgGif;

  @NonNull
  public final WebImageProxyView itemAccompanyMsgPicture;

  @NonNull
  public final RelativeLayout itemAccompanyMsgSystem;

  @NonNull
  public final TextView itemAccompanyMsgSystemTxt;

  @NonNull
  public final TextView itemAccompanyMsgTextContent;

  @NonNull
  public final RelativeLayout itemAccompanyMsgUser;

  @NonNull
  public final TextView itemAccompanyMsgUserName;

  @NonNull
  public final TextView itemElbeLiaGroupChatRightState;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatRightAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatRightMagicAnimation;

  @NonNull
  public final ImageView itemChatRoomGroupChatRightSuperAccountIcon;

  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * field can be null.
   */
  private ViewGameRoomMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout avatarContent, @NonNull RelativeLayout detailView,
      @NonNull RelativeLayout itemAccompanyMsgContentLayout,
      @NonNull WebImageProxyView itemAccompanyMsgGif,
      @NonNull WebImageProxyView itemAccompanyMsgPicture,
      @NonNull RelativeLayout itemAccompanyMsgSystem, @NonNull TextView itemAccompanyMsgSystemTxt,
      @NonNull TextView itemAccompanyMsgTextContent, @NonNull RelativeLayout itemAccompanyMsgUser,
      @NonNull TextView itemAccompanyMsgUserName,
      @NonNull TextView itemElbeLiaGroupChatRightState,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatRightAvatar,
      @NonNull ImageView itemChatRoomGroupChatRightMagicAnimation,
      @NonNull ImageView itemChatRoomGroupChatRightSuperAccountIcon,
      @NonNull WebImageProxyView nobleIcon) {
    this.rootView = rootView;
    this.avatarContent = avatarContent;
    this.detailView = detailView;
    this.itemAccompanyMsgContentLayout = itemAccompanyMsgContentLayout;
    this.itemAccompanyMsgGif = itemAccompanyMsgGif;
    this.itemAccompanyMsgPicture = itemAccompanyMsgPicture;
    this.itemAccompanyMsgSystem = itemAccompanyMsgSystem;
    this.itemAccompanyMsgSystemTxt = itemAccompanyMsgSystemTxt;
    this.itemAccompanyMsgTextContent = itemAccompanyMsgTextContent;
    this.itemAccompanyMsgUser = itemAccompanyMsgUser;
    this.itemAccompanyMsgUserName = itemAccompanyMsgUserName;
    this.itemElbeLiaGroupChatRightState = itemElbeLiaGroupChatRightState;
    this.itemChatRoomGroupChatRightAvatar = itemChatRoomGroupChatRightAvatar;
    this.itemChatRoomGroupChatRightMagicAnimation = itemChatRoomGroupChatRightMagicAnimation;
    this.itemChatRoomGroupChatRightSuperAccountIcon = itemChatRoomGroupChatRightSuperAccountIcon;
    this.nobleIcon = nobleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the very RelativeLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ViewGameRoomMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameRoomMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches; the explicit addView
    // below is the only attach path, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_game_room_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameRoomMessageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block is the only route to the error path: each null result breaks out with id
    // left at the id that failed, while success returns from inside.
    missingId: {
      id = R.id.avatar_content;
      FrameLayout avatarContent = ViewBindings.findChildViewById(rootView, id);
      if (avatarContent == null) {
        break missingId;
      }

      id = R.id.detail_view;
      RelativeLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_content_layout;
      RelativeLayout itemAccompanyMsgContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgContentLayout == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_gif;
      WebImageProxyView itemAccompanyMsgGif = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgGif == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_picture;
      WebImageProxyView itemAccompanyMsgPicture = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgPicture == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_system;
      RelativeLayout itemAccompanyMsgSystem = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgSystem == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_system_txt;
      TextView itemAccompanyMsgSystemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgSystemTxt == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_text_content;
      TextView itemAccompanyMsgTextContent = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgTextContent == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_user;
      RelativeLayout itemAccompanyMsgUser = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgUser == null) {
        break missingId;
      }

      id = R.id.item_accompany_msg_user_name;
      TextView itemAccompanyMsgUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemAccompanyMsgUserName == null) {
        break missingId;
      }

      // The id read here is item_accompany_room_group_chat_right_state, while the field is
      // itemElbeLiaGroupChatRightState; only this line links the two, so renaming the id in the
      // layout breaks the lookup.
      id = R.id.item_accompany_room_group_chat_right_state;
      TextView itemElbeLiaGroupChatRightState = ViewBindings.findChildViewById(rootView, id);
      if (itemElbeLiaGroupChatRightState == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_avatar;
      // A view found under this id but of a different class throws ClassCastException at this
      // assignment instead of the missing-id error.
      CircleWebImageProxyView itemChatRoomGroupChatRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_magic_animation;
      ImageView itemChatRoomGroupChatRightMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightMagicAnimation == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_super_account_icon;
      ImageView itemChatRoomGroupChatRightSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightSuperAccountIcon == null) {
        break missingId;
      }

      // nobleIcon is the last required id, so reaching the constructor means all fifteen lookups
      // succeeded.
      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      // The root cast comes last: with all fifteen views found but a root that is not a
      // RelativeLayout, the result is a ClassCastException rather than a missing-id message.
      return new ViewGameRoomMessageItemBinding((RelativeLayout) rootView, avatarContent, detailView,
          itemAccompanyMsgContentLayout, itemAccompanyMsgGif, itemAccompanyMsgPicture,
          itemAccompanyMsgSystem, itemAccompanyMsgSystemTxt, itemAccompanyMsgTextContent,
          itemAccompanyMsgUser, itemAccompanyMsgUserName, itemElbeLiaGroupChatRightState,
          itemChatRoomGroupChatRightAvatar, itemChatRoomGroupChatRightMagicAnimation,
          itemChatRoomGroupChatRightSuperAccountIcon, nobleIcon);
    }
    // Example: if the first nine ids resolve and item_accompany_msg_user_name does not, id equals
    // R.id.item_accompany_msg_user_name and the message names it; the five ids after it are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound object; a layout missing any
    // required view fails outright.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
