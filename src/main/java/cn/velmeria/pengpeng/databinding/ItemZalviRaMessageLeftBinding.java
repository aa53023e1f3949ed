/*
 * Gives typed access to the item_chat_hall_message_left layout, whose RelativeLayout root has
 * thirteen required descendants. The inflate overloads build the tree, optionally add it to a
 * parent, and pass the root to bind. bind looks up each descendant by id in a fixed order. It
 * returns a binding holding all of them, or throws naming the first id that is missing. Callers
 * fill a left-side message row by writing to these final fields.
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

import image.view.CircleWebImageProxyView;

import message.widget.MessageLeftLayout;
import message.widget.MessageShareLinkView;

/**
 * The class name and the layout it inflates differ in wording; the R.layout constant in inflate is
 * what ties them together.
 */
public final class ItemZalviRaMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftAge;

  /**
   * Declared as CircleWebImageProxyView; the view under this id must be of that class, or the
   * typed lookup in bind fails.
   */
  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftCharm;

  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftCharmLayout;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftDate;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftGender;

  /**
   * Looked up separately from the gender and age views, which bind also resolves directly from the
   * root, so all three are available whatever their nesting.
   */
  @NonNull
  public final LinearLayout itemChatRoomGroupChatLeftGenderAndAge;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftName;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOnline;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftSuperAccountIcon;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftWealth;

  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  @NonNull
  public final MessageShareLinkView leftMessageShare;

  /**
   * Private and reached only from bind, after all thirteen views have been found, so each field is
   * guaranteed non-null.
   */
  private ItemZalviRaMessageLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemChatRoomGroupChatLeftAge,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar,
      @NonNull ImageView itemChatRoomGroupChatLeftCharm,
      @NonNull LinearLayout itemChatRoomGroupChatLeftCharmLayout,
      @NonNull TextView itemChatRoomGroupChatLeftDate,
      @NonNull ImageView itemChatRoomGroupChatLeftGender,
      @NonNull LinearLayout itemChatRoomGroupChatLeftGenderAndAge,
      @NonNull TextView itemChatRoomGroupChatLeftName,
      @NonNull ImageView itemChatRoomGroupChatLeftOnline,
      @NonNull ImageView itemChatRoomGroupChatLeftSuperAccountIcon,
      @NonNull ImageView itemChatRoomGroupChatLeftWealth,
      @NonNull MessageLeftLayout leftMessageLayout,
      @NonNull MessageShareLinkView leftMessageShare) {
    this.rootView = rootView;
    this.itemChatRoomGroupChatLeftAge = itemChatRoomGroupChatLeftAge;
    this.itemChatRoomGroupChatLeftAvatar = itemChatRoomGroupChatLeftAvatar;
    this.itemChatRoomGroupChatLeftCharm = itemChatRoomGroupChatLeftCharm;
    this.itemChatRoomGroupChatLeftCharmLayout = itemChatRoomGroupChatLeftCharmLayout;
    this.itemChatRoomGroupChatLeftDate = itemChatRoomGroupChatLeftDate;
    this.itemChatRoomGroupChatLeftGender = itemChatRoomGroupChatLeftGender;
    this.itemChatRoomGroupChatLeftGenderAndAge = itemChatRoomGroupChatLeftGenderAndAge;
    this.itemChatRoomGroupChatLeftName = itemChatRoomGroupChatLeftName;
    this.itemChatRoomGroupChatLeftOnline = itemChatRoomGroupChatLeftOnline;
    this.itemChatRoomGroupChatLeftSuperAccountIcon = itemChatRoomGroupChatLeftSuperAccountIcon;
    this.itemChatRoomGroupChatLeftWealth = itemChatRoomGroupChatLeftWealth;
    this.leftMessageLayout = leftMessageLayout;
    this.leftMessageShare = leftMessageShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed as RelativeLayout rather than View, so callers can use RelativeLayout methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static ItemZalviRaMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no parent-based layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalviRaMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater while passing false builds layout params from the parent
    // without attaching; attaching happens just below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_hall_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalviRaMessageLeftBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves its id in "id" for the error message.
    int id;
    // Each id is searched from the root itself, not from the view found before it, so these
    // lookups do not depend on how the views nest.
    missingId: {
      id = R.id.item_chat_room_group_chat_left_age;
      // findChildViewById is generic, so the declared local type drives an unchecked cast; a view
      // of another class under this id throws ClassCastException at this assignment rather than
      // leading to the missing-view path.
      TextView itemChatRoomGroupChatLeftAge = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftAge == null) {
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

      id = R.id.item_chat_room_group_chat_left_name;
      TextView itemChatRoomGroupChatLeftName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftName == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_left_online;
      ImageView itemChatRoomGroupChatLeftOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatLeftOnline == null) {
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

      // The last two lookups fetch custom message widgets; like the views above, they are
      // required, and a layout without them fails to bind.
      id = R.id.left_message_layout;
      MessageLeftLayout leftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayout == null) {
        break missingId;
      }

      id = R.id.left_message_share;
      MessageShareLinkView leftMessageShare = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageShare == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another type fails here with a
      // ClassCastException.
      return new ItemZalviRaMessageLeftBinding((RelativeLayout) rootView,
          itemChatRoomGroupChatLeftAge, itemChatRoomGroupChatLeftAvatar,
          itemChatRoomGroupChatLeftCharm, itemChatRoomGroupChatLeftCharmLayout,
          itemChatRoomGroupChatLeftDate, itemChatRoomGroupChatLeftGender,
          itemChatRoomGroupChatLeftGenderAndAge, itemChatRoomGroupChatLeftName,
          itemChatRoomGroupChatLeftOnline, itemChatRoomGroupChatLeftSuperAccountIcon,
          itemChatRoomGroupChatLeftWealth, leftMessageLayout, leftMessageShare);
    }
    // Reached only by a break. If, for example, only the wealth icon is absent, id holds
    // item_chat_room_group_chat_left_wealth, because every earlier lookup succeeded and the later
    // ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
