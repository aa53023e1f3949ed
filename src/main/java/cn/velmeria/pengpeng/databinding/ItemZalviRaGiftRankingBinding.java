/*
 * Gives typed access to the item_chat_hall_gift_ranking layout, whose root is a RelativeLayout
 * with eight required descendants. The inflate overloads create the tree and hand its root to
 * bind. bind checks the descendants in a fixed order and either builds a binding holding all of
 * them or throws, naming the first id that is absent. A binding refers to exactly one inflated
 * tree, and its fields never change after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * The class name and the layout it inflates differ in wording; the link between them is the
 * R.layout constant used in inflate.
 */
public final class ItemZalviRaGiftRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatRoomAllGiftBtn;

  @NonNull
  public final WebImageProxyView chatRoomAllGiftImg;

  @NonNull
  public final TextView chatRoomAllGiveTxt;

  @NonNull
  public final WebImageProxyView chatRoomAllReviceIcon;

  @NonNull
  public final WebImageProxyView chatRoomAllSendIcon;

  @NonNull
  public final TextView giftCount;

  /**
   * Found among the root's descendants, so it is a separate RelativeLayout from rootView even
   * though both have the same type.
   */
  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final TextView textDate;

  /**
   * Only bind constructs this, and only after all eight lookups returned non-null views, which is
   * why every field can be marked NonNull.
   */
  private ItemZalviRaGiftRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatRoomAllGiftBtn, @NonNull WebImageProxyView chatRoomAllGiftImg,
      @NonNull TextView chatRoomAllGiveTxt, @NonNull WebImageProxyView chatRoomAllReviceIcon,
      @NonNull WebImageProxyView chatRoomAllSendIcon, @NonNull TextView giftCount,
      @NonNull RelativeLayout rlGift, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.chatRoomAllGiftBtn = chatRoomAllGiftBtn;
    this.chatRoomAllGiftImg = chatRoomAllGiftImg;
    this.chatRoomAllGiveTxt = chatRoomAllGiveTxt;
    this.chatRoomAllReviceIcon = chatRoomAllReviceIcon;
    this.chatRoomAllSendIcon = chatRoomAllSendIcon;
    this.giftCount = giftCount;
    this.rlGift = rlGift;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance passed to the constructor, so layout changes made through it show
    // in every field's tree.
    return rootView;
  }

  @NonNull
  public static ItemZalviRaGiftRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is neither given parent-based layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZalviRaGiftRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params; attaching stays a separate addView call,
    // which is reached only when attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_hall_gift_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZalviRaGiftRankingBinding bind(@NonNull View rootView) {
    // The first child that is missing leaves its id in "id" for the error message.
    int id;
    // Order matters only for the error message: with chat_room_all_gift_img and gift_count both
    // absent, the exception names chat_room_all_gift_img, the earlier lookup.
    missingId: {
      id = R.id.chat_room_all_gift_btn;
      TextView chatRoomAllGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomAllGiftBtn == null) {
        break missingId;
      }

      id = R.id.chat_room_all_gift_img;
      WebImageProxyView chatRoomAllGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomAllGiftImg == null) {
        break missingId;
      }

      id = R.id.chat_room_all_give_txt;
      TextView chatRoomAllGiveTxt = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomAllGiveTxt == null) {
        break missingId;
      }

      id = R.id.chat_room_all_revice_icon;
      WebImageProxyView chatRoomAllReviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomAllReviceIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_all_send_icon;
      WebImageProxyView chatRoomAllSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomAllSendIcon == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new ItemZalviRaGiftRankingBinding((RelativeLayout) rootView, chatRoomAllGiftBtn,
          chatRoomAllGiftImg, chatRoomAllGiveTxt, chatRoomAllReviceIcon, chatRoomAllSendIcon,
          giftCount, rlGift, textDate);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
