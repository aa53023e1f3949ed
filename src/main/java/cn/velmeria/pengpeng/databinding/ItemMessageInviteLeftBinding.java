/*
 * Wraps a row inflated from item_message_invite_left, whose root is a LinearLayout, and exposes
 * its eight id'd child views as final fields. Both inflate forms inflate without attaching, add
 * the root to the parent themselves if asked, and end in bind. bind looks up every required view
 * by id and creates the object only when all are found, otherwise it throws naming the first
 * missing id. The private constructor means bind is the sole way to get an instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageLeftInviteView;

/**
 * A view Binding object can inflate XML layout resources and provide direct
 * access to all the views that have an ID in the corresponding layout.
 */
public final class ItemMessageInviteLeftBinding implements ViewBinding {
  /**
   * The inflated root; handed out by getRoot for adding to a list or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftAge;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftGender;

  /**
   * Container view around the age text and gender icon, looked up like the other views.
   */
  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftGenderAndAge;

  /**
   * 链接item_message_invite_left.xml中的 itemInviteView
   */
  @NonNull
  public final MessageLeftInviteView itemInviteView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  /**
   * 特权图标
   */
  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;
  @NonNull
  public final WebImageProxyView nobleIcon;

  /**
   * 消息时间
   */
  @NonNull
  public final TextView textDate;

  private ItemMessageInviteLeftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChatRoomGroupChatLeftAge,
      @NonNull ImageView itemChatRoomGroupChatLeftGender,
      @NonNull LinearLayout itemChatRoomGroupChatLeftGenderAndAge,
      @NonNull MessageLeftInviteView itemInviteView, @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.itemChatRoomGroupChatLeftAge = itemChatRoomGroupChatLeftAge;
    this.itemChatRoomGroupChatLeftGender = itemChatRoomGroupChatLeftGender;
    this.itemChatRoomGroupChatLeftGenderAndAge = itemChatRoomGroupChatLeftGenderAndAge;
    this.itemInviteView = itemInviteView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.nobleIcon = nobleIcon;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageInviteLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params on the XML root are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageInviteLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which is then added by
    // hand; attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_message_invite_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageInviteLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.item_chat_room_group_chat_left_age;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      TextView itemChatRoomGroupChatLeftAge = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftAge == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_gender;
      ImageView itemChatRoomGroupChatLeftGender = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftGender == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_gender_and_age;
      LinearLayout itemChatRoomGroupChatLeftGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftGenderAndAge == null) {
        break missingId;
      }

      id = R.id.item_invite_view;
      MessageLeftInviteView itemInviteView = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteView == null) {
        break missingId;
      }

      id = R.id.left_icon_avatar;
      CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftIconAvatar == null) {
        break missingId;
      }

      id = R.id.left_layout_super_account_icon;
      ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMessageInviteLeftBinding((LinearLayout) rootView,
          itemChatRoomGroupChatLeftAge, itemChatRoomGroupChatLeftGender,
          itemChatRoomGroupChatLeftGenderAndAge, itemInviteView, leftIconAvatar,
          leftLayoutSuperAccountIcon, nobleIcon, textDate);
    }
    // Reached only through a break: the missing id's resource name goes into a
    // NullPointerException, so an incomplete layout fails at bind time rather than at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
