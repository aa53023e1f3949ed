/*
 * Binds the six child views of item_chat_room_daodao_gift_notify to typed fields. The inflate
 * overloads build the layout and give its root to bind. bind searches for each child by ID in
 * declaration order and, on the first miss, throws with that ID's resource name; otherwise it
 * passes all six children and the RelativeLayout root to the private constructor. The fields are
 * final, so a binding always describes the one view tree it was built from.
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

public final class ItemChatRoomDaodaoGiftNotifyBinding implements ViewBinding {
  /**
   * The root that bind received, returned by getRoot; the six public fields are found among its
   * descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView, unlike the flower and pet avatar fields, which use the image.view types.
   */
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
   * Private, so instances are made only by bind, after each argument has passed its null check.
   */
  private ItemChatRoomDaodaoGiftNotifyBinding(@NonNull RelativeLayout rootView,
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
  public static ItemChatRoomDaodaoGiftNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomDaodaoGiftNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so inflate returns this layout's root, not parent; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_chat_room_daodao_gift_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomDaodaoGiftNotifyBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // id is updated before each search, so if both the pet avatar and gift_rl are absent, the
    // exception names item_chat_room_daodao_gift_pet_avatar, the earlier of the two, and the later
    // search never runs.
    missingId: {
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
      // The generic lookup result is cast to LinearLayout on assignment, so a view of another
      // class under this ID throws ClassCastException rather than being reported as missing.
      LinearLayout itemChatRoomDaodaoGiftRl = ViewBindings.findChildViewById(rootView, id);
      if (itemChatRoomDaodaoGiftRl == null) {
        break missingId;
      }

      // The root cast runs last, after all six children are found.
      return new ItemChatRoomDaodaoGiftNotifyBinding((RelativeLayout) rootView,
          itemChatRoomDaodaoGiftCntIv, itemChatRoomDaodaoGiftNotifyFlower,
          itemChatRoomDaodaoGiftNotifyPrefix, itemChatRoomDaodaoGiftNotifySuffix,
          itemChatRoomDaodaoGiftPetAvatar, itemChatRoomDaodaoGiftRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so callers that handle a bad layout must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
