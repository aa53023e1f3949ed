/*
 * Holds typed references to the seventeen child views of the dialog_ornament_pre_show layout,
 * whose root is a RelativeLayout. inflate creates the view tree from that layout and delegates to
 * bind. bind looks up each child in a fixed order, stops at the first absent one and throws;
 * otherwise it hands every view to the private constructor. The fields are final, so a binding
 * always reflects the single tree it was created from, and inflating again yields a new binding
 * over new views.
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

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class DialogOrnamentPreShowBinding implements ViewBinding {
  /**
   * Kept private; outside code reaches the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarMagicIv;

  @NonNull
  public final RTextView btClose;

  @NonNull
  public final WebImageProxyView imgOrnamentPic;

  @NonNull
  public final WebImageProxyView ivGift;

  @NonNull
  public final WebImageProxyView ivSkin;

  @NonNull
  public final WebImageProxyView ivVip;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView magicAnimation;

  @NonNull
  public final TextView reviewAnim;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlMagic;

  @NonNull
  public final RelativeLayout rlSkin;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvEnterRoomSe;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private DialogOrnamentPreShowBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatarMagicIv, @NonNull RTextView btClose,
      @NonNull WebImageProxyView imgOrnamentPic, @NonNull WebImageProxyView ivGift,
      @NonNull WebImageProxyView ivSkin, @NonNull WebImageProxyView ivVip,
      @NonNull LinearLayout llMoney, @NonNull LinearLayout llTop, @NonNull ImageView magicAnimation,
      @NonNull TextView reviewAnim, @NonNull RelativeLayout rlGift, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlMagic, @NonNull RelativeLayout rlSkin, @NonNull RelativeLayout rlVip,
      @NonNull TextView tvEnterRoomSe, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatarMagicIv = avatarMagicIv;
    this.btClose = btClose;
    this.imgOrnamentPic = imgOrnamentPic;
    this.ivGift = ivGift;
    this.ivSkin = ivSkin;
    this.ivVip = ivVip;
    this.llMoney = llMoney;
    this.llTop = llTop;
    this.magicAnimation = magicAnimation;
    this.reviewAnim = reviewAnim;
    this.rlGift = rlGift;
    this.rlImg = rlImg;
    this.rlMagic = rlMagic;
    this.rlSkin = rlSkin;
    this.rlVip = rlVip;
    this.tvEnterRoomSe = tvEnterRoomSe;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same RelativeLayout on every call. All the public fields are descendants of this
   * view, so this is the one view a dialog or parent should display.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree with no parent, so root layout attributes that depend on a container are not
   * applied. The caller must add getRoot to a hierarchy or dialog itself.
   */
  @NonNull
  public static DialogOrnamentPreShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps the inflate result as the
   * layout root rather than the parent, which is what bind needs. Calling with attachToParent true
   * and a null parent throws from addView.
   */
  @NonNull
  public static DialogOrnamentPreShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ornament_pre_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrnamentPreShowBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in declaration order, each setting id first. For example, if both
    // iv_gift and tv_title are absent, the block exits at iv_gift and the exception names iv_gift;
    // the later views are never checked.
    missingId: {
      id = R.id.avatar_magic_iv;
      CircleWebImageProxyView avatarMagicIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarMagicIv == null) {
        break missingId;
      }

      id = R.id.bt_close;
      RTextView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.img_ornament_pic;
      WebImageProxyView imgOrnamentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgOrnamentPic == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      WebImageProxyView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      WebImageProxyView ivSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivSkin == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      WebImageProxyView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_money;
      LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.magic_animation;
      ImageView magicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (magicAnimation == null) {
        break missingId;
      }

      id = R.id.review_anim;
      TextView reviewAnim = ViewBindings.findChildViewById(rootView, id);
      if (reviewAnim == null) {
        break missingId;
      }

      id = R.id.rl_gift;
      RelativeLayout rlGift = ViewBindings.findChildViewById(rootView, id);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_magic;
      RelativeLayout rlMagic = ViewBindings.findChildViewById(rootView, id);
      if (rlMagic == null) {
        break missingId;
      }

      id = R.id.rl_skin;
      RelativeLayout rlSkin = ViewBindings.findChildViewById(rootView, id);
      if (rlSkin == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_enter_room_se;
      TextView tvEnterRoomSe = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRoomSe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeeded. The cast expects the
      // layout root to be a RelativeLayout and throws ClassCastException otherwise.
      return new DialogOrnamentPreShowBinding((RelativeLayout) rootView, avatarMagicIv, btClose,
          imgOrnamentPic, ivGift, ivSkin, ivVip, llMoney, llTop, magicAnimation, reviewAnim,
          rlGift, rlImg, rlMagic, rlSkin, rlVip, tvEnterRoomSe, tvTitle);
    }
    // id still holds the ID whose lookup returned null. The failure is raised as a
    // NullPointerException carrying that view's resource name, so the layout file can be matched
    // to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
