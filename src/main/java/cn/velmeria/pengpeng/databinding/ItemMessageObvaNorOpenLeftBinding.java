/*
 * Binds the item_message_family_war_open_left layout to ItemMessageObvaNorOpenLeftBinding. Its
 * LinearLayout root holds eight required children: text and image views, a LinearLayout group, a
 * MessageLeftObvaNorOpenView and two web image proxy views. The inflate overloads inflate that
 * layout and pass the root to bind, which finds the children in a fixed order and throws naming
 * the first id it cannot find. Every field is final and set once in the private constructor, and
 * no state is shared between bindings.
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

import message.widget.MessageLeftObvaNorOpenView;

public final class ItemMessageObvaNorOpenLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftAge;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftGender;

  /**
   * Bound from R.id.item_chat_room_group_chat_left_gender_and_age. The age and gender views are
   * also looked up from the root rather than from inside this group.
   */
  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftGenderAndAge;

  @NonNull
  public final MessageLeftObvaNorOpenView itemInviteView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final TextView textDate;

  private ItemMessageObvaNorOpenLeftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemChatRoomGroupChatLeftAge,
      @NonNull ImageView itemChatRoomGroupChatLeftGender,
      @NonNull LinearLayout itemChatRoomGroupChatLeftGenderAndAge,
      @NonNull MessageLeftObvaNorOpenView itemInviteView,
      @NonNull CircleWebImageProxyView leftIconAvatar,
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
  public static ItemMessageObvaNorOpenLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and with no parent its own layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageObvaNorOpenLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_message_family_war_open_left without ever attaching, so bind always gets the
    // item root.
    View root = inflater.inflate(R.layout.item_message_family_war_open_left, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageObvaNorOpenLeftBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      // The eight lookups run in the same order as the constructor parameters. That order decides
      // which id is reported when several are missing.
      id = R.id.item_chat_room_group_chat_left_age;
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
      MessageLeftObvaNorOpenView itemInviteView = ViewBindings.findChildViewById(rootView, id);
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

      // Worked case: if nobleIcon and text_date are both absent, the break here leaves id as
      // R.id.nobleIcon, and text_date is never tried.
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

      // Fails with ClassCastException unless rootView is a LinearLayout.
      return new ItemMessageObvaNorOpenLeftBinding((LinearLayout) rootView,
          itemChatRoomGroupChatLeftAge, itemChatRoomGroupChatLeftGender,
          itemChatRoomGroupChatLeftGenderAndAge, itemInviteView, leftIconAvatar,
          leftLayoutSuperAccountIcon, nobleIcon, textDate);
    }
    // id is the last value assigned before the break, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
