/*
 * Inflates the ui_single_match_talking layout, or takes a tree already inflated from it, and
 * resolves its child views by id into public final fields so callers reach them without their own
 * lookups. Both inflate overloads end in bind. bind looks the ids up one at a time and passes the
 * results to the private constructor, so an instance exists only when every lookup returned a
 * view. If an id is not found, bind throws and names the first missing id instead of returning.
 * The root must be a RelativeLayout, because bind casts it to that type.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleMatchReplacePeopleView;
import call.singlematch.widget.SingleMatchSincereTalkView;
import call.singlematch.widget.SingleMatchVideoContainer;

import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.lmkit.widget.ObservableListView;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;
import common.widget.TimerText;

import image.view.WebImageProxyView;

public final class UiSingleMatchTalkingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It holds the view passed to bind, cast to
   * RelativeLayout, so a layout whose root is another class fails with ClassCastException inside
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnAddFriend;

  @NonNull
  public final RoomGiftAnimLayer giftAnimLayer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout singleHeadPhotoArea;

  @NonNull
  public final TimerText singleMatchCallTime;

  @NonNull
  public final ImageView singleMatchContract;

  @NonNull
  public final ImageView singleMatchExit;

  @NonNull
  public final LinearLayout singleMatchFightPicture;

  @NonNull
  public final TextView singleMatchGenderAgeConstellation;

  /**
   * Same TextView type as singleMatchGenderAgeConstellation but bound from its own id. The
   * constructor takes both by position, so swapping the two arguments would still compile and
   * would silently exchange the views.
   */
  @NonNull
  public final TextView singleMatchGenderAgeConstellation2;

  @NonNull
  public final LinearLayout singleMatchGift;

  @NonNull
  public final LinearLayout singleMatchHandsFree;

  @NonNull
  public final ImageView singleMatchInviteBtnState;

  @NonNull
  public final TextView singleMatchInviteCountdown;

  @NonNull
  public final ObservableListView singleMatchMessageList;

  @NonNull
  public final FrameLayout singleMatchMessageListLayout;

  @NonNull
  public final LinearLayout singleMatchMic;

  @NonNull
  public final ConstraintLayout singleMatchMySelfHeadPhoto;

  @NonNull
  public final WebImageProxyView singleMatchOtherGift;

  @NonNull
  public final ConstraintLayout singleMatchOtherHeadPhoto;

  @NonNull
  public final WebImageProxyView singleMatchOwnerGift;

  @NonNull
  public final LinearLayout singleMatchReplacePeople;

  @NonNull
  public final SingleMatchReplacePeopleView singleMatchReplacePeopleIcon;

  @NonNull
  public final TextView singleMatchReport;

  @NonNull
  public final LinearLayout singleMatchSincereTalk;

  @NonNull
  public final SingleMatchSincereTalkView singleMatchSincereTalkIcon;

  @NonNull
  public final WebImageProxyView singleMatchTalkBg;

  @NonNull
  public final ImageView singleMatchTalkBgMask;

  @NonNull
  public final OrnamentAvatarView singleMatchUiP2pAvatar;

  /**
   * Paired with singleMatchUiP2pAvatar in the same way: distinct ids and the same type, with their
   * order fixed only by argument position in the constructor call.
   */
  @NonNull
  public final OrnamentAvatarView singleMatchUiP2pAvatar2;

  @NonNull
  public final TextView singleMatchUsername;

  @NonNull
  public final TextView singleMatchUsername2;

  @NonNull
  public final LinearLayout singleMatchVideoBg;

  @NonNull
  public final SingleMatchVideoContainer singleMatchVideoContainer;

  @NonNull
  public final RippleView singleMatchVoiceAnimView;

  @NonNull
  public final RippleView singleMatchVoiceAnimView2;

  @NonNull
  public final LinearLayout singleOperateTools;

  @NonNull
  public final TextView tvCallNetState;

  @NonNull
  public final TextView tvSingleMatchTalkingPublicId;

  @NonNull
  public final FrameLayout v5CommonHeader;

  /**
   * Holds the stub itself, not what it inflates. A ViewStub removes itself from its parent when
   * inflated, so afterwards this reference points to a detached view, and callers need the view
   * returned by inflate instead.
   */
  @NonNull
  public final ViewStub viewStubGuide;

  /**
   * Private and reached only from bind, which has already checked every argument for null, so no
   * checks are repeated here. The parameter order must match the argument order of the call in
   * bind.
   */
  private UiSingleMatchTalkingBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnAddFriend, @NonNull RoomGiftAnimLayer giftAnimLayer,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout singleHeadPhotoArea,
      @NonNull TimerText singleMatchCallTime, @NonNull ImageView singleMatchContract,
      @NonNull ImageView singleMatchExit, @NonNull LinearLayout singleMatchFightPicture,
      @NonNull TextView singleMatchGenderAgeConstellation,
      @NonNull TextView singleMatchGenderAgeConstellation2, @NonNull LinearLayout singleMatchGift,
      @NonNull LinearLayout singleMatchHandsFree, @NonNull ImageView singleMatchInviteBtnState,
      @NonNull TextView singleMatchInviteCountdown,
      @NonNull ObservableListView singleMatchMessageList,
      @NonNull FrameLayout singleMatchMessageListLayout, @NonNull LinearLayout singleMatchMic,
      @NonNull ConstraintLayout singleMatchMySelfHeadPhoto,
      @NonNull WebImageProxyView singleMatchOtherGift,
      @NonNull ConstraintLayout singleMatchOtherHeadPhoto,
      @NonNull WebImageProxyView singleMatchOwnerGift,
      @NonNull LinearLayout singleMatchReplacePeople,
      @NonNull SingleMatchReplacePeopleView singleMatchReplacePeopleIcon,
      @NonNull TextView singleMatchReport, @NonNull LinearLayout singleMatchSincereTalk,
      @NonNull SingleMatchSincereTalkView singleMatchSincereTalkIcon,
      @NonNull WebImageProxyView singleMatchTalkBg, @NonNull ImageView singleMatchTalkBgMask,
      @NonNull OrnamentAvatarView singleMatchUiP2pAvatar,
      @NonNull OrnamentAvatarView singleMatchUiP2pAvatar2,
      @NonNull TextView singleMatchUsername, @NonNull TextView singleMatchUsername2,
      @NonNull LinearLayout singleMatchVideoBg,
      @NonNull SingleMatchVideoContainer singleMatchVideoContainer,
      @NonNull RippleView singleMatchVoiceAnimView, @NonNull RippleView singleMatchVoiceAnimView2,
      @NonNull LinearLayout singleOperateTools, @NonNull TextView tvCallNetState,
      @NonNull TextView tvSingleMatchTalkingPublicId, @NonNull FrameLayout v5CommonHeader,
      @NonNull ViewStub viewStubGuide) {
    // The fields are final and set once here. A binding therefore keeps the same view references
    // for its whole life, even if views are later removed from the tree.
    this.rootView = rootView;
    this.btnAddFriend = btnAddFriend;
    this.giftAnimLayer = giftAnimLayer;
    this.mainLayout = mainLayout;
    this.singleHeadPhotoArea = singleHeadPhotoArea;
    this.singleMatchCallTime = singleMatchCallTime;
    this.singleMatchContract = singleMatchContract;
    this.singleMatchExit = singleMatchExit;
    this.singleMatchFightPicture = singleMatchFightPicture;
    this.singleMatchGenderAgeConstellation = singleMatchGenderAgeConstellation;
    this.singleMatchGenderAgeConstellation2 = singleMatchGenderAgeConstellation2;
    this.singleMatchGift = singleMatchGift;
    this.singleMatchHandsFree = singleMatchHandsFree;
    this.singleMatchInviteBtnState = singleMatchInviteBtnState;
    this.singleMatchInviteCountdown = singleMatchInviteCountdown;
    this.singleMatchMessageList = singleMatchMessageList;
    this.singleMatchMessageListLayout = singleMatchMessageListLayout;
    this.singleMatchMic = singleMatchMic;
    this.singleMatchMySelfHeadPhoto = singleMatchMySelfHeadPhoto;
    this.singleMatchOtherGift = singleMatchOtherGift;
    this.singleMatchOtherHeadPhoto = singleMatchOtherHeadPhoto;
    this.singleMatchOwnerGift = singleMatchOwnerGift;
    this.singleMatchReplacePeople = singleMatchReplacePeople;
    this.singleMatchReplacePeopleIcon = singleMatchReplacePeopleIcon;
    this.singleMatchReport = singleMatchReport;
    this.singleMatchSincereTalk = singleMatchSincereTalk;
    this.singleMatchSincereTalkIcon = singleMatchSincereTalkIcon;
    this.singleMatchTalkBg = singleMatchTalkBg;
    this.singleMatchTalkBgMask = singleMatchTalkBgMask;
    this.singleMatchUiP2pAvatar = singleMatchUiP2pAvatar;
    this.singleMatchUiP2pAvatar2 = singleMatchUiP2pAvatar2;
    this.singleMatchUsername = singleMatchUsername;
    this.singleMatchUsername2 = singleMatchUsername2;
    this.singleMatchVideoBg = singleMatchVideoBg;
    this.singleMatchVideoContainer = singleMatchVideoContainer;
    this.singleMatchVoiceAnimView = singleMatchVoiceAnimView;
    this.singleMatchVoiceAnimView2 = singleMatchVoiceAnimView2;
    this.singleOperateTools = singleOperateTools;
    this.tvCallNetState = tvCallNetState;
    this.tvSingleMatchTalkingPublicId = tvSingleMatchTalkingPublicId;
    this.v5CommonHeader = v5CommonHeader;
    this.viewStubGuide = viewStubGuide;
  }

  /**
   * Returns the root stored by bind, which is the same object the inflate overloads created, typed
   * as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSingleMatchTalkingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root, so the root's
    // layout_* attributes from the XML are dropped until the caller adds it somewhere with its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSingleMatchTalkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams from it. Passing false makes inflate
    // return the layout root rather than the parent, so bind receives the root and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.ui_single_match_talking, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so callers passing true must also pass a non-null
      // parent.
      parent.addView(root);
    }
    // The id checks happen only here, after the optional addView. A layout lacking a required id
    // therefore throws even though its root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. ViewBindings.findChildViewById searches
   * the children of rootView at any depth, not rootView itself, and the lookups run in field
   * order.
   */
  @NonNull
  public static UiSingleMatchTalkingBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set for the error message.
    int id;
    // The labeled block replaces a chain of nested ifs. Each break jumps past the return straight
    // to the exception code below, and a successful path leaves the block only through the return.
    missingId: {
      id = R.id.btnAddFriend;
      // findChildViewById returns its result through an unchecked generic cast. A view that has
      // this id but a different class therefore fails here with ClassCastException, not through
      // the missing-id path.
      FrameLayout btnAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFriend == null) {
        break missingId;
      }

      id = R.id.gift_anim_layer;
      RoomGiftAnimLayer giftAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimLayer == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.single_head_photo_area;
      ConstraintLayout singleHeadPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (singleHeadPhotoArea == null) {
        break missingId;
      }

      id = R.id.single_match_call_time;
      TimerText singleMatchCallTime = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchCallTime == null) {
        break missingId;
      }

      id = R.id.single_match_contract;
      ImageView singleMatchContract = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchContract == null) {
        break missingId;
      }

      // For example, if the tree lacks single_match_exit, the six lookups above succeed, id is set
      // to R.id.single_match_exit, and the break skips the rest. The exception then names that id.
      // Later ids are not checked, so one call reports only one missing view.
      id = R.id.single_match_exit;
      ImageView singleMatchExit = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchExit == null) {
        break missingId;
      }

      id = R.id.single_match_fight_picture;
      LinearLayout singleMatchFightPicture = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchFightPicture == null) {
        break missingId;
      }

      id = R.id.single_match_gender_age_constellation;
      TextView singleMatchGenderAgeConstellation = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchGenderAgeConstellation == null) {
        break missingId;
      }

      id = R.id.single_match_gender_age_constellation2;
      TextView singleMatchGenderAgeConstellation2 = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchGenderAgeConstellation2 == null) {
        break missingId;
      }

      id = R.id.single_match_gift;
      LinearLayout singleMatchGift = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchGift == null) {
        break missingId;
      }

      id = R.id.single_match_hands_free;
      LinearLayout singleMatchHandsFree = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchHandsFree == null) {
        break missingId;
      }

      id = R.id.single_match_invite_btn_state;
      ImageView singleMatchInviteBtnState = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchInviteBtnState == null) {
        break missingId;
      }

      id = R.id.single_match_invite_countdown;
      TextView singleMatchInviteCountdown = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchInviteCountdown == null) {
        break missingId;
      }

      // For a custom class such as ObservableListView, the view in the XML must be that class or a
      // subclass to pass the cast on this assignment.
      id = R.id.single_match_message_list;
      ObservableListView singleMatchMessageList = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMessageList == null) {
        break missingId;
      }

      id = R.id.single_match_message_list_layout;
      FrameLayout singleMatchMessageListLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMessageListLayout == null) {
        break missingId;
      }

      id = R.id.single_match_mic;
      LinearLayout singleMatchMic = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMic == null) {
        break missingId;
      }

      id = R.id.single_match_my_self_head_photo;
      ConstraintLayout singleMatchMySelfHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchMySelfHeadPhoto == null) {
        break missingId;
      }

      id = R.id.single_match_other_gift;
      WebImageProxyView singleMatchOtherGift = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOtherGift == null) {
        break missingId;
      }

      id = R.id.single_match_other_head_photo;
      ConstraintLayout singleMatchOtherHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOtherHeadPhoto == null) {
        break missingId;
      }

      id = R.id.single_match_owner_gift;
      WebImageProxyView singleMatchOwnerGift = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchOwnerGift == null) {
        break missingId;
      }

      id = R.id.single_match_replace_people;
      LinearLayout singleMatchReplacePeople = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReplacePeople == null) {
        break missingId;
      }

      // Being nested inside another bound view, such as singleMatchReplacePeople, makes no
      // difference here, because the search descends through every level under rootView.
      id = R.id.single_match_replace_people_icon;
      SingleMatchReplacePeopleView singleMatchReplacePeopleIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReplacePeopleIcon == null) {
        break missingId;
      }

      id = R.id.single_match_report;
      TextView singleMatchReport = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchReport == null) {
        break missingId;
      }

      id = R.id.single_match_sincere_talk;
      LinearLayout singleMatchSincereTalk = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSincereTalk == null) {
        break missingId;
      }

      id = R.id.single_match_sincere_talk_icon;
      SingleMatchSincereTalkView singleMatchSincereTalkIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSincereTalkIcon == null) {
        break missingId;
      }

      id = R.id.single_match_talk_bg;
      WebImageProxyView singleMatchTalkBg = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTalkBg == null) {
        break missingId;
      }

      id = R.id.single_match_talk_bg_mask;
      ImageView singleMatchTalkBgMask = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchTalkBgMask == null) {
        break missingId;
      }

      id = R.id.single_match_ui_p2p_avatar;
      OrnamentAvatarView singleMatchUiP2pAvatar = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchUiP2pAvatar == null) {
        break missingId;
      }

      id = R.id.single_match_ui_p2p_avatar2;
      OrnamentAvatarView singleMatchUiP2pAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchUiP2pAvatar2 == null) {
        break missingId;
      }

      id = R.id.single_match_username;
      TextView singleMatchUsername = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchUsername == null) {
        break missingId;
      }

      id = R.id.single_match_username2;
      TextView singleMatchUsername2 = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchUsername2 == null) {
        break missingId;
      }

      id = R.id.single_match_video_bg;
      LinearLayout singleMatchVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchVideoBg == null) {
        break missingId;
      }

      id = R.id.single_match_video_container;
      SingleMatchVideoContainer singleMatchVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchVideoContainer == null) {
        break missingId;
      }

      id = R.id.single_match_voice_anim_view;
      RippleView singleMatchVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchVoiceAnimView == null) {
        break missingId;
      }

      id = R.id.single_match_voice_anim_view2;
      RippleView singleMatchVoiceAnimView2 = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchVoiceAnimView2 == null) {
        break missingId;
      }

      id = R.id.single_operate_tools;
      LinearLayout singleOperateTools = ViewBindings.findChildViewById(rootView, id);
      if (singleOperateTools == null) {
        break missingId;
      }

      // The lookup order follows the field order, not the order of views in the layout. When
      // several views are missing, the id the error names depends on this sequence.
      id = R.id.tv_call_net_state;
      TextView tvCallNetState = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNetState == null) {
        break missingId;
      }

      id = R.id.tv_single_match_talking_public_id;
      TextView tvSingleMatchTalkingPublicId = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMatchTalkingPublicId == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // bind expects the stub not yet inflated. Once inflated, the stub is no longer in the tree,
      // so a later bind on the same tree cannot get a ViewStub here and fails.
      id = R.id.view_stub_guide;
      ViewStub viewStubGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGuide == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The arguments are positional, so adding a view
      // means adding a field, a constructor parameter and assignment, a lookup above, and a slot
      // in this call, all in matching order.
      return new UiSingleMatchTalkingBinding((RelativeLayout) rootView, btnAddFriend, giftAnimLayer,
          mainLayout, singleHeadPhotoArea, singleMatchCallTime, singleMatchContract,
          singleMatchExit, singleMatchFightPicture, singleMatchGenderAgeConstellation,
          singleMatchGenderAgeConstellation2, singleMatchGift, singleMatchHandsFree,
          singleMatchInviteBtnState, singleMatchInviteCountdown, singleMatchMessageList,
          singleMatchMessageListLayout, singleMatchMic, singleMatchMySelfHeadPhoto,
          singleMatchOtherGift, singleMatchOtherHeadPhoto, singleMatchOwnerGift,
          singleMatchReplacePeople, singleMatchReplacePeopleIcon, singleMatchReport,
          singleMatchSincereTalk, singleMatchSincereTalkIcon, singleMatchTalkBg,
          singleMatchTalkBgMask, singleMatchUiP2pAvatar, singleMatchUiP2pAvatar2,
          singleMatchUsername, singleMatchUsername2, singleMatchVideoBg, singleMatchVideoContainer,
          singleMatchVoiceAnimView, singleMatchVoiceAnimView2, singleOperateTools, tvCallNetState,
          tvSingleMatchTalkingPublicId, v5CommonHeader, viewStubGuide);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into package:type/entry form, ending for example in id/single_match_exit, so the message
    // shows the XML id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout lacking
    // a required id. No binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
