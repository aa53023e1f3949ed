/*
 * Binds the music_room_seat layout to thirty-two typed child views, eleven of them ViewStubs for
 * content inflated later. inflate puts the layout's views straight into a caller-supplied parent
 * and then hands that parent to bind, so the binding's root is the parent, not a view from the
 * layout. bind looks up each id in a fixed order and builds the binding only when every one is
 * found. The first absent id ends the search and is reported by its resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.ScrawlDotsView;
import chatroom.seatview.widget.NobleRippleView;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Unlike the other bindings here, the root is typed as plain View and is never cast, since it is
 * whatever container the seat views were inflated into.
 */
public final class ZenlaRioSeatBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view passed to bind, stored as it is.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so widget-specific methods need a cast at the call site.
   */
  @NonNull
  public final View borderSecond;

  @NonNull
  public final TextView chatRoomManagerNameView;

  @NonNull
  public final ImageView chatRoomManagerTag;

  @NonNull
  public final ImageView chatRoomManagerView;

  @NonNull
  public final ImageView chatRoomNoticeTipIcon;

  @NonNull
  public final TextView chatRoomOwnerNameView;

  @NonNull
  public final OrnamentAvatarView chatRoomSeatAvatar;

  @NonNull
  public final ImageView chatRoomSeatAvatarBackground;

  @NonNull
  public final FrameLayout chatRoomSeatAvatarLayout;

  @NonNull
  public final ImageView chatRoomSeatLock;

  @NonNull
  public final LinearLayout chatRoomSeatNameLayout;

  @NonNull
  public final NobleIconNameView chatRoomSeatNobleIconName;

  @NonNull
  public final RippleView chatRoomSeatVoiceAnimView;

  @NonNull
  public final FrameLayout flNobleSeatChgAnimView;

  /**
   * Bound to the id music_room_owner_offline, so search the layout by that id rather than by this
   * field's name.
   */
  @NonNull
  public final ImageView zenlaRioOwnerOffline;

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
   * The ViewStub fields hold the stubs as found at bind time. Once a stub is inflated it leaves
   * the hierarchy, and its replacement is not reachable through these fields, so callers must keep
   * the view that ViewStub.inflate returns. Inflating the same stub a second time throws
   * IllegalStateException.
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
  public final LinearLayout userNameRootLayout;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no field of a
   * constructed binding is null.
   */
  private ZenlaRioSeatBinding(@NonNull View rootView, @NonNull View borderSecond,
      @NonNull TextView chatRoomManagerNameView, @NonNull ImageView chatRoomManagerTag,
      @NonNull ImageView chatRoomManagerView, @NonNull ImageView chatRoomNoticeTipIcon,
      @NonNull TextView chatRoomOwnerNameView, @NonNull OrnamentAvatarView chatRoomSeatAvatar,
      @NonNull ImageView chatRoomSeatAvatarBackground,
      @NonNull FrameLayout chatRoomSeatAvatarLayout, @NonNull ImageView chatRoomSeatLock,
      @NonNull LinearLayout chatRoomSeatNameLayout,
      @NonNull NobleIconNameView chatRoomSeatNobleIconName,
      @NonNull RippleView chatRoomSeatVoiceAnimView,
      @NonNull FrameLayout flNobleSeatChgAnimView, @NonNull ImageView zenlaRioOwnerOffline,
      @NonNull WebImageProxyView nobleIcon, @NonNull NobleRippleView nobleRippleView,
      @NonNull WebImageProxyView provokeAvatar, @NonNull RelativeLayout rlSeatAvatar,
      @NonNull ScrawlDotsView seatViewScrawlView, @NonNull ViewStub stubChatRoomExpression,
      @NonNull ViewStub stubChatRoomSeatDice, @NonNull ViewStub stubChatRoomSeatForbidBtn,
      @NonNull ViewStub stubChatRoomSeatLeftTop, @NonNull ViewStub stubChatRoomSeatLiveVideo,
      @NonNull ViewStub stubChatRoomSeatMagicAnimation, @NonNull ViewStub stubChatRoomSeatSolo,
      @NonNull ViewStub stubChatRoomSeatTimeLimit, @NonNull ViewStub stubChatRoomSeatVote,
      @NonNull ViewStub stubSeatRelation, @NonNull ViewStub stubSeatRelationBig,
      @NonNull LinearLayout userNameRootLayout) {
    this.rootView = rootView;
    this.borderSecond = borderSecond;
    this.chatRoomManagerNameView = chatRoomManagerNameView;
    this.chatRoomManagerTag = chatRoomManagerTag;
    this.chatRoomManagerView = chatRoomManagerView;
    this.chatRoomNoticeTipIcon = chatRoomNoticeTipIcon;
    this.chatRoomOwnerNameView = chatRoomOwnerNameView;
    this.chatRoomSeatAvatar = chatRoomSeatAvatar;
    this.chatRoomSeatAvatarBackground = chatRoomSeatAvatarBackground;
    this.chatRoomSeatAvatarLayout = chatRoomSeatAvatarLayout;
    this.chatRoomSeatLock = chatRoomSeatLock;
    this.chatRoomSeatNameLayout = chatRoomSeatNameLayout;
    this.chatRoomSeatNobleIconName = chatRoomSeatNobleIconName;
    this.chatRoomSeatVoiceAnimView = chatRoomSeatVoiceAnimView;
    this.flNobleSeatChgAnimView = flNobleSeatChgAnimView;
    this.zenlaRioOwnerOffline = zenlaRioOwnerOffline;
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
    this.userNameRootLayout = userNameRootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the container that holds the seat views, not a single view inflated from
    // music_room_seat.
    return rootView;
  }

  /**
   * Only this overload takes a parent, and it must. Inflating adds the layout's views into parent,
   * and parent then becomes the binding's root.
   */
  @NonNull
  public static ZenlaRioSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check fails fast with the argument
    // name before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once. Calling this method
    // twice on one parent adds the seat views twice.
    inflater.inflate(R.layout.music_room_seat, parent);
    // bind searches below parent, so each id is resolved among parent's children, and the returned
    // binding's root is parent itself.
    return bind(parent);
  }

  @NonNull
  public static ZenlaRioSeatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the single error path below with id left at the failing view,
    // while success returns from inside the block. Lookups follow field order; for example, if
    // both border_second and user_name_root_layout are absent, only border_second is reported.
    missingId: {
      id = R.id.border_second;
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.chat_room_manager_name_view;
      // findChildViewById returns a generic type that is cast to the declared widget class on
      // assignment. An id that names a view of another class therefore throws ClassCastException
      // here rather than yielding null.
      TextView chatRoomManagerNameView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomManagerNameView == null) {
        break missingId;
      }

      id = R.id.chat_room_manager_tag;
      ImageView chatRoomManagerTag = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomManagerTag == null) {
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

      id = R.id.chat_room_owner_name_view;
      TextView chatRoomOwnerNameView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomOwnerNameView == null) {
        break missingId;
      }

      id = R.id.chat_room_seat_avatar;
      // The same generic cast applies to the custom view types, so the class in the layout must
      // match OrnamentAvatarView or a subclass.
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

      id = R.id.music_room_owner_offline;
      ImageView zenlaRioOwnerOffline = ViewBindings.findChildViewById(rootView, id);
      if (zenlaRioOwnerOffline == null) {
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
      // This lookup and the later stub lookups find a stub only while it is still in the
      // hierarchy. Binding a root whose stubs were already inflated can therefore stop here with
      // the stub's id.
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

      id = R.id.user_name_root_layout;
      LinearLayout userNameRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameRootLayout == null) {
        break missingId;
      }

      // Arguments are matched by position in field order. Swapping two of the same type, such as
      // two ViewStubs, would still compile but bind each field to the wrong view.
      return new ZenlaRioSeatBinding(rootView, borderSecond, chatRoomManagerNameView,
          chatRoomManagerTag, chatRoomManagerView, chatRoomNoticeTipIcon, chatRoomOwnerNameView,
          chatRoomSeatAvatar, chatRoomSeatAvatarBackground, chatRoomSeatAvatarLayout,
          chatRoomSeatLock, chatRoomSeatNameLayout, chatRoomSeatNobleIconName,
          chatRoomSeatVoiceAnimView, flNobleSeatChgAnimView, zenlaRioOwnerOffline, nobleIcon,
          nobleRippleView, provokeAvatar, rlSeatAvatar, seatViewScrawlView, stubChatRoomExpression,
          stubChatRoomSeatDice, stubChatRoomSeatForbidBtn, stubChatRoomSeatLeftTop,
          stubChatRoomSeatLiveVideo, stubChatRoomSeatMagicAnimation, stubChatRoomSeatSolo,
          stubChatRoomSeatTimeLimit, stubChatRoomSeatVote, stubSeatRelation, stubSeatRelationBig,
          userNameRootLayout);
    }
    // getResourceName returns the package-qualified name; for example, a missing seat lock gives a
    // message ending in id/chat_room_seat_lock.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so no caller ever receives a partly bound
    // seat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
