/*
 * Binds the views of the R.layout.ui_match_game layout to typed final fields, so callers can reach
 * them without looking them up. The inflate methods build the view tree and hand it to bind. bind
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor. Callers may also call bind directly on a tree they inflated themselves. A failed
 * lookup stops the sequence and throws a NullPointerException naming that id, so a returned
 * binding has every field set. The root must be a RelativeLayout, and it is held twice, in
 * rootView and aRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.matchgame.widget.ChangeRoomCountdownView;
import call.matchgame.widget.MatchGameSeatView;
import call.matchgame.widget.NotifySizeChangeRelativeLayout;

import chatroom.core.widget.RoomGiftAnimLayer;

import cn.velmeria.pengpeng.R;

import common.widget.UnspecifiedRelativeLayout;
import common.widget.danmaku.DanmakuView;

import image.view.WebImageProxyView;

public final class UiMatchGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same object as aRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the root view itself, not a child found by id: bind fills it by casting rootView.
   */
  @NonNull
  public final RelativeLayout aRoot;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ImageView bus;

  @NonNull
  public final ChangeRoomCountdownView changeRoom;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final ImageView diceControl;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final RoomGiftAnimLayer giftAnimLayer;

  @NonNull
  public final TextView giftAwardText;

  @NonNull
  public final WebImageProxyView giftIcon;

  @NonNull
  public final ImageView handsFree;

  @NonNull
  public final EditText input;

  @NonNull
  public final NotifySizeChangeRelativeLayout inputRootView;

  @NonNull
  public final ImageView inputSend;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout matchGameNoticeBar;

  @NonNull
  public final WebImageProxyView matchGameNoticeIcon;

  @NonNull
  public final TextView matchGameNoticeText;

  @NonNull
  public final ImageView matchGameOperatingActivitiesImgs;

  @NonNull
  public final TextView matchGameTopicText;

  /**
   * One of six seat views, found under ids match_game_user_1 through match_game_user_6. Each is
   * looked up separately, so a layout missing any one of them fails bind.
   */
  @NonNull
  public final MatchGameSeatView matchGameUser1;

  @NonNull
  public final MatchGameSeatView matchGameUser2;

  @NonNull
  public final MatchGameSeatView matchGameUser3;

  @NonNull
  public final MatchGameSeatView matchGameUser4;

  @NonNull
  public final MatchGameSeatView matchGameUser5;

  @NonNull
  public final MatchGameSeatView matchGameUser6;

  @NonNull
  public final RecyclerView matchRootView;

  @NonNull
  public final RelativeLayout matchSuccess;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final TextView muteTips;

  @NonNull
  public final ImageView right;

  @NonNull
  public final UnspecifiedRelativeLayout seatContainer;

  @NonNull
  public final ImageView selfAvatar;

  /**
   * Holds the ViewStub as it was when bind ran. ViewStub removes itself from its parent when
   * inflated, so after that this reference points at a stub no longer in the tree.
   */
  @NonNull
  public final ViewStub speakerHolderFirstGuideStub;

  @NonNull
  public final ImageView successHeart;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final ImageView topicControl;

  /**
   * Private, so instances come only through bind. It stores the references as given, with no
   * checks, because bind has already ruled out null for each of them.
   */
  private UiMatchGameBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout aRoot,
      @NonNull ImageView background, @NonNull LinearLayout bottom, @NonNull ImageView bus,
      @NonNull ChangeRoomCountdownView changeRoom, @NonNull DanmakuView danmakuView,
      @NonNull ImageView diceControl, @NonNull ImageView exit,
      @NonNull RoomGiftAnimLayer giftAnimLayer, @NonNull TextView giftAwardText,
      @NonNull WebImageProxyView giftIcon, @NonNull ImageView handsFree, @NonNull EditText input,
      @NonNull NotifySizeChangeRelativeLayout inputRootView, @NonNull ImageView inputSend,
      @NonNull ImageView left, @NonNull LinearLayout matchGameNoticeBar,
      @NonNull WebImageProxyView matchGameNoticeIcon, @NonNull TextView matchGameNoticeText,
      @NonNull ImageView matchGameOperatingActivitiesImgs, @NonNull TextView matchGameTopicText,
      @NonNull MatchGameSeatView matchGameUser1, @NonNull MatchGameSeatView matchGameUser2,
      @NonNull MatchGameSeatView matchGameUser3, @NonNull MatchGameSeatView matchGameUser4,
      @NonNull MatchGameSeatView matchGameUser5, @NonNull MatchGameSeatView matchGameUser6,
      @NonNull RecyclerView matchRootView, @NonNull RelativeLayout matchSuccess,
      @NonNull ImageView mute, @NonNull TextView muteTips, @NonNull ImageView right,
      @NonNull UnspecifiedRelativeLayout seatContainer, @NonNull ImageView selfAvatar,
      @NonNull ViewStub speakerHolderFirstGuideStub, @NonNull ImageView successHeart,
      @NonNull TextView textNum, @NonNull TextView tips, @NonNull ConstraintLayout tipsLayout,
      @NonNull ImageView topicControl) {
    this.rootView = rootView;
    this.aRoot = aRoot;
    this.background = background;
    this.bottom = bottom;
    this.bus = bus;
    this.changeRoom = changeRoom;
    this.danmakuView = danmakuView;
    this.diceControl = diceControl;
    this.exit = exit;
    this.giftAnimLayer = giftAnimLayer;
    this.giftAwardText = giftAwardText;
    this.giftIcon = giftIcon;
    this.handsFree = handsFree;
    this.input = input;
    this.inputRootView = inputRootView;
    this.inputSend = inputSend;
    this.left = left;
    this.matchGameNoticeBar = matchGameNoticeBar;
    this.matchGameNoticeIcon = matchGameNoticeIcon;
    this.matchGameNoticeText = matchGameNoticeText;
    this.matchGameOperatingActivitiesImgs = matchGameOperatingActivitiesImgs;
    this.matchGameTopicText = matchGameTopicText;
    this.matchGameUser1 = matchGameUser1;
    this.matchGameUser2 = matchGameUser2;
    this.matchGameUser3 = matchGameUser3;
    this.matchGameUser4 = matchGameUser4;
    this.matchGameUser5 = matchGameUser5;
    this.matchGameUser6 = matchGameUser6;
    this.matchRootView = matchRootView;
    this.matchSuccess = matchSuccess;
    this.mute = mute;
    this.muteTips = muteTips;
    this.right = right;
    this.seatContainer = seatContainer;
    this.selfAvatar = selfAvatar;
    this.speakerHolderFirstGuideStub = speakerHolderFirstGuideStub;
    this.successHeart = successHeart;
    this.textNum = textNum;
    this.tips = tips;
    this.tipsLayout = tipsLayout;
    this.topicControl = topicControl;
  }

  /**
   * Returns the view passed to bind; for trees built by inflate, that is the inflated layout root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML take no effect until a parent supplies params.
   */
  @NonNull
  public static UiMatchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static UiMatchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent generate layout params for
    // the root. It also returns the new root itself rather than the parent, which is the view bind
    // needs. Attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.ui_match_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout and that holds each required id beneath it,
   * not only on trees from inflate. Lookups run in the same order as the fields are declared.
   */
  @NonNull
  public static UiMatchGameBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The block's last statement returns, so it is left early only by a break, and the code after
    // it runs only when a view is missing. Every break follows an assignment to id, which keeps id
    // definitely assigned once the block is left.
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child is present.
      RelativeLayout aRoot = (RelativeLayout) rootView;

      id = R.id.background;
      // findChildViewById searches the views under rootView. A null result sends control past the
      // block with id still holding R.id.background.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottom;
      // Example: if the layout has background but no bottom, this lookup returns null and id is
      // R.id.bottom. bus and every later view are never searched, and the error names bottom.
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bus;
      ImageView bus = ViewBindings.findChildViewById(rootView, id);
      if (bus == null) {
        break missingId;
      }

      id = R.id.change_room;
      ChangeRoomCountdownView changeRoom = ViewBindings.findChildViewById(rootView, id);
      if (changeRoom == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.dice_control;
      ImageView diceControl = ViewBindings.findChildViewById(rootView, id);
      if (diceControl == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.gift_anim_layer;
      RoomGiftAnimLayer giftAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimLayer == null) {
        break missingId;
      }

      id = R.id.gift_award_text;
      TextView giftAwardText = ViewBindings.findChildViewById(rootView, id);
      if (giftAwardText == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      WebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.hands_free;
      ImageView handsFree = ViewBindings.findChildViewById(rootView, id);
      if (handsFree == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_root_view;
      // Each variable is filled by its own declared type. If the view under this id is some other
      // class, the assignment throws ClassCastException instead of the lookup returning null.
      NotifySizeChangeRelativeLayout inputRootView = ViewBindings.findChildViewById(rootView, id);
      if (inputRootView == null) {
        break missingId;
      }

      id = R.id.input_send;
      ImageView inputSend = ViewBindings.findChildViewById(rootView, id);
      if (inputSend == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.match_game_notice_bar;
      LinearLayout matchGameNoticeBar = ViewBindings.findChildViewById(rootView, id);
      if (matchGameNoticeBar == null) {
        break missingId;
      }

      id = R.id.match_game_notice_icon;
      WebImageProxyView matchGameNoticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchGameNoticeIcon == null) {
        break missingId;
      }

      id = R.id.match_game_notice_text;
      TextView matchGameNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (matchGameNoticeText == null) {
        break missingId;
      }

      id = R.id.match_game_operating_activities_imgs;
      ImageView matchGameOperatingActivitiesImgs = ViewBindings.findChildViewById(rootView, id);
      if (matchGameOperatingActivitiesImgs == null) {
        break missingId;
      }

      id = R.id.match_game_topic_text;
      TextView matchGameTopicText = ViewBindings.findChildViewById(rootView, id);
      if (matchGameTopicText == null) {
        break missingId;
      }

      id = R.id.match_game_user_1;
      MatchGameSeatView matchGameUser1 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser1 == null) {
        break missingId;
      }

      id = R.id.match_game_user_2;
      MatchGameSeatView matchGameUser2 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser2 == null) {
        break missingId;
      }

      id = R.id.match_game_user_3;
      MatchGameSeatView matchGameUser3 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser3 == null) {
        break missingId;
      }

      id = R.id.match_game_user_4;
      MatchGameSeatView matchGameUser4 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser4 == null) {
        break missingId;
      }

      id = R.id.match_game_user_5;
      MatchGameSeatView matchGameUser5 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser5 == null) {
        break missingId;
      }

      id = R.id.match_game_user_6;
      MatchGameSeatView matchGameUser6 = ViewBindings.findChildViewById(rootView, id);
      if (matchGameUser6 == null) {
        break missingId;
      }

      id = R.id.match_root_view;
      RecyclerView matchRootView = ViewBindings.findChildViewById(rootView, id);
      if (matchRootView == null) {
        break missingId;
      }

      id = R.id.match_success;
      RelativeLayout matchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccess == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.mute_tips;
      TextView muteTips = ViewBindings.findChildViewById(rootView, id);
      if (muteTips == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.seat_container;
      UnspecifiedRelativeLayout seatContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatContainer == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      ImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      id = R.id.speaker_holder_first_guide_stub;
      ViewStub speakerHolderFirstGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (speakerHolderFirstGuideStub == null) {
        break missingId;
      }

      id = R.id.success_heart;
      ImageView successHeart = ViewBindings.findChildViewById(rootView, id);
      if (successHeart == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tips_layout;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.topic_control;
      // Last lookup; once it passes, every local above is non-null.
      ImageView topicControl = ViewBindings.findChildViewById(rootView, id);
      if (topicControl == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast again for the rootView field, so
      // rootView and aRoot refer to one object.
      return new UiMatchGameBinding((RelativeLayout) rootView, aRoot, background, bottom, bus,
          changeRoom, danmakuView, diceControl, exit, giftAnimLayer, giftAwardText, giftIcon,
          handsFree, input, inputRootView, inputSend, left, matchGameNoticeBar, matchGameNoticeIcon,
          matchGameNoticeText, matchGameOperatingActivitiesImgs, matchGameTopicText, matchGameUser1,
          matchGameUser2, matchGameUser3, matchGameUser4, matchGameUser5, matchGameUser6,
          matchRootView, matchSuccess, mute, muteTips, right, seatContainer, selfAvatar,
          speakerHolderFirstGuideStub, successHeart, textNum, tips, tipsLayout, topicControl);
    }
    // getResourceName gives the full package:type/entry form, so a missing bottom yields a name
    // ending in id/bottom. This local shares the label's name without clashing, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
