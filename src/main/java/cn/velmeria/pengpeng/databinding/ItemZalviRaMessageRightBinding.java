/*
 * Gives typed access to the item_chat_hall_message_right layout, whose LinearLayout root has seven
 * required descendants. inflate creates the tree and passes its root to bind. bind resolves each
 * descendant by id in a fixed order and returns a binding holding them all, or throws naming the
 * first id it could not find. The fields are final, so one binding serves a single inflated tree
 * for its whole life.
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

import message.widget.MessageRightLayout;
import message.widget.MessageShareLinkView;

/**
 * The class name and the layout it inflates differ in wording; the R.layout constant in inflate is
 * what links them.
 */
public final class ItemZalviRaMessageRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout inside a LinearLayout root; it is a descendant, not the root, because the
   * lookup skips the root itself.
   */
  @NonNull
  public final RelativeLayout avatarContent;

  /**
   * Declared as CircleWebImageProxyView; the view under this id must be of that class, or the
   * typed lookup in bind fails.
   */
  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatRightAvatar;

  @NonNull
  public final TextView itemChatRoomGroupChatRightDate;

  @NonNull
  public final TextView itemChatRoomGroupChatRightState;

  @NonNull
  public final ImageView itemChatRoomGroupChatRightSuperAccountIcon;

  @NonNull
  public final MessageRightLayout rightMessageLayout;

  @NonNull
  public final MessageShareLinkView rightMessageShare;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemZalviRaMessageRightBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarContent,
      @NonNull CircleWebImageProxyView itemChatRoomGroupChatRightAvatar,
      @NonNull TextView itemChatRoomGroupChatRightDate,
      @NonNull TextView itemChatRoomGroupChatRightState,
      @NonNull ImageView itemChatRoomGroupChatRightSuperAccountIcon,
      @NonNull MessageRightLayout rightMessageLayout,
      @NonNull MessageShareLinkView rightMessageShare) {
    this.rootView = rootView;
    this.avatarContent = avatarContent;
    this.itemChatRoomGroupChatRightAvatar = itemChatRoomGroupChatRightAvatar;
    this.itemChatRoomGroupChatRightDate = itemChatRoomGroupChatRightDate;
    this.itemChatRoomGroupChatRightState = itemChatRoomGroupChatRightState;
    this.itemChatRoomGroupChatRightSuperAccountIcon = itemChatRoomGroupChatRightSuperAccountIcon;
    this.rightMessageLayout = rightMessageLayout;
    this.rightMessageShare = rightMessageShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZalviRaMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root gets no parent-based layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalviRaMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the addView below does the attaching,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_hall_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalviRaMessageRightBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves its id in "id" for the error message.
    int id;
    // The lookup order decides the error text: if the date and share views are both absent, the
    // exception names item_chat_room_group_chat_right_date, the earlier lookup.
    missingId: {
      id = R.id.avatar_content;
      RelativeLayout avatarContent = ViewBindings.findChildViewById(rootView, id);
      if (avatarContent == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_avatar;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than reaching the missing-view path.
      CircleWebImageProxyView itemChatRoomGroupChatRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_group_chat_right_date;
      TextView itemChatRoomGroupChatRightDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomGroupChatRightDate == null) {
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

      id = R.id.right_message_layout;
      MessageRightLayout rightMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageLayout == null) {
        break missingId;
      }

      id = R.id.right_message_share;
      MessageShareLinkView rightMessageShare = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageShare == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with a
      // ClassCastException.
      return new ItemZalviRaMessageRightBinding((LinearLayout) rootView, avatarContent,
          itemChatRoomGroupChatRightAvatar, itemChatRoomGroupChatRightDate,
          itemChatRoomGroupChatRightState, itemChatRoomGroupChatRightSuperAccountIcon,
          rightMessageLayout, rightMessageShare);
    }
    // getResourceName turns the numeric id of the first missing view into its readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
