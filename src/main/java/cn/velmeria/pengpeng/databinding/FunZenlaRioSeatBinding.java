/*
 * Binds the views of the fun_music_room_seat layout to typed fields, so seat code can use them
 * without looking each one up again. inflate adds the layout's views to a caller-supplied parent
 * and then passes that parent to bind, so the binding's root is the parent. bind resolves every id
 * in a fixed order under that root. It builds the binding only when every view is found, and
 * otherwise throws a NullPointerException that names the first missing id. The ViewStub fields
 * hold placeholders that the calling code can inflate later.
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
 * 音乐房座位布局
 */
public final class FunZenlaRioSeatBinding implements ViewBinding {
  /**
   * The view the lookups ran under; when the binding comes from inflate, this is the caller's
   * parent and not a view built from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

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
   * Found through the music_room_owner_offline id in bind, so the id, not this field's name,
   * decides which view it holds.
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
  public final WebImageProxyView sceneSeatGift;

  @NonNull
  public final WebImageProxyView sceneVibesGift;

  @NonNull
  public final ScrawlDotsView seatViewScrawlView;

  /**
   * Each ViewStub field keeps the stub object found at bind time; Android removes an inflated stub
   * from its parent and puts the inflated layout in its place, so after that the field no longer
   * points into the tree and a second inflate on it fails.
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
   * Private, so instances come only from bind, which passes views only after all of them are found
   * non-null; the argument order there must match this parameter list exactly.
   */
  private FunZenlaRioSeatBinding(@NonNull View rootView, @NonNull View borderSecond,
      @NonNull TextView chatRoomManagerNameView, @NonNull ImageView chatRoomManagerTag,
      @NonNull ImageView chatRoomManagerView, @NonNull ImageView chatRoomNoticeTipIcon,
      @NonNull TextView chatRoomOwnerNameView, @NonNull OrnamentAvatarView chatRoomSeatAvatar,
      @NonNull ImageView chatRoomSeatAvatarBackground, @NonNull FrameLayout chatRoomSeatAvatarLayout,
      @NonNull ImageView chatRoomSeatLock, @NonNull LinearLayout chatRoomSeatNameLayout,
      @NonNull NobleIconNameView chatRoomSeatNobleIconName,
      @NonNull RippleView chatRoomSeatVoiceAnimView, @NonNull FrameLayout flNobleSeatChgAnimView,
      @NonNull ImageView zenlaRioOwnerOffline, @NonNull WebImageProxyView nobleIcon,
      @NonNull NobleRippleView nobleRippleView, @NonNull WebImageProxyView provokeAvatar,
      @NonNull RelativeLayout rlSeatAvatar, @NonNull WebImageProxyView sceneSeatGift,
      @NonNull WebImageProxyView sceneVibesGift, @NonNull ScrawlDotsView seatViewScrawlView,
      @NonNull ViewStub stubChatRoomExpression, @NonNull ViewStub stubChatRoomSeatDice,
      @NonNull ViewStub stubChatRoomSeatForbidBtn, @NonNull ViewStub stubChatRoomSeatLeftTop,
      @NonNull ViewStub stubChatRoomSeatLiveVideo,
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
    this.userNameRootLayout = userNameRootLayout;
  }

  /**
   * Returns whatever view bind was given, so callers should not assume it is a view created from
   * this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual pair of overloads, this one has no attach flag and always adds the layout's
   * views to parent; the returned binding wraps parent itself.
   */
  @NonNull
  public static FunZenlaRioSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check catches a null parent; without a
    // parent the inflater has no container to add into and bind would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent, so its result is not needed here.
    inflater.inflate(R.layout.fun_music_room_seat, parent);
    // bind searches everything under parent, including any children parent held before this call,
    // not only the views just added.
    return bind(parent);
  }

  /**
   * Looks the ids up under rootView in the order below and returns a binding only when all of them
   * are present; it inflates nothing and does not check rootView's own type.
   */
  @NonNull
  public static FunZenlaRioSeatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if border_second and chat_room_manager_name_view are found but
    // chat_room_manager_tag is not, the break leaves id set to R.id.chat_room_manager_tag and
    // skips every later lookup.
    missingId: {
      id = R.id.border_second;
      // findChildViewById searches the children of rootView and never matches rootView itself; if
      // rootView is not a ViewGroup it returns null, so bind fails here on border_second.
      View borderSecond = ViewBindings.findChildViewById(rootView, id);
      if (borderSecond == null) {
        break missingId;
      }

      id = R.id.chat_room_manager_name_view;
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
      // findChildViewById is generic, so the assignment casts to the declared type; a view with
      // this id but of an unrelated class throws ClassCastException here instead of the
      // missing-view error.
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

      // The field is named zenlaRioOwnerOffline, but music_room_owner_offline is the id that must
      // exist in the layout.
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

      // From here on, the lookups expect ViewStub placeholders, so bind must run while the stubs
      // are still in the tree; once a stub has been inflated, its id no longer finds a ViewStub.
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

      id = R.id.user_name_root_layout;
      LinearLayout userNameRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameRootLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is stored as a plain View with no cast,
      // so any root type is accepted.
      return new FunZenlaRioSeatBinding(rootView, borderSecond, chatRoomManagerNameView,
          chatRoomManagerTag, chatRoomManagerView, chatRoomNoticeTipIcon, chatRoomOwnerNameView,
          chatRoomSeatAvatar, chatRoomSeatAvatarBackground, chatRoomSeatAvatarLayout,
          chatRoomSeatLock, chatRoomSeatNameLayout, chatRoomSeatNobleIconName,
          chatRoomSeatVoiceAnimView, flNobleSeatChgAnimView, zenlaRioOwnerOffline, nobleIcon,
          nobleRippleView, provokeAvatar, rlSeatAvatar, sceneSeatGift, sceneVibesGift,
          seatViewScrawlView, stubChatRoomExpression, stubChatRoomSeatDice, stubChatRoomSeatForbidBtn,
          stubChatRoomSeatLeftTop, stubChatRoomSeatLiveVideo, stubChatRoomSeatMagicAnimation,
          stubChatRoomSeatSolo, stubChatRoomSeatTimeLimit, stubChatRoomSeatVote, stubSeatRelation,
          stubSeatRelationBig, userNameRootLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // if the id has no resource name, it throws Resources.NotFoundException, and that exception
    // replaces the one below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when the labeled block exits early, so the message names the first absent view
    // and none of the later ones.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
