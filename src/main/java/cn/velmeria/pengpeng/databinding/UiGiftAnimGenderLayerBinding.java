/*
 * Binds the ui_gift_anim_gender_layer layout to typed references for two RelativeLayouts, a
 * WebImageProxyView, two CircleWebImageProxyViews and three TextViews. The layout has no root of
 * its own: inflate attaches the layout's views to the caller's container and then binds that
 * container, so getRoot returns the parent the caller supplied. bind can also be called directly
 * on a container that already holds these views.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiGiftAnimGenderLayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout giftBg;

  @NonNull
  public final RelativeLayout giftBoxBg;

  @NonNull
  public final WebImageProxyView giftName;

  @NonNull
  public final CircleWebImageProxyView giftReceiveReceiveIcon;

  @NonNull
  public final TextView giftReceiveReceiveName;

  @NonNull
  public final TextView giftSendCharm;

  @NonNull
  public final CircleWebImageProxyView giftSendSendIcon;

  @NonNull
  public final TextView giftSendSendName;

  /**
   * Private, so only bind creates instances, and only after all eight lookups succeed.
   */
  private UiGiftAnimGenderLayerBinding(@NonNull View rootView, @NonNull RelativeLayout giftBg,
      @NonNull RelativeLayout giftBoxBg, @NonNull WebImageProxyView giftName,
      @NonNull CircleWebImageProxyView giftReceiveReceiveIcon,
      @NonNull TextView giftReceiveReceiveName, @NonNull TextView giftSendCharm,
      @NonNull CircleWebImageProxyView giftSendSendIcon, @NonNull TextView giftSendSendName) {
    this.rootView = rootView;
    this.giftBg = giftBg;
    this.giftBoxBg = giftBoxBg;
    this.giftName = giftName;
    this.giftReceiveReceiveIcon = giftReceiveReceiveIcon;
    this.giftReceiveReceiveName = giftReceiveReceiveName;
    this.giftSendCharm = giftSendCharm;
    this.giftSendSendIcon = giftSendSendIcon;
    this.giftSendSendName = giftSendSendName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftAnimGenderLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the layout is inflated into parent and parent itself
    // becomes the root. Without a parent there is nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views end up under it, which is
    // why bind then searches parent.
    inflater.inflate(R.layout.ui_gift_anim_gender_layer, parent);
    return bind(parent);
  }

  @NonNull
  public static UiGiftAnimGenderLayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.gift_bg;
      RelativeLayout giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_box_bg;
      RelativeLayout giftBoxBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBoxBg == null) {
        break missingId;
      }

      id = R.id.gift_name;
      WebImageProxyView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_receive_receiveIcon;
      CircleWebImageProxyView giftReceiveReceiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftReceiveReceiveIcon == null) {
        break missingId;
      }

      id = R.id.gift_receive_receiveName;
      TextView giftReceiveReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (giftReceiveReceiveName == null) {
        break missingId;
      }

      id = R.id.gift_send_charm;
      TextView giftSendCharm = ViewBindings.findChildViewById(rootView, id);
      if (giftSendCharm == null) {
        break missingId;
      }

      id = R.id.gift_send_sendIcon;
      CircleWebImageProxyView giftSendSendIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftSendSendIcon == null) {
        break missingId;
      }

      id = R.id.gift_send_sendName;
      TextView giftSendSendName = ViewBindings.findChildViewById(rootView, id);
      if (giftSendSendName == null) {
        break missingId;
      }

      // rootView is passed as a plain View, so no cast is made and any container holding these ids
      // can be bound.
      return new UiGiftAnimGenderLayerBinding(rootView, giftBg, giftBoxBg, giftName,
          giftReceiveReceiveIcon, giftReceiveReceiveName, giftSendCharm, giftSendSendIcon,
          giftSendSendName);
    }
    // Reports the first id in lookup order that was not found. For example, gift_box_bg is
    // reported when gift_bg exists but gift_box_bg does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
