/*
 * Wraps one inflated chat-room gift notice row and keeps typed references to its six required
 * child views. A caller either calls inflate, which inflates the layout and passes the root to
 * bind, or calls bind directly on a root it already has. bind looks up each view by id. It either
 * returns a binding with every field set or throws, naming the first id it could not find. The
 * fields are final and set once, so one binding holds one row's views for that row's lifetime.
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
import image.view.WebImageProxyView;

/**
 * Instances come only from bind, because the constructor is private, so each public field is
 * non-null by the time a caller can reach it.
 */
public final class ItemChatRoomGameGiftNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemChatRoomDaodaoGiftCntIv;

  @NonNull
  public final WebImageProxyView itemChatRoomDaodaoGiftNotifyFlower;

  @NonNull
  public final TextView itemChatRoomDaodaoGiftNotifyPrefix;

  @NonNull
  public final TextView itemChatRoomDaodaoGiftNotifySuffix;

  @NonNull
  public final CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar;

  @NonNull
  public final LinearLayout itemChatRoomDaodaoGiftRl;

  /**
   * Stores what bind found without checking anything itself; the null checks happen in bind before
   * this runs.
   */
  private ItemChatRoomGameGiftNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemChatRoomDaodaoGiftCntIv,
      @NonNull WebImageProxyView itemChatRoomDaodaoGiftNotifyFlower,
      @NonNull TextView itemChatRoomDaodaoGiftNotifyPrefix,
      @NonNull TextView itemChatRoomDaodaoGiftNotifySuffix,
      @NonNull CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar,
      @NonNull LinearLayout itemChatRoomDaodaoGiftRl) {
    this.rootView = rootView;
    this.itemChatRoomDaodaoGiftCntIv = itemChatRoomDaodaoGiftCntIv;
    this.itemChatRoomDaodaoGiftNotifyFlower = itemChatRoomDaodaoGiftNotifyFlower;
    this.itemChatRoomDaodaoGiftNotifyPrefix = itemChatRoomDaodaoGiftNotifyPrefix;
    this.itemChatRoomDaodaoGiftNotifySuffix = itemChatRoomDaodaoGiftNotifySuffix;
    this.itemChatRoomDaodaoGiftPetAvatar = itemChatRoomDaodaoGiftPetAvatar;
    this.itemChatRoomDaodaoGiftRl = itemChatRoomDaodaoGiftRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomGameGiftNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attach gives back a root that has no parent and no layout
    // params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomGameGiftNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With attach true, LayoutInflater returns the
    // parent instead of the new row, and bind would then search the wrong view. The parent is
    // still passed so the inflater can build layout params for the root.
    View root = inflater.inflate(R.layout.item_chat_room_game_gift_notify, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomGameGiftNotifyBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the return and goes straight to the throw below; a
    // run where every view is found never leaves the block normally.
    missingId: {
      // Lookups run in a fixed order, and the first miss wins. If only the flower view is absent,
      // the count icon is found, id then moves to the flower id, the check breaks, and the error
      // names the flower.
      id = R.id.item_chat_room_daodao_gift_cnt_iv;
      ImageView itemChatRoomDaodaoGiftCntIv = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftCntIv == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_notify_flower;
      WebImageProxyView itemChatRoomDaodaoGiftNotifyFlower = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftNotifyFlower == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_notify_prefix;
      TextView itemChatRoomDaodaoGiftNotifyPrefix = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftNotifyPrefix == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_notify_suffix;
      TextView itemChatRoomDaodaoGiftNotifySuffix = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftNotifySuffix == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_pet_avatar;
      CircleWebImageProxyView itemChatRoomDaodaoGiftPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftPetAvatar == null) {
        break missingId;
      }

      id = R.id.item_chat_room_daodao_gift_rl;
      LinearLayout itemChatRoomDaodaoGiftRl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftRl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root is some other type throws
      // ClassCastException even when all six children are present.
      return new ItemChatRoomGameGiftNotifyBinding((RelativeLayout) rootView,
          itemChatRoomDaodaoGiftCntIv, itemChatRoomDaodaoGiftNotifyFlower,
          itemChatRoomDaodaoGiftNotifyPrefix, itemChatRoomDaodaoGiftNotifySuffix,
          itemChatRoomDaodaoGiftPetAvatar, itemChatRoomDaodaoGiftRl);
    }
    // Turns the numeric id into its full resource name for the message; this itself throws if the
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
