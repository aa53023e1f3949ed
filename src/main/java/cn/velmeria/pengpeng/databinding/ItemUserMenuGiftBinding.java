/*
 * Binds the item_user_menu_gift layout, whose root is a LinearLayout, to two text views and a web
 * image view. inflate creates the tree and passes its root to bind. bind finds each child by id,
 * then either returns the binding or throws naming the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemUserMenuGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatRoomGiftCoin;

  @NonNull
  public final WebImageProxyView chatRoomGiftIcon;

  @NonNull
  public final TextView chatRoomGiftName;

  /**
   * Called only from bind after all three lookups succeed.
   */
  private ItemUserMenuGiftBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatRoomGiftCoin, @NonNull WebImageProxyView chatRoomGiftIcon,
      @NonNull TextView chatRoomGiftName) {
    this.rootView = rootView;
    this.chatRoomGiftCoin = chatRoomGiftCoin;
    this.chatRoomGiftIcon = chatRoomGiftIcon;
    this.chatRoomGiftName = chatRoomGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMenuGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMenuGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_menu_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMenuGiftBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Snake-case ids map to camelCase fields, for example chat_room_gift_coin to chatRoomGiftCoin.
    // A null result breaks out with id left on the missing view.
    missingId: {
      id = R.id.chat_room_gift_coin;
      TextView chatRoomGiftCoin = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftCoin == null) {
        break missingId;
      }

      id = R.id.chat_room_gift_icon;
      WebImageProxyView chatRoomGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_gift_name;
      TextView chatRoomGiftName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemUserMenuGiftBinding((LinearLayout) rootView, chatRoomGiftCoin, chatRoomGiftIcon,
          chatRoomGiftName);
    }
    // For example, if chat_room_gift_icon is absent, the message ends with
    // package:id/chat_room_gift_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
