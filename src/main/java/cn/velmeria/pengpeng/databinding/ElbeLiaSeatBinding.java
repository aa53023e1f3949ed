/*
 * Holds the views of one accompany_room_seat layout: a ConstraintLayout root with image, text,
 * button, animation and frame children, five Space views and three ViewStubs. inflate builds the
 * tree without attaching it unless asked to, then hands it to bind. bind resolves thirty children
 * by id in a fixed order and stops at the first one it cannot find. The private constructor then
 * stores the root and every child in final fields. Callers keep the binding and work on these
 * views directly. The stubs are not inflated here.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.seatview.widget.NobleRippleView;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ElbeLiaSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself to this field, so it can never be the cause
   * of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout elbeLiaAvatarLayout;

  /**
   * The left and right video ImageViews are separate children with separate ids, and both are
   * required, so the layout must keep both.
   */
  @NonNull
  public final ImageView elbeLiaLeftOpenVideo;

  /**
   * Typed ImageView here, while AccompanyVideoSeatManagerViewBinding binds the same
   * accompany_room_manager_view id to a TextView in its own layout; each binding follows the type
   * used in its layout.
   */
  @NonNull
  public final ImageView elbeLiaManagerView;

  @NonNull
  public final OrnamentAvatarView elbeLiaOwnerAvatar;

  @NonNull
  public final ImageButton elbeLiaOwnerForbid;

  /**
   * elbeLiaOwnerGift, ivMicrophoneBg and provokeAvatar all share the WebImageProxyView type, so
   * only their ids tell them apart in bind.
   */
  @NonNull
  public final WebImageProxyView elbeLiaOwnerGift;

  @NonNull
  public final ImageView elbeLiaOwnerMagicAnimation;

  @NonNull
  public final ImageView elbeLiaOwnerOffline;

  @NonNull
  public final RippleView elbeLiaOwnerVoiceAnimView;

  @NonNull
  public final TextView elbeLiaOwnerVote;

  @NonNull
  public final ImageView elbeLiaRightOpenVideo;

  @NonNull
  public final ImageView elbeLiaSeatLock;

  @NonNull
  public final NobleIconNameView elbeLiaSeatNobleIconName;

  /**
   * A Space shows nothing, yet it is as required as any visible child: removing this one or any of
   * space1 to space5 from the layout makes bind throw.
   */
  @NonNull
  public final Space anchorView;

  /**
   * Declared as a plain View, so a view of any class under border_second satisfies the assignment
   * in bind.
   */
  @NonNull
  public final View borderSecond;

  @NonNull
  public final SeatMarkView chatRoomZalvonorEffect;

  @NonNull
  public final ImageView chatRoomSeatAvatarBackground;

  @NonNull
  public final ImageButton chatRoomSeatLiveVideo;

  @NonNull
  public final FrameLayout flNobleSeatChgAnimView;

  @NonNull
  public final WebImageProxyView ivMicrophoneBg;

  @NonNull
  public final NobleRippleView nobleRippleView;

  @NonNull
  public final WebImageProxyView provokeAvatar;

  @NonNull
  public final RelativeLayout rlSeatAvatar;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  /**
   * Each stub field keeps the ViewStub object itself. Once a caller inflates a stub, the stub
   * leaves the hierarchy and its replacement must be taken from the inflate result, not from this
   * field.
   */
  @NonNull
  public final ViewStub stubChatRoomExpression;

  @NonNull
  public final ViewStub stubSeatRelation;

  /**
   * All three stubs must still be uninflated when bind runs. An inflated stub is gone from the
   * tree, so its lookup would fail.
   */
  @NonNull
  public final ViewStub stubSeatRelationBig;

  /**
   * Private, so instances come only from bind once all thirty lookups have succeeded; rootView and
   * elbeLiaAvatarLayout receive the same object.
   */
  private ElbeLiaSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout elbeLiaAvatarLayout,
      @NonNull ImageView elbeLiaLeftOpenVideo, @NonNull ImageView elbeLiaManagerView,
      @NonNull OrnamentAvatarView elbeLiaOwnerAvatar,
      @NonNull ImageButton elbeLiaOwnerForbid,
      @NonNull WebImageProxyView elbeLiaOwnerGift,
      @NonNull ImageView elbeLiaOwnerMagicAnimation, @NonNull ImageView elbeLiaOwnerOffline,
      @NonNull RippleView elbeLiaOwnerVoiceAnimView, @NonNull TextView elbeLiaOwnerVote,
      @NonNull ImageView elbeLiaRightOpenVideo, @NonNull ImageView elbeLiaSeatLock,
      @NonNull NobleIconNameView elbeLiaSeatNobleIconName, @NonNull Space anchorView,
      @NonNull View borderSecond, @NonNull SeatMarkView chatRoomZalvonorEffect,
      @NonNull ImageView chatRoomSeatAvatarBackground, @NonNull ImageButton chatRoomSeatLiveVideo,
      @NonNull FrameLayout flNobleSeatChgAnimView, @NonNull WebImageProxyView ivMicrophoneBg,
      @NonNull NobleRippleView nobleRippleView, @NonNull WebImageProxyView provokeAvatar,
      @NonNull RelativeLayout rlSeatAvatar, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull ViewStub stubChatRoomExpression, @NonNull ViewStub stubSeatRelation,
      @NonNull ViewStub stubSeatRelationBig) {
    this.rootView = rootView;
    this.elbeLiaAvatarLayout = elbeLiaAvatarLayout;
    this.elbeLiaLeftOpenVideo = elbeLiaLeftOpenVideo;
    this.elbeLiaManagerView = elbeLiaManagerView;
    this.elbeLiaOwnerAvatar = elbeLiaOwnerAvatar;
    this.elbeLiaOwnerForbid = elbeLiaOwnerForbid;
    this.elbeLiaOwnerGift = elbeLiaOwnerGift;
    this.elbeLiaOwnerMagicAnimation = elbeLiaOwnerMagicAnimation;
    this.elbeLiaOwnerOffline = elbeLiaOwnerOffline;
    this.elbeLiaOwnerVoiceAnimView = elbeLiaOwnerVoiceAnimView;
    this.elbeLiaOwnerVote = elbeLiaOwnerVote;
    this.elbeLiaRightOpenVideo = elbeLiaRightOpenVideo;
    this.elbeLiaSeatLock = elbeLiaSeatLock;
    this.elbeLiaSeatNobleIconName = elbeLiaSeatNobleIconName;
    this.anchorView = anchorView;
    this.borderSecond = borderSecond;
    this.chatRoomZalvonorEffect = chatRoomZalvonorEffect;
    this.chatRoomSeatAvatarBackground = chatRoomSeatAvatarBackground;
    this.chatRoomSeatLiveVideo = chatRoomSeatLiveVideo;
    this.flNobleSeatChgAnimView = flNobleSeatChgAnimView;
    this.ivMicrophoneBg = ivMicrophoneBg;
    this.nobleRippleView = nobleRippleView;
    this.provokeAvatar = provokeAvatar;
    this.rlSeatAvatar = rlSeatAvatar;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.stubChatRoomExpression = stubChatRoomExpression;
    this.stubSeatRelation = stubSeatRelation;
    this.stubSeatRelationBig = stubSeatRelationBig;
  }

  /**
   * The seat's top ConstraintLayout, the same object as elbeLiaAvatarLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElbeLiaSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout params from the XML are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElbeLiaSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach left false gives the root layout params suited to
    // parent while it stays detached. attachToParent set to true then adds it by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.accompany_room_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElbeLiaSeatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout elbeLiaAvatarLayout = (ConstraintLayout) rootView;

      id = R.id.accompany_room_left_open_video;
      // findChildViewById searches below the root, and its generic result is cast to ImageView on
      // assignment. A view of another class under this id therefore throws ClassCastException
      // instead of reaching the missing-id branch.
      ImageView elbeLiaLeftOpenVideo = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaLeftOpenVideo == null) {
        break missingId;
      }

      id = R.id.accompany_room_manager_view;
      ImageView elbeLiaManagerView = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaManagerView == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_avatar;
      OrnamentAvatarView elbeLiaOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_forbid;
      ImageButton elbeLiaOwnerForbid = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerForbid == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_gift;
      WebImageProxyView elbeLiaOwnerGift = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerGift == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_magic_animation;
      ImageView elbeLiaOwnerMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerMagicAnimation == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_offline;
      ImageView elbeLiaOwnerOffline = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerOffline == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_voice_anim_view;
      RippleView elbeLiaOwnerVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerVoiceAnimView == null) {
        break missingId;
      }

      id = R.id.accompany_room_owner_vote;
      TextView elbeLiaOwnerVote = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaOwnerVote == null) {
        break missingId;
      }

      id = R.id.accompany_room_right_open_video;
      ImageView elbeLiaRightOpenVideo = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaRightOpenVideo == null) {
        break missingId;
      }

      id = R.id.accompany_room_seat_lock;
      ImageView elbeLiaSeatLock = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaSeatLock == null) {
        break missingId;
      }

      id = R.id.accompany_room_seat_noble_icon_name;
      NobleIconNameView elbeLiaSeatNobleIconName = ViewBindings.findChildViewById(rootView, id);
      if (elbeLiaSeatNobleIconName == null) {
        break missingId;
      }

      // From here on the ids stop sharing the accompany_room prefix, but the same order still
      // decides which id is reported. For example, if both space3 and stub_seat_relation are
      // absent, only space3 is named in the exception.
      id = R.id.anchorView;
      Space anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.chatRoomZalvonorEffect;
      SeatMarkView chatRoomZalvonorEffect = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomZalvonorEffect == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar_background;
      ImageView chatRoomSeatAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatAvatarBackground == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_live_video;
      ImageButton chatRoomSeatLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatLiveVideo == null) {
        break missingId;
      }

      id = R.id.flNobleSeatChgAnimView;
      FrameLayout flNobleSeatChgAnimView = ViewBindings.findChildViewById(rootView, id);
      if (flNobleSeatChgAnimView == null) {
        break missingId;
      }

      id = R.id.ivMicrophoneBg;
      WebImageProxyView ivMicrophoneBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneBg == null) {
        break missingId;
      }

      id = R.id.nobleRippleView;
      NobleRippleView nobleRippleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRippleView == null) {
        break missingId;
      }

      id = R.id.provoke_avatar;
      WebImageProxyView provokeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (provokeAvatar == null) {
        break missingId;
      }

      id = R.id.rl_seat_avatar;
      RelativeLayout rlSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeatAvatar == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_expression;
      // Stubs are found like any other child, so they are present only while still uninflated; a
      // stub already replaced by its layout is no longer under rootView.
      ViewStub stubChatRoomExpression = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomExpression == null) {
        break missingId;
      }

      id = R.id.stub_seat_relation;
      ViewStub stubSeatRelation = ViewBindings.findChildViewById(rootView, id);
      if (stubSeatRelation == null) {
        break missingId;
      }

      id = R.id.stub_seat_relation_big;
      ViewStub stubSeatRelationBig = ViewBindings.findChildViewById(rootView, id);
      if (stubSeatRelationBig == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as elbeLiaAvatarLayout, and
      // both are the same cast object. Keep this argument order in step with the constructor's
      // parameter list. Many parameters share a type, such as ImageView, Space and
      // WebImageProxyView, so swapping two of them still compiles but binds the wrong view.
      return new ElbeLiaSeatBinding((ConstraintLayout) rootView, elbeLiaAvatarLayout,
          elbeLiaLeftOpenVideo, elbeLiaManagerView, elbeLiaOwnerAvatar,
          elbeLiaOwnerForbid, elbeLiaOwnerGift, elbeLiaOwnerMagicAnimation,
          elbeLiaOwnerOffline, elbeLiaOwnerVoiceAnimView, elbeLiaOwnerVote,
          elbeLiaRightOpenVideo, elbeLiaSeatLock, elbeLiaSeatNobleIconName,
          anchorView, borderSecond, chatRoomZalvonorEffect, chatRoomSeatAvatarBackground,
          chatRoomSeatLiveVideo, flNobleSeatChgAnimView, ivMicrophoneBg, nobleRippleView,
          provokeAvatar, rlSeatAvatar, space1, space2, space3, space4, space5, stubChatRoomExpression,
          stubSeatRelation, stubSeatRelationBig);
    }
    // Reached only through a break, so id always holds the lookup that failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
