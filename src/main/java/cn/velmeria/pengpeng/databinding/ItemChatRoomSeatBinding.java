/*
 * Binds the views of the item_chat_room_seat layout to typed fields so callers avoid repeated id
 * lookups. An instance comes from inflate, which adds the layout's views under a given parent and
 * then binds that parent, or from bind, which works on a hierarchy that already exists. bind looks
 * up each required id beneath the root, stops at the first absent one and throws with its resource
 * name; otherwise it hands every found view to the private constructor, which stores them in
 * public final fields. The instance holds no other state and never looks views up again, so its
 * fields keep pointing at the views found during binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.ScrawlDotsView;
import chatroom.core.widget.TimeLimitTextView;
import chatroom.zalvonor.widget.SeatMarkView;
import chatroom.seatview.widget.NobleRippleView;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Implements ViewBinding so generic code can reach the hierarchy through getRoot; the constructor
 * is private, so bind and inflate are the only ways to get an instance.
 */
public final class ItemChatRoomSeatBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when the binding is built through inflate, this is the caller's
   * parent ViewGroup, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View borderSecond;

  @NonNull
  public final ImageButton chatForbidVideo;

  @NonNull
  public final SeatMarkView chatRoomZalvonorEffect;

  @NonNull
  public final ImageView chatRoomManagerView;

  @NonNull
  public final ImageView chatRoomNoticeTipIcon;

  @NonNull
  public final OrnamentAvatarView chatRoomSeatAvatar;

  @NonNull
  public final ImageView chatRoomSeatAvatarBackground;

  @NonNull
  public final FrameLayout chatRoomSeatAvatarLayout;

  @NonNull
  public final FrameLayout chatRoomSeatLayout;

  @NonNull
  public final FrameLayout chatRoomSeatLayoutBig;

  @NonNull
  public final ImageView chatRoomSeatLock;

  @NonNull
  public final LinearLayout chatRoomSeatNameLayout;

  @NonNull
  public final NobleIconNameView chatRoomSeatNobleIconName;

  @NonNull
  public final ImageButton chatRoomSeatSoloVideo;

  @NonNull
  public final TimeLimitTextView chatRoomSeatTimeLimitVideo;

  @NonNull
  public final RippleView chatRoomSeatVoiceAnimView;

  @NonNull
  public final FrameLayout flNobleSeatChgAnimView;

  @NonNull
  public final WebImageProxyView ivMicrophoneBg1;

  @NonNull
  public final LinearLayout llNameContainer;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final NobleRippleView nobleRippleView;

  @NonNull
  public final WebImageProxyView provokeAvatar;

  @NonNull
  public final RelativeLayout rlSeatAvatar;

  @NonNull
  public final ScrawlDotsView seatViewScrawlView;

  /**
   * The ViewStub fields reference placeholders that binding does not inflate. After a stub's
   * inflate() the stub leaves the hierarchy, so the field still points at the detached stub and
   * the inflated view has to be taken from inflate()'s return value. A second inflate() on the
   * same stub fails because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub stubChatRoomExpression;

  @NonNull
  public final ViewStub stubChatRoomSeatDice;

  @NonNull
  public final ViewStub stubChatRoomSeatForbidBtn;

  @NonNull
  public final ViewStub stubChatRoomSeatLeftTop;

  @NonNull
  public final ViewStub stubChatRoomSeatLiveVideo;

  @NonNull
  public final ViewStub stubChatRoomSeatMagicAnimation;

  @NonNull
  public final ViewStub stubChatRoomSeatSolo;

  @NonNull
  public final ViewStub stubChatRoomSeatTimeLimit;

  @NonNull
  public final ViewStub stubChatRoomSeatVote;

  @NonNull
  public final ViewStub stubSeatRelation;

  @NonNull
  public final ViewStub stubSeatRelationBig;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final View viewHead;

  /**
   * Receives views that bind has already checked for null and only stores them. Argument order
   * must match the call at the end of bind exactly: several parameters share a type (eleven
   * ViewStubs, three WebImageProxyViews, several ImageViews and FrameLayouts), so a swapped pair
   * would still compile but put the wrong view in a field.
   */
  private ItemChatRoomSeatBinding(@NonNull View rootView, @NonNull View borderSecond,
      @NonNull ImageButton chatForbidVideo, @NonNull SeatMarkView chatRoomZalvonorEffect,
      @NonNull ImageView chatRoomManagerView, @NonNull ImageView chatRoomNoticeTipIcon,
      @NonNull OrnamentAvatarView chatRoomSeatAvatar,
      @NonNull ImageView chatRoomSeatAvatarBackground,
      @NonNull FrameLayout chatRoomSeatAvatarLayout, @NonNull FrameLayout chatRoomSeatLayout,
      @NonNull FrameLayout chatRoomSeatLayoutBig, @NonNull ImageView chatRoomSeatLock,
      @NonNull LinearLayout chatRoomSeatNameLayout,
      @NonNull NobleIconNameView chatRoomSeatNobleIconName,
      @NonNull ImageButton chatRoomSeatSoloVideo,
      @NonNull TimeLimitTextView chatRoomSeatTimeLimitVideo,
      @NonNull RippleView chatRoomSeatVoiceAnimView, @NonNull FrameLayout flNobleSeatChgAnimView,
      @NonNull WebImageProxyView ivMicrophoneBg1, @NonNull LinearLayout llNameContainer,
      @NonNull WebImageProxyView nobleIcon, @NonNull NobleRippleView nobleRippleView,
      @NonNull WebImageProxyView provokeAvatar, @NonNull RelativeLayout rlSeatAvatar,
      @NonNull ScrawlDotsView seatViewScrawlView, @NonNull ViewStub stubChatRoomExpression,
      @NonNull ViewStub stubChatRoomSeatDice, @NonNull ViewStub stubChatRoomSeatForbidBtn,
      @NonNull ViewStub stubChatRoomSeatLeftTop, @NonNull ViewStub stubChatRoomSeatLiveVideo,
      @NonNull ViewStub stubChatRoomSeatMagicAnimation, @NonNull ViewStub stubChatRoomSeatSolo,
      @NonNull ViewStub stubChatRoomSeatTimeLimit, @NonNull ViewStub stubChatRoomSeatVote,
      @NonNull ViewStub stubSeatRelation, @NonNull ViewStub stubSeatRelationBig,
      @NonNull RelativeLayout videoContainer, @NonNull View viewHead) {
    this.rootView = rootView;
    this.borderSecond = borderSecond;
    this.chatForbidVideo = chatForbidVideo;
    this.chatRoomZalvonorEffect = chatRoomZalvonorEffect;
    this.chatRoomManagerView = chatRoomManagerView;
    this.chatRoomNoticeTipIcon = chatRoomNoticeTipIcon;
    this.chatRoomSeatAvatar = chatRoomSeatAvatar;
    this.chatRoomSeatAvatarBackground = chatRoomSeatAvatarBackground;
    this.chatRoomSeatAvatarLayout = chatRoomSeatAvatarLayout;
    this.chatRoomSeatLayout = chatRoomSeatLayout;
    this.chatRoomSeatLayoutBig = chatRoomSeatLayoutBig;
    this.chatRoomSeatLock = chatRoomSeatLock;
    this.chatRoomSeatNameLayout = chatRoomSeatNameLayout;
    this.chatRoomSeatNobleIconName = chatRoomSeatNobleIconName;
    this.chatRoomSeatSoloVideo = chatRoomSeatSoloVideo;
    this.chatRoomSeatTimeLimitVideo = chatRoomSeatTimeLimitVideo;
    this.chatRoomSeatVoiceAnimView = chatRoomSeatVoiceAnimView;
    this.flNobleSeatChgAnimView = flNobleSeatChgAnimView;
    this.ivMicrophoneBg1 = ivMicrophoneBg1;
    this.llNameContainer = llNameContainer;
    this.nobleIcon = nobleIcon;
    this.nobleRippleView = nobleRippleView;
    this.provokeAvatar = provokeAvatar;
    this.rlSeatAvatar = rlSeatAvatar;
    this.seatViewScrawlView = seatViewScrawlView;
    this.stubChatRoomExpression = stubChatRoomExpression;
    this.stubChatRoomSeatDice = stubChatRoomSeatDice;
    this.stubChatRoomSeatForbidBtn = stubChatRoomSeatForbidBtn;
    this.stubChatRoomSeatLeftTop = stubChatRoomSeatLeftTop;
    this.stubChatRoomSeatLiveVideo = stubChatRoomSeatLiveVideo;
    this.stubChatRoomSeatMagicAnimation = stubChatRoomSeatMagicAnimation;
    this.stubChatRoomSeatSolo = stubChatRoomSeatSolo;
    this.stubChatRoomSeatTimeLimit = stubChatRoomSeatTimeLimit;
    this.stubChatRoomSeatVote = stubChatRoomSeatVote;
    this.stubSeatRelation = stubSeatRelation;
    this.stubSeatRelationBig = stubSeatRelationBig;
    this.videoContainer = videoContainer;
    this.viewHead = viewHead;
  }

  /**
   * Returns exactly the view given to bind, so after inflate it is the caller's parent rather than
   * any view from the seat layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomSeatBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one is reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call straight to the
    // error path while id still holds the id that failed. The block can only be left by a break,
    // because its last statement returns.
    missingId: {
      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        // Breaking here skips all remaining lookups, so a layout missing several ids reports only
        // the first one in this order.
        break missingId;
      }

      id = R.id.chat_forbid_video;
      // findChildViewById is generic, so the declared local type decides the cast. If the layout
      // gave this id to a view of another class, the assignment throws ClassCastException before
      // the null check is reached, and the missing-view message is not produced.
      ImageButton chatForbidVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatForbidVideo == null) {
        break missingId;
      }

      id = R.id.chatRoomZalvonorEffect;
      SeatMarkView chatRoomZalvonorEffect = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomZalvonorEffect == null) {
        break missingId;
      }

      id = R.id.chat_room_manager_view;
      ImageView chatRoomManagerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomManagerView == null) {
        break missingId;
      }

      id = R.id.chat_room_notice_tip_icon;
      ImageView chatRoomNoticeTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNoticeTipIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar;
      OrnamentAvatarView chatRoomSeatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar_background;
      ImageView chatRoomSeatAvatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatAvatarBackground == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar_layout;
      FrameLayout chatRoomSeatAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatAvatarLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_layout;
      FrameLayout chatRoomSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_layout_big;
      FrameLayout chatRoomSeatLayoutBig = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatLayoutBig == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_lock;
      ImageView chatRoomSeatLock = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatLock == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_name_layout;
      LinearLayout chatRoomSeatNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatNameLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_noble_icon_name;
      NobleIconNameView chatRoomSeatNobleIconName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatNobleIconName == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_solo_video;
      ImageButton chatRoomSeatSoloVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatSoloVideo == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_time_limit_video;
      TimeLimitTextView chatRoomSeatTimeLimitVideo = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatTimeLimitVideo == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_voice_anim_view;
      RippleView chatRoomSeatVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSeatVoiceAnimView == null) {
        break missingId;
      }

      id = R.id.flNobleSeatChgAnimView;
      FrameLayout flNobleSeatChgAnimView = ViewBindings.findChildViewById(rootView, id);
      if (flNobleSeatChgAnimView == null) {
        break missingId;
      }

      id = R.id.ivMicrophoneBg1;
      WebImageProxyView ivMicrophoneBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMicrophoneBg1 == null) {
        break missingId;
      }

      id = R.id.ll_name_container;
      LinearLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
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

      id = R.id.seat_view_scrawl_view;
      ScrawlDotsView seatViewScrawlView = ViewBindings.findChildViewById(rootView, id);
      if (seatViewScrawlView == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_expression;
      ViewStub stubChatRoomExpression = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomExpression == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_dice;
      ViewStub stubChatRoomSeatDice = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatDice == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_forbid_btn;
      ViewStub stubChatRoomSeatForbidBtn = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatForbidBtn == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_left_top;
      ViewStub stubChatRoomSeatLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatLeftTop == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_live_video;
      ViewStub stubChatRoomSeatLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatLiveVideo == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_magic_animation;
      ViewStub stubChatRoomSeatMagicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatMagicAnimation == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_solo;
      ViewStub stubChatRoomSeatSolo = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatSolo == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_time_limit;
      ViewStub stubChatRoomSeatTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatTimeLimit == null) {
        break missingId;
      }

      id = R.id.stub_chat_room_seat_vote;
      ViewStub stubChatRoomSeatVote = ViewBindings.findChildViewById(rootView, id);
      if (stubChatRoomSeatVote == null) {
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

      id = R.id.video_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 37 required views were found.
      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      return new ItemChatRoomSeatBinding(rootView, borderSecond, chatForbidVideo,
          chatRoomZalvonorEffect, chatRoomManagerView, chatRoomNoticeTipIcon, chatRoomSeatAvatar,
          chatRoomSeatAvatarBackground, chatRoomSeatAvatarLayout, chatRoomSeatLayout,
          chatRoomSeatLayoutBig, chatRoomSeatLock, chatRoomSeatNameLayout, chatRoomSeatNobleIconName,
          chatRoomSeatSoloVideo, chatRoomSeatTimeLimitVideo, chatRoomSeatVoiceAnimView,
          flNobleSeatChgAnimView, ivMicrophoneBg1, llNameContainer, nobleIcon, nobleRippleView,
          provokeAvatar, rlSeatAvatar, seatViewScrawlView, stubChatRoomExpression,
          stubChatRoomSeatDice, stubChatRoomSeatForbidBtn, stubChatRoomSeatLeftTop,
          stubChatRoomSeatLiveVideo, stubChatRoomSeatMagicAnimation, stubChatRoomSeatSolo,
          stubChatRoomSeatTimeLimit, stubChatRoomSeatVote, stubSeatRelation, stubSeatRelationBig,
          videoContainer, viewHead);
    }
    // id holds the last id assigned before the break. If stub_chat_room_seat_dice is absent, the
    // first 25 lookups succeed and the 26th breaks. The message then reads "Missing required view
    // with ID: " followed by a name of the form package:id/stub_chat_room_seat_dice. This String
    // shares its name with the label, which Java allows because labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception propagates to whatever called bind or inflate unless caught
    // there. A layout variant that drops any required id therefore fails at binding time, not
    // later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout's views are always attached directly into parent, so a parent is required; inflate
   * has no variant that skips attaching.
   */
  @NonNull
  public static ItemChatRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at runtime. This explicit check makes a
    // null parent fail with the message "parent" before any inflation is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value of inflate is not used because binding is done against parent itself, which
    // now contains the newly added views.
    inflater.inflate(R.layout.item_chat_room_seat, parent);
    // Binding parent means lookups search everything under the parent, including any children it
    // already held. If an earlier child of parent carries one of the same ids, that earlier view
    // may be bound instead of the newly inflated one.
    return bind(parent);
  }
}
