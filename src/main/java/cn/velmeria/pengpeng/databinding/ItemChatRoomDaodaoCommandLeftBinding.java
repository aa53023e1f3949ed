/*
 * Binds the views of item_chat_room_daodao_command_left to typed fields. inflate creates the
 * layout and passes its root to bind, which looks up three children by ID and throws naming the
 * first one absent. A fourth field is filled with the root itself rather than with a child.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomDaodaoCommandLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  /**
   * Refers to the same object as rootView and getRoot(), not to a separate child view.
   */
  @NonNull
  public final RelativeLayout messageCommandGiftPacketBubbleLeft;

  @NonNull
  public final TextView myselfSendCommandSpreadGift;

  @NonNull
  public final TextView textCommand;

  private ItemChatRoomDaodaoCommandLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconView,
      @NonNull RelativeLayout messageCommandGiftPacketBubbleLeft,
      @NonNull TextView myselfSendCommandSpreadGift, @NonNull TextView textCommand) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageCommandGiftPacketBubbleLeft = messageCommandGiftPacketBubbleLeft;
    this.myselfSendCommandSpreadGift = myselfSendCommandSpreadGift;
    this.textCommand = textCommand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomDaodaoCommandLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoCommandLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned View is this layout's root, not parent;
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_command_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoCommandLeftBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is set before each search, so a break leaves it holding the first missing ID in the order
    // icon_view, myself_send_command_spread_gift, text_command.
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // There is no lookup here: this cast throws ClassCastException when the root is not a
      // RelativeLayout, and it runs after icon_view is found but before the other two searches.
      RelativeLayout messageCommandGiftPacketBubbleLeft = (RelativeLayout) rootView;

      id = R.id.myself_send_command_spread_gift;
      TextView myselfSendCommandSpreadGift = ViewBindings.findChildViewById(rootView, id);
      if (myselfSendCommandSpreadGift == null) {
        break missingId;
      }

      id = R.id.text_command;
      TextView textCommand = ViewBindings.findChildViewById(rootView, id);
      if (textCommand == null) {
        break missingId;
      }

      return new ItemChatRoomDaodaoCommandLeftBinding((RelativeLayout) rootView, iconView,
          messageCommandGiftPacketBubbleLeft, myselfSendCommandSpreadGift, textCommand);
    }
    // Resolves the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
