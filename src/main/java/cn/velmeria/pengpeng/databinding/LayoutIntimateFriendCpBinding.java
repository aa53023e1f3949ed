/*
 * Binds the layout_intimate_friend_cp layout to a holder with its root ConstraintLayout plus
 * eighteen child references: six WebImageProxyView, two CircleWebImageProxyView, five TextView,
 * two ImageView, two CardView and one nested ConstraintLayout. The inflate overloads only create
 * the tree and optionally attach it. All lookup and checking happens in bind, which walks the ids
 * in field order and either returns a fully populated binding or throws on the first id it cannot
 * find. Once built, the binding's references are final and tied to that one tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutIntimateFriendCpBinding implements ViewBinding {
  /**
   * This is the tree passed to bind, cast to ConstraintLayout. Every public field below refers to
   * a descendant of it, never to the root itself, because the lookups search only its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * meAvatar is the only other field of this type, so the two are told apart solely by their ids.
   */
  @NonNull
  public final CircleWebImageProxyView cpAvatar;

  /**
   * cpBg and five other fields share the WebImageProxyView type, so the compiler cannot catch a
   * swap among them; match each one by its id.
   */
  @NonNull
  public final WebImageProxyView cpBg;

  /**
   * A ConstraintLayout nested under the root; it is a separate view from getRoot().
   */
  @NonNull
  public final ConstraintLayout cpCl;

  @NonNull
  public final TextView cpDayTipsTv;

  @NonNull
  public final TextView cpDayTv;

  @NonNull
  public final TextView cpLevelTv;

  @NonNull
  public final TextView cpNicknameTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final WebImageProxyView intimateCpHeartIv;

  @NonNull
  public final WebImageProxyView ivCenterEffect;

  @NonNull
  public final WebImageProxyView ivCenterEffectEnter;

  @NonNull
  public final WebImageProxyView ivCpEffect;

  @NonNull
  public final WebImageProxyView ivMeEffect;

  @NonNull
  public final ImageView ivWeddingHeart;

  @NonNull
  public final CardView leftCardView;

  @NonNull
  public final CircleWebImageProxyView meAvatar;

  @NonNull
  public final TextView meNicknameTv;

  @NonNull
  public final CardView rightCardView;

  /**
   * The constructor is private so instances come only from bind, which passes references already
   * checked non-null. The parameter order must match the call in bind, since many parameters share
   * a type.
   */
  private LayoutIntimateFriendCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView cpAvatar, @NonNull WebImageProxyView cpBg,
      @NonNull ConstraintLayout cpCl, @NonNull TextView cpDayTipsTv, @NonNull TextView cpDayTv,
      @NonNull TextView cpLevelTv, @NonNull TextView cpNicknameTv, @NonNull ImageView iconIv,
      @NonNull WebImageProxyView intimateCpHeartIv, @NonNull WebImageProxyView ivCenterEffect,
      @NonNull WebImageProxyView ivCenterEffectEnter, @NonNull WebImageProxyView ivCpEffect,
      @NonNull WebImageProxyView ivMeEffect, @NonNull ImageView ivWeddingHeart,
      @NonNull CardView leftCardView, @NonNull CircleWebImageProxyView meAvatar,
      @NonNull TextView meNicknameTv, @NonNull CardView rightCardView) {
    this.rootView = rootView;
    this.cpAvatar = cpAvatar;
    this.cpBg = cpBg;
    this.cpCl = cpCl;
    this.cpDayTipsTv = cpDayTipsTv;
    this.cpDayTv = cpDayTv;
    this.cpLevelTv = cpLevelTv;
    this.cpNicknameTv = cpNicknameTv;
    this.iconIv = iconIv;
    this.intimateCpHeartIv = intimateCpHeartIv;
    this.ivCenterEffect = ivCenterEffect;
    this.ivCenterEffectEnter = ivCenterEffectEnter;
    this.ivCpEffect = ivCpEffect;
    this.ivMeEffect = ivMeEffect;
    this.ivWeddingHeart = ivWeddingHeart;
    this.leftCardView = leftCardView;
    this.meAvatar = meAvatar;
    this.meNicknameTv = meNicknameTv;
    this.rightCardView = rightCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimateFriendCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root then gets no layout parameters from a
    // parent, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntimateFriendCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than parent. Attaching
    // is done below instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_intimate_friend_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntimateFriendCpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, a tree holding cp_avatar and cp_bg but
      // lacking cp_cl breaks out at the third check with id still equal to R.id.cp_cl, and no
      // later id is looked up.
      id = R.id.cp_avatar;
      CircleWebImageProxyView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_bg;
      WebImageProxyView cpBg = ViewBindings.findChildViewById(rootView, id);
      if (cpBg == null) {
        break missingId;
      }

      id = R.id.cp_cl;
      ConstraintLayout cpCl = ViewBindings.findChildViewById(rootView, id);
      if (cpCl == null) {
        break missingId;
      }

      id = R.id.cp_day_tips_tv;
      TextView cpDayTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cpDayTipsTv == null) {
        break missingId;
      }

      id = R.id.cp_day_tv;
      TextView cpDayTv = ViewBindings.findChildViewById(rootView, id);
      if (cpDayTv == null) {
        break missingId;
      }

      id = R.id.cp_level_tv;
      TextView cpLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelTv == null) {
        break missingId;
      }

      id = R.id.cp_nickname_tv;
      TextView cpNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (cpNicknameTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // From here the ids use camel case rather than underscores. Each R.id constant must match
      // the id written in the layout exactly, or the build fails to resolve it.
      id = R.id.intimateCpHeartIv;
      WebImageProxyView intimateCpHeartIv = ViewBindings.findChildViewById(rootView, id);
      if (intimateCpHeartIv == null) {
        break missingId;
      }

      id = R.id.ivCenterEffect;
      WebImageProxyView ivCenterEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterEffect == null) {
        break missingId;
      }

      id = R.id.ivCenterEffectEnter;
      WebImageProxyView ivCenterEffectEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterEffectEnter == null) {
        break missingId;
      }

      id = R.id.ivCpEffect;
      WebImageProxyView ivCpEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivCpEffect == null) {
        break missingId;
      }

      id = R.id.ivMeEffect;
      WebImageProxyView ivMeEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivMeEffect == null) {
        break missingId;
      }

      id = R.id.ivWeddingHeart;
      ImageView ivWeddingHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivWeddingHeart == null) {
        break missingId;
      }

      id = R.id.left_cardView;
      CardView leftCardView = ViewBindings.findChildViewById(rootView, id);
      if (leftCardView == null) {
        break missingId;
      }

      id = R.id.me_avatar;
      CircleWebImageProxyView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.me_nickname_tv;
      TextView meNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (meNicknameTv == null) {
        break missingId;
      }

      id = R.id.right_cardView;
      CardView rightCardView = ViewBindings.findChildViewById(rootView, id);
      if (rightCardView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. Because six arguments are
      // WebImageProxyView and five are TextView, a reordering would still compile but would bind
      // the wrong views.
      return new LayoutIntimateFriendCpBinding((ConstraintLayout) rootView, cpAvatar, cpBg, cpCl,
          cpDayTipsTv, cpDayTv, cpLevelTv, cpNicknameTv, iconIv, intimateCpHeartIv,
          ivCenterEffect, ivCenterEffectEnter, ivCpEffect, ivMeEffect, ivWeddingHeart, leftCardView,
          meAvatar, meNicknameTv, rightCardView);
    }
    // Reached only through a break, with id holding the first unresolved view. The message then
    // carries the full resource name from getResources, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
