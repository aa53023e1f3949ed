/*
 * Binds the views of the public room gift animation layer to typed fields, using the same
 * inflate-then-bind path. Both inflate overloads end in bind, which looks up eight required child
 * ids in order. It throws a NullPointerException naming the first id it cannot find. The root
 * RelativeLayout is held twice, as the private rootView and as publicRoomGiftRoot.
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

public final class UiPublicRoomGiftAnimLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view whose id is chat_hall_gift_receive_icon. The field name does not match
   * the id, so search the layout for that id, not for the field name.
   */
  @NonNull
  public final CircleWebImageProxyView zalviRaGiftReceiveIcon;

  /**
   * Likewise bound to the id chat_hall_gift_send_icon rather than to an id matching the field
   * name.
   */
  @NonNull
  public final CircleWebImageProxyView zalviRaGiftSendIcon;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView publicRoomGiftAnimRayBg;

  @NonNull
  public final LinearLayout publicRoomGiftBg;

  @NonNull
  public final WebImageProxyView publicRoomGiftImg;

  @NonNull
  public final TextView publicRoomGiftIntoRoom;

  /**
   * Same object as rootView. No child lookup backs it.
   */
  @NonNull
  public final RelativeLayout publicRoomGiftRoot;

  @NonNull
  public final TextView publicRoomName;

  private UiPublicRoomGiftAnimLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView zalviRaGiftReceiveIcon,
      @NonNull CircleWebImageProxyView zalviRaGiftSendIcon, @NonNull LinearLayout iconLayout,
      @NonNull ImageView publicRoomGiftAnimRayBg, @NonNull LinearLayout publicRoomGiftBg,
      @NonNull WebImageProxyView publicRoomGiftImg, @NonNull TextView publicRoomGiftIntoRoom,
      @NonNull RelativeLayout publicRoomGiftRoot, @NonNull TextView publicRoomName) {
    this.rootView = rootView;
    this.zalviRaGiftReceiveIcon = zalviRaGiftReceiveIcon;
    this.zalviRaGiftSendIcon = zalviRaGiftSendIcon;
    this.iconLayout = iconLayout;
    this.publicRoomGiftAnimRayBg = publicRoomGiftAnimRayBg;
    this.publicRoomGiftBg = publicRoomGiftBg;
    this.publicRoomGiftImg = publicRoomGiftImg;
    this.publicRoomGiftIntoRoom = publicRoomGiftIntoRoom;
    this.publicRoomGiftRoot = publicRoomGiftRoot;
    this.publicRoomName = publicRoomName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPublicRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPublicRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets parent supply LayoutParams during
    // inflation. The view is attached only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.ui_public_room_gift_anim_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPublicRoomGiftAnimLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so
    // control lands on the throw below.
    missingId: {
      id = R.id.chat_hall_gift_receive_icon;
      CircleWebImageProxyView zalviRaGiftReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (zalviRaGiftReceiveIcon == null) {
        break missingId;
      }

      id = R.id.chat_hall_gift_send_icon;
      CircleWebImageProxyView zalviRaGiftSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (zalviRaGiftSendIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.public_room_gift_anim_ray_bg;
      ImageView publicRoomGiftAnimRayBg = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomGiftAnimRayBg == null) {
        break missingId;
      }

      id = R.id.public_room_gift_bg;
      LinearLayout publicRoomGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomGiftBg == null) {
        break missingId;
      }

      id = R.id.public_room_gift_img;
      WebImageProxyView publicRoomGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomGiftImg == null) {
        break missingId;
      }

      id = R.id.public_room_gift_into_room;
      TextView publicRoomGiftIntoRoom = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomGiftIntoRoom == null) {
        break missingId;
      }

      // The root itself serves as publicRoomGiftRoot. This cast fails with a ClassCastException if
      // the view passed in is not a RelativeLayout, and it does so before public_roomName is
      // checked.
      RelativeLayout publicRoomGiftRoot = (RelativeLayout) rootView;

      id = R.id.public_roomName;
      TextView publicRoomName = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomName == null) {
        break missingId;
      }

      // Repeats the cast made above, so the private root and publicRoomGiftRoot receive the same
      // instance.
      return new UiPublicRoomGiftAnimLayerBinding((RelativeLayout) rootView,
          zalviRaGiftReceiveIcon, zalviRaGiftSendIcon, iconLayout, publicRoomGiftAnimRayBg,
          publicRoomGiftBg, publicRoomGiftImg, publicRoomGiftIntoRoom, publicRoomGiftRoot,
          publicRoomName);
    }
    // Example: if every view up to public_room_gift_into_room is present but public_roomName is
    // missing, id is R.id.public_roomName here and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
