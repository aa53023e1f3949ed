/*
 * Gives typed access to the dialog_room_invite_new_person layout. The inflate overloads inflate it
 * and delegate to bind, which finds fifteen required children by id and pairs them with the
 * FrameLayout root. Lookups run in a fixed order, and the first absent id ends them with a
 * NullPointerException carrying that id's resource name. The five avatar fields memberAvatar1 to
 * memberAvatar5 are each looked up on their own, so the layout must contain all five ids. rootMask
 * is not a child but the root itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

public final class DialogRoomInviteNewPersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final CircleWebImageProxyView memberAvatar1;

  @NonNull
  public final CircleWebImageProxyView memberAvatar2;

  @NonNull
  public final CircleWebImageProxyView memberAvatar3;

  @NonNull
  public final CircleWebImageProxyView memberAvatar4;

  @NonNull
  public final CircleWebImageProxyView memberAvatar5;

  @NonNull
  public final FrameLayout memberAvatarContainer;

  @NonNull
  public final CircleWebImageProxyView ownerAvatar;

  @NonNull
  public final ImageView roomOwnerAvatarBg;

  /**
   * bind sets this to the root view, so rootMask and getRoot() are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootMask;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final TextView tvJoinText;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomOwnerName;

  @NonNull
  public final BaseSVGAImageView vRoomTag;

  /**
   * The constructor is private, so the only path to an instance is bind after all fifteen lookups
   * have succeeded.
   */
  private DialogRoomInviteNewPersonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTitle,
      @NonNull CircleWebImageProxyView memberAvatar1,
      @NonNull CircleWebImageProxyView memberAvatar2,
      @NonNull CircleWebImageProxyView memberAvatar3,
      @NonNull CircleWebImageProxyView memberAvatar4,
      @NonNull CircleWebImageProxyView memberAvatar5,
      @NonNull FrameLayout memberAvatarContainer, @NonNull CircleWebImageProxyView ownerAvatar,
      @NonNull ImageView roomOwnerAvatarBg, @NonNull FrameLayout rootMask,
      @NonNull TextView tvInviteContent, @NonNull TextView tvJoinText,
      @NonNull TextView tvMemberCount, @NonNull TextView tvRoomOwnerName,
      @NonNull BaseSVGAImageView vRoomTag) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.memberAvatar1 = memberAvatar1;
    this.memberAvatar2 = memberAvatar2;
    this.memberAvatar3 = memberAvatar3;
    this.memberAvatar4 = memberAvatar4;
    this.memberAvatar5 = memberAvatar5;
    this.memberAvatarContainer = memberAvatarContainer;
    this.ownerAvatar = ownerAvatar;
    this.roomOwnerAvatarBg = roomOwnerAvatarBg;
    this.rootMask = rootMask;
    this.tvInviteContent = tvInviteContent;
    this.tvJoinText = tvJoinText;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomOwnerName = tvRoomOwnerName;
    this.vRoomTag = vRoomTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomInviteNewPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return the root detached, leaving attachment and layout params to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomInviteNewPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets LayoutInflater create matching layout params, while attaching happens through
    // addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_room_invite_new_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomInviteNewPersonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break reports the first gap. If member_avatar_3 is
    // absent, iv_close, iv_title and the first two avatars resolve, id holds R.id.member_avatar_3,
    // and bind throws with that name without checking the other eleven.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.member_avatar_1;
      CircleWebImageProxyView memberAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar1 == null) {
        break missingId;
      }

      id = R.id.member_avatar_2;
      CircleWebImageProxyView memberAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar2 == null) {
        break missingId;
      }

      id = R.id.member_avatar_3;
      CircleWebImageProxyView memberAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar3 == null) {
        break missingId;
      }

      id = R.id.member_avatar_4;
      CircleWebImageProxyView memberAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar4 == null) {
        break missingId;
      }

      id = R.id.member_avatar_5;
      CircleWebImageProxyView memberAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar5 == null) {
        break missingId;
      }

      id = R.id.member_avatar_container;
      FrameLayout memberAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatarContainer == null) {
        break missingId;
      }

      id = R.id.owner_avatar;
      CircleWebImageProxyView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.room_owner_avatar_bg;
      ImageView roomOwnerAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (roomOwnerAvatarBg == null) {
        break missingId;
      }

      // This cast sits between lookups. It runs only after the first ten children are found, and a
      // root that is not a FrameLayout throws ClassCastException here before tv_invite_content and
      // later ids are checked.
      FrameLayout rootMask = (FrameLayout) rootView;

      id = R.id.tv_invite_content;
      TextView tvInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_join_text;
      TextView tvJoinText = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinText == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_room_owner_name;
      TextView tvRoomOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomOwnerName == null) {
        break missingId;
      }

      id = R.id.vRoomTag;
      BaseSVGAImageView vRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (vRoomTag == null) {
        break missingId;
      }

      // This repeats the cast that produced rootMask, so it cannot fail once execution reaches
      // here.
      return new DialogRoomInviteNewPersonBinding((FrameLayout) rootView, ivClose, ivTitle,
          memberAvatar1, memberAvatar2, memberAvatar3, memberAvatar4, memberAvatar5,
          memberAvatarContainer, ownerAvatar, roomOwnerAvatarBg, rootMask, tvInviteContent,
          tvJoinText, tvMemberCount, tvRoomOwnerName, vRoomTag);
    }
    // getResourceName converts the int into a package:id/name string, so the message names the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
