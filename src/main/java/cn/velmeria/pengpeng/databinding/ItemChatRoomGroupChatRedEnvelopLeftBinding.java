/*
 * Binds the left-hand red-envelope chat bubble, whose ConstraintLayout root is also exposed as the
 * bubble field, plus six child views found by id. inflate creates the layout and passes its root
 * to bind; bind can also be called on an already inflated root. The six lookups run in a fixed
 * order, and the first miss makes bind throw with that view's resource name. On success, every
 * field is a non-null final reference.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemChatRoomGroupChatRedEnvelopLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout distributeGiftBubbleLeft;

  @NonNull
  public final TextView giftClickText;

  @NonNull
  public final WebImageProxyView giftImageLeft;

  @NonNull
  public final LinearLayout llTopParent;

  @NonNull
  public final WebImageProxyView messageGiftPacketBubbleCoverBg;

  @NonNull
  public final TextView postscriptLeft;

  @NonNull
  public final TextView tvRedHint;

  /**
   * Private; bind is the only caller, and it passes only views it has already checked for null.
   */
  private ItemChatRoomGroupChatRedEnvelopLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout distributeGiftBubbleLeft, @NonNull TextView giftClickText,
      @NonNull WebImageProxyView giftImageLeft, @NonNull LinearLayout llTopParent,
      @NonNull WebImageProxyView messageGiftPacketBubbleCoverBg, @NonNull TextView postscriptLeft,
      @NonNull TextView tvRedHint) {
    this.rootView = rootView;
    this.distributeGiftBubbleLeft = distributeGiftBubbleLeft;
    this.giftClickText = giftClickText;
    this.giftImageLeft = giftImageLeft;
    this.llTopParent = llTopParent;
    this.messageGiftPacketBubbleCoverBg = messageGiftPacketBubbleCoverBg;
    this.postscriptLeft = postscriptLeft;
    this.tvRedHint = tvRedHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomGroupChatRedEnvelopLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent available to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomGroupChatRedEnvelopLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment is done on the next lines so that bind
    // still receives the inflated root.
    View root = inflater.inflate(R.layout.item_chat_room_group_chat_red_envelop_left, parent, false);
    if (attachToParent) {
      // attachToParent must not be true with a null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomGroupChatRedEnvelopLeftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bubble is the root itself, not a child, so there is no null check here. A root of
      // another type throws ClassCastException.
      ConstraintLayout distributeGiftBubbleLeft = (ConstraintLayout) rootView;

      // gift_click_text, gift_image_left and postscript_left are the same id constants the
      // gift-packet bindings use. Lookup stays inside this root's tree, so it resolves to this
      // layout's views.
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

      // Two of the ids here use camelCase names, llTopParent and tvRedHint, so those are the exact
      // forms to use when editing the layout.
      id = R.id.llTopParent;
      LinearLayout llTopParent = ViewBindings.findChildViewById(rootView, id);
      if (llTopParent == null) {
        break missingId;
      }

      // If only the cover background is missing, the first three checks pass, id now holds the
      // cover id, and the error names it.
      id = R.id.message_gift_packet_bubble_cover_bg;
      WebImageProxyView messageGiftPacketBubbleCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (messageGiftPacketBubbleCoverBg == null) {
        break missingId;
      }

      id = R.id.postscript_left;
      TextView postscriptLeft = ViewBindings.findChildViewById(rootView, id);
      if (postscriptLeft == null) {
        break missingId;
      }

      id = R.id.tvRedHint;
      TextView tvRedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedHint == null) {
        break missingId;
      }

      return new ItemChatRoomGroupChatRedEnvelopLeftBinding((ConstraintLayout) rootView,
          distributeGiftBubbleLeft, giftClickText, giftImageLeft, llTopParent,
          messageGiftPacketBubbleCoverBg, postscriptLeft, tvRedHint);
    }
    // The numeric id is converted to its resource name before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
