/*
 * Binds the left-hand gift-packet chat bubble, whose root LinearLayout doubles as the bubble
 * field, plus four child views. inflate builds the layout and hands the root to bind, or bind can
 * be called on an existing root. bind returns a complete binding or throws, naming the first
 * missing id.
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

public final class ItemChatRoomGroupChatGiftPacketLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout distributeGiftBubbleLeft;

  @NonNull
  public final TextView giftClickText;

  @NonNull
  public final WebImageProxyView giftImageLeft;

  @NonNull
  public final TextView postscriptLeft;

  @NonNull
  public final TextView tvClickOnce;

  /**
   * Private, so bind is the only way to build one; fields are final and set once.
   */
  private ItemChatRoomGroupChatGiftPacketLeftBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout distributeGiftBubbleLeft, @NonNull TextView giftClickText,
      @NonNull WebImageProxyView giftImageLeft, @NonNull TextView postscriptLeft,
      @NonNull TextView tvClickOnce) {
    this.rootView = rootView;
    this.distributeGiftBubbleLeft = distributeGiftBubbleLeft;
    this.giftClickText = giftClickText;
    this.giftImageLeft = giftImageLeft;
    this.postscriptLeft = postscriptLeft;
    this.tvClickOnce = tvClickOnce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomGroupChatGiftPacketLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomGroupChatGiftPacketLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by hand below, so that bind always gets the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_chat_room_group_chat_gift_packet_left, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomGroupChatGiftPacketLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup here: the bubble is the root itself, so this field and getRoot return the same
      // object. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout distributeGiftBubbleLeft = (LinearLayout) rootView;

      // id is updated before each lookup so the throw below can name whichever view was not found.
      // Checks run in field order, and the first miss stops the search.
      id = R.id.gift_click_text;
      TextView giftClickText = ViewBindings.findChildViewById(rootView, id);
      if (giftClickText == null) {
        break missingId;
      }

      id = R.id.gift_image_left;
      WebImageProxyView giftImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftImageLeft == null) {
        break missingId;
      }

      id = R.id.postscript_left;
      TextView postscriptLeft = ViewBindings.findChildViewById(rootView, id);
      if (postscriptLeft == null) {
        break missingId;
      }

      id = R.id.tv_click_once;
      TextView tvClickOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvClickOnce == null) {
        break missingId;
      }

      return new ItemChatRoomGroupChatGiftPacketLeftBinding((LinearLayout) rootView,
          distributeGiftBubbleLeft, giftClickText, giftImageLeft, postscriptLeft, tvClickOnce);
    }
    // Resolves the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
