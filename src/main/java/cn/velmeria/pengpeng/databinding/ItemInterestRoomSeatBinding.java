/*
 * Binds the views of the item_interest_room_seat layout to typed fields so that seat code can
 * reach them without doing its own lookups. Instances come only from bind, which looks up 40 ids
 * in a fixed order and either builds the binding or throws, naming the first missing id. inflate
 * first inflates the layout into the given parent and then binds against that same parent, so the
 * parent becomes the root. Every field is final and set once, and 11 of them are ViewStub
 * placeholders that callers inflate on demand.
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

public final class ItemInterestRoomSeatBinding implements ViewBinding {
  /**
   * This is not a view from the layout itself. It is whatever view bind was given, which after
   * inflate is the parent ViewGroup, and it is what getRoot hands back.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id; viewHead works the
   * same way.
   */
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
  public final ImageView interestRoomOwnerOffline;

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
  public final WebImageProxyView sceneSeatGift;

  @NonNull
  public final WebImageProxyView sceneVibesGift;

  @NonNull
  public final ScrawlDotsView seatViewScrawlView;

  /**
   * The ViewStub fields hold the stub object, not what it inflates. Once a stub's inflate() runs,
   * the stub removes itself from the hierarchy, so the view to use afterwards is the one inflate()
   * returns, while this field keeps pointing at the detached stub.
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

  /**
   * stubSeatRelation and stubSeatRelationBig are separate stubs with separate ids, and bind
   * requires both to be present even if a caller only ever inflates one of them.
   */
  @NonNull
  public final ViewStub stubSeatRelation;

  @NonNull
  public final ViewStub stubSeatRelationBig;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final View viewHead;

  /**
   * Private so that instances come only from bind, which calls this only after every lookup has
   * succeeded; that is what lets every field be final and non-null.
   */
  private ItemInterestRoomSeatBinding(@NonNull View rootView, @NonNull View borderSecond,
      @NonNull ImageButton chatForbidVideo, @NonNull SeatMarkView chatRoomZalvonorEffect,
      @NonNull ImageView chatRoomManagerView, @NonNull ImageView chatRoomNoticeTipIcon,
      @NonNull OrnamentAvatarView chatRoomSeatAvatar, @NonNull ImageView chatRoomSeatAvatarBackground,
      @NonNull FrameLayout chatRoomSeatAvatarLayout, @NonNull FrameLayout chatRoomSeatLayout,
      @NonNull FrameLayout chatRoomSeatLayoutBig, @NonNull ImageView chatRoomSeatLock,
      @NonNull LinearLayout chatRoomSeatNameLayout, @NonNull NobleIconNameView chatRoomSeatNobleIconName,
      @NonNull ImageButton chatRoomSeatSoloVideo,
      @NonNull TimeLimitTextView chatRoomSeatTimeLimitVideo, @NonNull RippleView chatRoomSeatVoiceAnimView,
      @NonNull FrameLayout flNobleSeatChgAnimView, @NonNull ImageView interestRoomOwnerOffline,
      @NonNull WebImageProxyView ivMicrophoneBg1, @NonNull LinearLayout llNameContainer,
      @NonNull WebImageProxyView nobleIcon, @NonNull NobleRippleView nobleRippleView,
      @NonNull WebImageProxyView provokeAvatar, @NonNull RelativeLayout rlSeatAvatar,
      @NonNull WebImageProxyView sceneSeatGift, @NonNull WebImageProxyView sceneVibesGift,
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
    this.interestRoomOwnerOffline = interestRoomOwnerOffline;
    this.ivMicrophoneBg1 = ivMicrophoneBg1;
    this.llNameContainer = llNameContainer;
    this.nobleIcon = nobleIcon;
    this.nobleRippleView = nobleRippleView;
    this.provokeAvatar = provokeAvatar;
    this.rlSeatAvatar = rlSeatAvatar;
    this.sceneSeatGift = sceneSeatGift;
    this.sceneVibesGift = sceneVibesGift;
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
   * Returns the view that bind was called on; when the binding came through inflate, that is the
   * parent rather than a view created by the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual three-argument form, this takes no attach flag: the layout is always inflated
   * straight into parent, and the binding then treats parent as its root.
   */
  @NonNull
  public static ItemInterestRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not enforced at run time, so a null parent is caught
    // here with the message "parent" before anything is inflated; there is no overload that works
    // without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // The returned view is not needed, because the lookups below run on parent.
    inflater.inflate(R.layout.item_interest_room_seat, parent);
    // The lookups search all of parent's children, not only the ones just added, so views that
    // were already in parent take part too.
    return bind(parent);
  }

  /**
   * Each id is looked up among rootView's children, and each result is cast to the field's type. A
   * view of another class under a known id therefore throws ClassCastException at its own line
   * instead of being skipped.
   */
  @NonNull
  public static ItemInterestRoomSeatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    // Labelled block: any failed lookup leaves it with break, which skips the return and falls
    // through to the throw below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so on a break it names the missing view. The lookup order
      // decides which id is reported when several are absent; for example, if both
      // chat_room_seat_lock and view_head are missing, only chat_room_seat_lock appears in the
      // message.
      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.chat_forbid_video;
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

      id = R.id.interest_room_owner_offline;
      ImageView interestRoomOwnerOffline = ViewBindings.findChildViewById(rootView, id);
      if (interestRoomOwnerOffline == null) {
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

      id = R.id.sceneSeatGift;
      WebImageProxyView sceneSeatGift = ViewBindings.findChildViewById(rootView, id);
      if (sceneSeatGift == null) {
        break missingId;
      }

      id = R.id.sceneVibesGift;
      WebImageProxyView sceneVibesGift = ViewBindings.findChildViewById(rootView, id);
      if (sceneVibesGift == null) {
        break missingId;
      }

      id = R.id.seat_view_scrawl_view;
      ScrawlDotsView seatViewScrawlView = ViewBindings.findChildViewById(rootView, id);
      if (seatViewScrawlView == null) {
        break missingId;
      }

      // Stubs are required like every other view, so bind works only on a hierarchy where none of
      // these stubs has been inflated yet. An inflated stub is gone from its parent, and its
      // lookup here would no longer yield a ViewStub.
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

      // This is the last lookup; reaching the return means all 40 views were found.
      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      // Arguments go to the constructor by position. Many share a type (11 ViewStubs, 5
      // WebImageProxyViews, 5 ImageViews, 4 FrameLayouts), so swapping two of the same type still
      // compiles but points the fields at the wrong views.
      return new ItemInterestRoomSeatBinding(rootView, borderSecond, chatForbidVideo,
          chatRoomZalvonorEffect, chatRoomManagerView, chatRoomNoticeTipIcon, chatRoomSeatAvatar,
          chatRoomSeatAvatarBackground, chatRoomSeatAvatarLayout, chatRoomSeatLayout,
          chatRoomSeatLayoutBig, chatRoomSeatLock, chatRoomSeatNameLayout,
          chatRoomSeatNobleIconName, chatRoomSeatSoloVideo, chatRoomSeatTimeLimitVideo,
          chatRoomSeatVoiceAnimView, flNobleSeatChgAnimView, interestRoomOwnerOffline,
          ivMicrophoneBg1, llNameContainer, nobleIcon, nobleRippleView, provokeAvatar, rlSeatAvatar,
          sceneSeatGift, sceneVibesGift, seatViewScrawlView, stubChatRoomExpression,
          stubChatRoomSeatDice, stubChatRoomSeatForbidBtn, stubChatRoomSeatLeftTop,
          stubChatRoomSeatLiveVideo, stubChatRoomSeatMagicAnimation, stubChatRoomSeatSolo,
          stubChatRoomSeatTimeLimit, stubChatRoomSeatVote, stubSeatRelation, stubSeatRelationBig,
          videoContainer, viewHead);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name (package, type and entry), so the message shows which layout id was absent rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle a layout that lacks a
    // view; it also propagates out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
