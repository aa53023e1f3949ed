/*
 * Binds the views of the ui_chat_room_distribute_red_envelop_result_head layout to typed final
 * fields. It shares most of its slots with the gift result binding in this document, but has no
 * distribute_gift_top_bg or distribute_gift_top_view and adds three cover views: an ImageView, an
 * SVGAImageView from the svgaplayer library and a WebImageProxyView. inflate inflates the layout
 * and passes the new root to bind, which looks up twenty-one child views by id in a fixed order
 * and returns a binding only if all are present. If any lookup fails, bind throws with the
 * resource name of the first missing id, and no binding is created.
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

import com.opensource.svgaplayer.SVGAImageView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiChatRoomDistributeRedEnvelopResultHeadBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the passed view to RelativeLayout, so the
   * layout's root must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView distributeFlowerAvatar;

  @NonNull
  public final TextView distributeFlowerGrabTip;

  @NonNull
  public final TextView distributeFlowerMessage;

  @NonNull
  public final TextView distributeFlowerReceiveTips;

  @NonNull
  public final LinearLayout distributeFlowerUserImageData;

  @NonNull
  public final TextView distributeFlowerUserName;

  @NonNull
  public final LinearLayout distributeGiftTopBg2;

  /**
   * Typed only as View, so using it as anything more specific needs a cast.
   */
  @NonNull
  public final View distributeGiftTopBgWhite;

  /**
   * Plain ImageView rather than one of the web image classes used by the other image slots.
   */
  @NonNull
  public final ImageView redEnvelopCoverHeaderIv;

  /**
   * The only slot typed from the svgaplayer library; the view under red_envelop_cover_svg_iv must
   * be of this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SVGAImageView redEnvelopCoverSvgIv;

  @NonNull
  public final WebImageProxyView redEnvelopCoverWiv;

  /**
   * First of five numbered image slots, roseImageView1 to roseImageView5, matched by their own ids
   * in bind.
   */
  @NonNull
  public final WebImageProxyView roseImageView1;

  @NonNull
  public final WebImageProxyView roseImageView2;

  @NonNull
  public final WebImageProxyView roseImageView3;

  @NonNull
  public final WebImageProxyView roseImageView4;

  @NonNull
  public final WebImageProxyView roseImageView5;

  /**
   * First of five numbered text slots, textItemGiftCount1 to textItemGiftCount5, the last views
   * bind looks up.
   */
  @NonNull
  public final TextView textItemGiftCount1;

  @NonNull
  public final TextView textItemGiftCount2;

  @NonNull
  public final TextView textItemGiftCount3;

  @NonNull
  public final TextView textItemGiftCount4;

  @NonNull
  public final TextView textItemGiftCount5;

  /**
   * Private, so only bind can create an instance; it receives views already checked for null and
   * stores them without further checks.
   */
  private UiChatRoomDistributeRedEnvelopResultHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView distributeFlowerAvatar,
      @NonNull TextView distributeFlowerGrabTip, @NonNull TextView distributeFlowerMessage,
      @NonNull TextView distributeFlowerReceiveTips,
      @NonNull LinearLayout distributeFlowerUserImageData,
      @NonNull TextView distributeFlowerUserName, @NonNull LinearLayout distributeGiftTopBg2,
      @NonNull View distributeGiftTopBgWhite, @NonNull ImageView redEnvelopCoverHeaderIv,
      @NonNull SVGAImageView redEnvelopCoverSvgIv,
      @NonNull WebImageProxyView redEnvelopCoverWiv, @NonNull WebImageProxyView roseImageView1,
      @NonNull WebImageProxyView roseImageView2, @NonNull WebImageProxyView roseImageView3,
      @NonNull WebImageProxyView roseImageView4, @NonNull WebImageProxyView roseImageView5,
      @NonNull TextView textItemGiftCount1, @NonNull TextView textItemGiftCount2,
      @NonNull TextView textItemGiftCount3, @NonNull TextView textItemGiftCount4,
      @NonNull TextView textItemGiftCount5) {
    this.rootView = rootView;
    this.distributeFlowerAvatar = distributeFlowerAvatar;
    this.distributeFlowerGrabTip = distributeFlowerGrabTip;
    this.distributeFlowerMessage = distributeFlowerMessage;
    this.distributeFlowerReceiveTips = distributeFlowerReceiveTips;
    this.distributeFlowerUserImageData = distributeFlowerUserImageData;
    this.distributeFlowerUserName = distributeFlowerUserName;
    this.distributeGiftTopBg2 = distributeGiftTopBg2;
    this.distributeGiftTopBgWhite = distributeGiftTopBgWhite;
    this.redEnvelopCoverHeaderIv = redEnvelopCoverHeaderIv;
    this.redEnvelopCoverSvgIv = redEnvelopCoverSvgIv;
    this.redEnvelopCoverWiv = redEnvelopCoverWiv;
    this.roseImageView1 = roseImageView1;
    this.roseImageView2 = roseImageView2;
    this.roseImageView3 = roseImageView3;
    this.roseImageView4 = roseImageView4;
    this.roseImageView5 = roseImageView5;
    this.textItemGiftCount1 = textItemGiftCount1;
    this.textItemGiftCount2 = textItemGiftCount2;
    this.textItemGiftCount3 = textItemGiftCount3;
    this.textItemGiftCount4 = textItemGiftCount4;
    this.textItemGiftCount5 = textItemGiftCount5;
  }

  /**
   * Returns the RelativeLayout that was passed to bind, the view callers attach or use as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams until some container adds it.
   */
  @NonNull
  public static UiChatRoomDistributeRedEnvelopResultHeadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomDistributeRedEnvelopResultHeadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so the returned view is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.ui_chat_room_distribute_red_envelop_result_head, parent,
        false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here; the
    // view is attached before bind runs, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from a layout with a RelativeLayout root and all twenty-one ids,
   * not only on views from inflate.
   */
  @NonNull
  public static UiChatRoomDistributeRedEnvelopResultHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skipping the constructor call and leaving id set
    // to the id that was not found.
    missingId: {
      id = R.id.distribute_flower_avatar;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and yields null when no view has the id.
      CircleWebImageProxyView distributeFlowerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerAvatar == null) {
        break missingId;
      }

      id = R.id.distribute_flower_grab_tip;
      TextView distributeFlowerGrabTip = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerGrabTip == null) {
        break missingId;
      }

      id = R.id.distribute_flower_message;
      TextView distributeFlowerMessage = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerMessage == null) {
        break missingId;
      }

      id = R.id.distribute_flower_receive_tips;
      TextView distributeFlowerReceiveTips = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerReceiveTips == null) {
        break missingId;
      }

      id = R.id.distribute_flower_user_image_data;
      LinearLayout distributeFlowerUserImageData = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerUserImageData == null) {
        break missingId;
      }

      id = R.id.distribute_flower_user_name;
      TextView distributeFlowerUserName = ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerUserName == null) {
        break missingId;
      }

      id = R.id.distribute_gift_top_bg2;
      LinearLayout distributeGiftTopBg2 = ViewBindings.findChildViewById(rootView, id);
      if (distributeGiftTopBg2 == null) {
        break missingId;
      }

      id = R.id.distribute_gift_top_bg_white;
      View distributeGiftTopBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (distributeGiftTopBgWhite == null) {
        break missingId;
      }

      // The three cover views are checked after the shared header views and before the rose slots,
      // so when several views are missing the error names the earliest in this order.
      id = R.id.red_envelop_cover_header_iv;
      ImageView redEnvelopCoverHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopCoverHeaderIv == null) {
        break missingId;
      }

      id = R.id.red_envelop_cover_svg_iv;
      SVGAImageView redEnvelopCoverSvgIv = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopCoverSvgIv == null) {
        break missingId;
      }

      id = R.id.red_envelop_cover_wiv;
      WebImageProxyView redEnvelopCoverWiv = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopCoverWiv == null) {
        break missingId;
      }

      id = R.id.rose_image_view1;
      WebImageProxyView roseImageView1 = ViewBindings.findChildViewById(rootView, id);
      if (roseImageView1 == null) {
        break missingId;
      }

      id = R.id.rose_image_view2;
      WebImageProxyView roseImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (roseImageView2 == null) {
        break missingId;
      }

      id = R.id.rose_image_view3;
      WebImageProxyView roseImageView3 = ViewBindings.findChildViewById(rootView, id);
      if (roseImageView3 == null) {
        break missingId;
      }

      id = R.id.rose_image_view4;
      WebImageProxyView roseImageView4 = ViewBindings.findChildViewById(rootView, id);
      if (roseImageView4 == null) {
        break missingId;
      }

      id = R.id.rose_image_view5;
      WebImageProxyView roseImageView5 = ViewBindings.findChildViewById(rootView, id);
      if (roseImageView5 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count1;
      TextView textItemGiftCount1 = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount1 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count2;
      TextView textItemGiftCount2 = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount2 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count3;
      TextView textItemGiftCount3 = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount3 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count4;
      TextView textItemGiftCount4 = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount4 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count5;
      TextView textItemGiftCount5 = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount5 == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the RelativeLayout cast can still throw
      // ClassCastException if the root is of another class.
      return new UiChatRoomDistributeRedEnvelopResultHeadBinding((RelativeLayout) rootView,
          distributeFlowerAvatar, distributeFlowerGrabTip, distributeFlowerMessage,
          distributeFlowerReceiveTips, distributeFlowerUserImageData, distributeFlowerUserName,
          distributeGiftTopBg2, distributeGiftTopBgWhite, redEnvelopCoverHeaderIv,
          redEnvelopCoverSvgIv, redEnvelopCoverWiv, roseImageView1, roseImageView2, roseImageView3,
          roseImageView4, roseImageView5, textItemGiftCount1, textItemGiftCount2, textItemGiftCount3,
          textItemGiftCount4, textItemGiftCount5);
    }
    // Resolves the failing id to its full package:type/entry name, for example one ending in
    // id/red_envelop_cover_wiv if that view were the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null guarantees every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
