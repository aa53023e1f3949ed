/*
 * Holds typed references to the views of the ui_fun_room_gift_anim_layer layout. inflate adds that
 * layout's views straight into a parent the caller must supply, then hands the parent to bind.
 * bind looks up nineteen required child views by id and stores them in public final fields.
 * Because the parent itself becomes the binding's root, getRoot returns the caller's container,
 * not a view created from the layout. bind can also be called alone on any view that already holds
 * these children; it either returns a fully populated binding or throws, so no instance has a null
 * field.
 */
package cn.velmeria.pengpeng.databinding;

import torvavan.VideoAnimView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.GiftAnimGenderLayout;
import chatroom.core.widget.GiftMessageBulletinAnimGroupLayout;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.widget.VAPView;

import gift.widget.AnswerGiftResultView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class UiFunRoomGiftAnimLayerBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, because the root is whichever parent inflate
   * was given or whichever view bind was called on, and bind makes no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AnswerGiftResultView answerGiftResultView;

  @NonNull
  public final TextView chatRoomGiftAward;

  @NonNull
  public final TextView chatRoomGiftAwardForSpeaker;

  @NonNull
  public final CircleWebImageProxyView chatRoomGiveGiftAvatar;

  @NonNull
  public final CircleWebImageProxyView chatRoomReceiveGiftAvatar;

  @NonNull
  public final GiftAnimGenderLayout giftAnimByGender;

  @NonNull
  public final BaseSVGAImageView giftAnimBySvga;

  @NonNull
  public final WebImageProxyView giftAnimFlower;

  @NonNull
  public final RelativeLayout giftAnimFlowerRl;

  /**
   * The three star images are separate ids checked one by one; adding a fourth needs a new field,
   * constructor parameter and lookup step in bind.
   */
  @NonNull
  public final ImageView giftAnimStar1;

  @NonNull
  public final ImageView giftAnimStar2;

  @NonNull
  public final ImageView giftAnimStar3;

  @NonNull
  public final ImageView giftCntIv;

  @NonNull
  public final LinearLayout llGiftAnimGroup;

  /**
   * myBulletin and publicBulletin share a type but come from different ids, my_bulletin and
   * public_bulletin, so mixing them up would not be caught at compile time.
   */
  @NonNull
  public final GiftMessageBulletinAnimGroupLayout myBulletin;

  @NonNull
  public final GiftMessageBulletinAnimGroupLayout publicBulletin;

  @NonNull
  public final RelativeLayout svgaContent;

  @NonNull
  public final VAPView vapGiftAnimView;

  @NonNull
  public final VideoAnimView videoAnimView;

  /**
   * Private, so instances come only from bind. The argument list in bind's return is positional
   * and has same-typed neighbours, such as two TextViews, two avatars and three star ImageViews,
   * so a swap there would compile and silently bind the wrong view.
   */
  private UiFunRoomGiftAnimLayerBinding(@NonNull View rootView,
      @NonNull AnswerGiftResultView answerGiftResultView, @NonNull TextView chatRoomGiftAward,
      @NonNull TextView chatRoomGiftAwardForSpeaker,
      @NonNull CircleWebImageProxyView chatRoomGiveGiftAvatar,
      @NonNull CircleWebImageProxyView chatRoomReceiveGiftAvatar,
      @NonNull GiftAnimGenderLayout giftAnimByGender, @NonNull BaseSVGAImageView giftAnimBySvga,
      @NonNull WebImageProxyView giftAnimFlower, @NonNull RelativeLayout giftAnimFlowerRl,
      @NonNull ImageView giftAnimStar1, @NonNull ImageView giftAnimStar2,
      @NonNull ImageView giftAnimStar3, @NonNull ImageView giftCntIv,
      @NonNull LinearLayout llGiftAnimGroup,
      @NonNull GiftMessageBulletinAnimGroupLayout myBulletin,
      @NonNull GiftMessageBulletinAnimGroupLayout publicBulletin,
      @NonNull RelativeLayout svgaContent, @NonNull VAPView vapGiftAnimView,
      @NonNull VideoAnimView videoAnimView) {
    this.rootView = rootView;
    this.answerGiftResultView = answerGiftResultView;
    this.chatRoomGiftAward = chatRoomGiftAward;
    this.chatRoomGiftAwardForSpeaker = chatRoomGiftAwardForSpeaker;
    this.chatRoomGiveGiftAvatar = chatRoomGiveGiftAvatar;
    this.chatRoomReceiveGiftAvatar = chatRoomReceiveGiftAvatar;
    this.giftAnimByGender = giftAnimByGender;
    this.giftAnimBySvga = giftAnimBySvga;
    this.giftAnimFlower = giftAnimFlower;
    this.giftAnimFlowerRl = giftAnimFlowerRl;
    this.giftAnimStar1 = giftAnimStar1;
    this.giftAnimStar2 = giftAnimStar2;
    this.giftAnimStar3 = giftAnimStar3;
    this.giftCntIv = giftCntIv;
    this.llGiftAnimGroup = llGiftAnimGroup;
    this.myBulletin = myBulletin;
    this.publicBulletin = publicBulletin;
    this.svgaContent = svgaContent;
    this.vapGiftAnimView = vapGiftAnimView;
    this.videoAnimView = videoAnimView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built through inflate this is the caller's parent container, so anything done to the
    // root also affects views that parent held before.
    return rootView;
  }

  /**
   * Has no attachToParent flag: the parent is required, and the two-argument
   * LayoutInflater.inflate always attaches the inflated views to it.
   */
  @NonNull
  public static UiFunRoomGiftAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at run time, so a null parent fails with a named exception
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; with a non-null root the inflater returns that root, so binding
    // parent reaches the newly added views.
    inflater.inflate(R.layout.ui_fun_room_gift_anim_layer, parent);
    // Lookups in bind then search all children of parent, not only the views just inflated.
    return bind(parent);
  }

  /**
   * Checks each required view in a fixed order and stops at the first one that is missing. For
   * example, if chat_room_gift_award is absent, id still holds R.id.chat_room_gift_award when the
   * block is left, so that name is reported even if later views are missing too.
   */
  @NonNull
  public static UiFunRoomGiftAnimLayerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    // Labelled block: a full pass ends in the return inside it, and every break jumps straight to
    // the error code after it.
    missingId: {
      id = R.id.answerGiftResultView;
      // findChildViewById searches rootView's children and yields null when rootView is not a
      // ViewGroup or no child has the id; a child of another class with this id fails with
      // ClassCastException at the assignment instead of reaching the null check.
      AnswerGiftResultView answerGiftResultView = ViewBindings.findChildViewById(rootView, id);
      if (answerGiftResultView == null) {
        break missingId;
      }

      id = R.id.chat_room_gift_award;
      TextView chatRoomGiftAward = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftAward == null) {
        break missingId;
      }

      id = R.id.chat_room_gift_award_for_speaker;
      TextView chatRoomGiftAwardForSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiftAwardForSpeaker == null) {
        break missingId;
      }

      id = R.id.chat_room_give_gift_avatar;
      CircleWebImageProxyView chatRoomGiveGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomGiveGiftAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_receive_gift_avatar;
      CircleWebImageProxyView chatRoomReceiveGiftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomReceiveGiftAvatar == null) {
        break missingId;
      }

      id = R.id.gift_anim_by_gender;
      GiftAnimGenderLayout giftAnimByGender = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimByGender == null) {
        break missingId;
      }

      id = R.id.gift_anim_by_svga;
      BaseSVGAImageView giftAnimBySvga = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimBySvga == null) {
        break missingId;
      }

      id = R.id.gift_anim_flower;
      WebImageProxyView giftAnimFlower = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimFlower == null) {
        break missingId;
      }

      id = R.id.gift_anim_flower_rl;
      RelativeLayout giftAnimFlowerRl = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimFlowerRl == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_1;
      ImageView giftAnimStar1 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar1 == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_2;
      ImageView giftAnimStar2 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar2 == null) {
        break missingId;
      }

      id = R.id.gift_anim_star_3;
      ImageView giftAnimStar3 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStar3 == null) {
        break missingId;
      }

      id = R.id.gift_cnt_iv;
      ImageView giftCntIv = ViewBindings.findChildViewById(rootView, id);
      if (giftCntIv == null) {
        break missingId;
      }

      id = R.id.ll_gift_anim_group;
      LinearLayout llGiftAnimGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGiftAnimGroup == null) {
        break missingId;
      }

      id = R.id.my_bulletin;
      GiftMessageBulletinAnimGroupLayout myBulletin = ViewBindings.findChildViewById(rootView, id);
      if (myBulletin == null) {
        break missingId;
      }

      id = R.id.public_bulletin;
      GiftMessageBulletinAnimGroupLayout publicBulletin = ViewBindings.findChildViewById(rootView, id);
      if (publicBulletin == null) {
        break missingId;
      }

      id = R.id.svga_content;
      RelativeLayout svgaContent = ViewBindings.findChildViewById(rootView, id);
      if (svgaContent == null) {
        break missingId;
      }

      id = R.id.vapGiftAnimView;
      VAPView vapGiftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (vapGiftAnimView == null) {
        break missingId;
      }

      id = R.id.videoAnimView;
      VideoAnimView videoAnimView = ViewBindings.findChildViewById(rootView, id);
      if (videoAnimView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the order of these arguments must match
      // the constructor's parameters.
      return new UiFunRoomGiftAnimLayerBinding(rootView, answerGiftResultView, chatRoomGiftAward,
          chatRoomGiftAwardForSpeaker, chatRoomGiveGiftAvatar, chatRoomReceiveGiftAvatar,
          giftAnimByGender, giftAnimBySvga, giftAnimFlower, giftAnimFlowerRl, giftAnimStar1,
          giftAnimStar2, giftAnimStar3, giftCntIv, llGiftAnimGroup, myBulletin, publicBulletin,
          svgaContent, vapGiftAnimView, videoAnimView);
    }
    // getResourceName turns the int id into its full package:type/entry form for the message;
    // Resources throws NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null makes a layout that lacks any required id fail at
    // bind time instead of on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
