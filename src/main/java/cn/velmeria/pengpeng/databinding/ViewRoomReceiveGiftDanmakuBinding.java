/*
 * Binds the received-gift danmaku layout, whose views are inflated straight into a caller-supplied
 * parent that then serves as the binding's root. It exposes a content layout and a danmaku view.
 * It also exposes a gift block with its name, image and tip text, and giver and receiver blocks,
 * each with an avatar and a name. bind looks up all twelve views by id in a fixed order inside one
 * labelled block and stops at the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.danmaku.DanmakuView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ViewRoomReceiveGiftDanmakuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Filled from the view with id danmaku_view_for_family_war, whose name differs from this
   * field's.
   */
  @NonNull
  public final DanmakuView danmakuViewForObvaNor;

  @NonNull
  public final RelativeLayout giftContentLayout;

  /**
   * The giver and receiver avatars share the CircleWebImageProxyView type, while giftView uses
   * WebImageProxyView.
   */
  @NonNull
  public final CircleWebImageProxyView giftGiverAvatar;

  @NonNull
  public final TextView giftGiverName;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final CircleWebImageProxyView giftReceiverAvatar;

  @NonNull
  public final TextView giftReceiverName;

  @NonNull
  public final TextView giftSengTips;

  @NonNull
  public final WebImageProxyView giftView;

  @NonNull
  public final RelativeLayout giverLayout;

  @NonNull
  public final RelativeLayout receiverLayout;

  private ViewRoomReceiveGiftDanmakuBinding(@NonNull View rootView,
      @NonNull RelativeLayout contentLayout, @NonNull DanmakuView danmakuViewForObvaNor,
      @NonNull RelativeLayout giftContentLayout, @NonNull CircleWebImageProxyView giftGiverAvatar,
      @NonNull TextView giftGiverName, @NonNull TextView giftName,
      @NonNull CircleWebImageProxyView giftReceiverAvatar, @NonNull TextView giftReceiverName,
      @NonNull TextView giftSengTips, @NonNull WebImageProxyView giftView,
      @NonNull RelativeLayout giverLayout, @NonNull RelativeLayout receiverLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.danmakuViewForObvaNor = danmakuViewForObvaNor;
    this.giftContentLayout = giftContentLayout;
    this.giftGiverAvatar = giftGiverAvatar;
    this.giftGiverName = giftGiverName;
    this.giftName = giftName;
    this.giftReceiverAvatar = giftReceiverAvatar;
    this.giftReceiverName = giftReceiverName;
    this.giftSengTips = giftSengTips;
    this.giftView = giftView;
    this.giverLayout = giverLayout;
    this.receiverLayout = receiverLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomReceiveGiftDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root of the binding, so a null parent is rejected before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this two-argument inflate attaches the new views to parent, and
    // bind then searches parent rather than a separate layout root.
    inflater.inflate(R.layout.view_room_receive_gift_danmaku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomReceiveGiftDanmakuBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.danmaku_view_for_family_war;
      DanmakuView danmakuViewForObvaNor = ViewBindings.findChildViewById(rootView, id);
      if (danmakuViewForObvaNor == null) {
        break missingId;
      }

      id = R.id.gift_content_layout;
      RelativeLayout giftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftContentLayout == null) {
        break missingId;
      }

      id = R.id.gift_giver_avatar;
      CircleWebImageProxyView giftGiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftGiverAvatar == null) {
        break missingId;
      }

      id = R.id.gift_giver_name;
      TextView giftGiverName = ViewBindings.findChildViewById(rootView, id);
      if (giftGiverName == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_receiver_avatar;
      CircleWebImageProxyView giftReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.gift_receiver_name;
      TextView giftReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (giftReceiverName == null) {
        break missingId;
      }

      id = R.id.gift_seng_tips;
      TextView giftSengTips = ViewBindings.findChildViewById(rootView, id);
      if (giftSengTips == null) {
        break missingId;
      }

      id = R.id.gift_view;
      WebImageProxyView giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      // The giver and receiver layouts are checked last. If, say, gift_view and giver_layout were
      // both absent, the error would name gift_view.
      id = R.id.giver_layout;
      RelativeLayout giverLayout = ViewBindings.findChildViewById(rootView, id);
      if (giverLayout == null) {
        break missingId;
      }

      id = R.id.receiver_layout;
      RelativeLayout receiverLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; rootView is kept as the root and returned by
      // getRoot.
      return new ViewRoomReceiveGiftDanmakuBinding(rootView, contentLayout, danmakuViewForObvaNor,
          giftContentLayout, giftGiverAvatar, giftGiverName, giftName, giftReceiverAvatar,
          giftReceiverName, giftSengTips, giftView, giverLayout, receiverLayout);
    }
    // getResourceName gives the full name for the missing id, which becomes the text of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
