/*
 * Binds the views of the public room screen layout into typed final fields, so callers reach each
 * child without repeated lookups. Both inflate overloads end in bind. It looks up a fixed list of
 * required ids in turn and stops at the first one it cannot find, throwing a NullPointerException
 * that names that id. Otherwise it hands every view to the private constructor. The root is
 * exposed twice, through getRoot() and through the inputSmoothSwitchRoot field. The location_error
 * child is wrapped in its own nested binding instead of being stored as a plain view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalvira.widget.GiftAnimRankingLayer;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

import common.widget.TimerText;
import common.widget.inputbox.ChatInputNewBox;
import common.widget.inputbox.InputSmoothSwitchRoot;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.VoiceTipsBar;

/**
 * Instances are created only by bind, since the constructor is private. So every public field is
 * non-null once an instance exists, and the final fields keep pointing at the same view objects
 * for the life of the binding.
 */
public final class UiPublicRoomBinding implements ViewBinding {
  @NonNull
  private final InputSmoothSwitchRoot rootView;

  @NonNull
  public final WebImageProxyView bestGift;

  @NonNull
  public final CircleWebImageProxyView bestGiftReceiverAvatar;

  @NonNull
  public final CircleWebImageProxyView bestGiftSenderAvatar;

  @NonNull
  public final TextView bestGiftSenderName;

  @NonNull
  public final TextView bindPhoneMask;

  @NonNull
  public final ChatInputNewBox chatInputNewBox;

  @NonNull
  public final RelativeLayout content;

  /**
   * Holds the same object as rootView. bind fills it by casting the root instead of searching for
   * a child.
   */
  @NonNull
  public final InputSmoothSwitchRoot inputSmoothSwitchRoot;

  @NonNull
  public final PtrWithListView listMessage;

  /**
   * Holds a nested binding over the location_error view, not the view itself. It is built by
   * PtrWithListLocationErrorBinding.bind inside this class's bind.
   */
  @NonNull
  public final PtrWithListLocationErrorBinding locationError;

  @NonNull
  public final LinearLayout publicRoomBestGift;

  @NonNull
  public final LinearLayout publicRoomCommonLayout;

  @NonNull
  public final CircleWebImageProxyView publicRoomPublishAvatar;

  @NonNull
  public final TextView publicRoomPublishContent;

  @NonNull
  public final LinearLayout publicRoomPublishLayout;

  @NonNull
  public final TimerText publicRoomPublishTimer;

  @NonNull
  public final GiftAnimRankingLayer rankingAnimLayer;

  @NonNull
  public final VoiceTipsBar voiceTipsBar;

  @NonNull
  public final LinearLayout waitingProgressbar;

  /**
   * Only stores its arguments. All lookup and checking happen in bind before this runs.
   */
  private UiPublicRoomBinding(@NonNull InputSmoothSwitchRoot rootView,
      @NonNull WebImageProxyView bestGift, @NonNull CircleWebImageProxyView bestGiftReceiverAvatar,
      @NonNull CircleWebImageProxyView bestGiftSenderAvatar, @NonNull TextView bestGiftSenderName,
      @NonNull TextView bindPhoneMask, @NonNull ChatInputNewBox chatInputNewBox,
      @NonNull RelativeLayout content, @NonNull InputSmoothSwitchRoot inputSmoothSwitchRoot,
      @NonNull PtrWithListView listMessage, @NonNull PtrWithListLocationErrorBinding locationError,
      @NonNull LinearLayout publicRoomBestGift, @NonNull LinearLayout publicRoomCommonLayout,
      @NonNull CircleWebImageProxyView publicRoomPublishAvatar,
      @NonNull TextView publicRoomPublishContent, @NonNull LinearLayout publicRoomPublishLayout,
      @NonNull TimerText publicRoomPublishTimer, @NonNull GiftAnimRankingLayer rankingAnimLayer,
      @NonNull VoiceTipsBar voiceTipsBar, @NonNull LinearLayout waitingProgressbar) {
    this.rootView = rootView;
    this.bestGift = bestGift;
    this.bestGiftReceiverAvatar = bestGiftReceiverAvatar;
    this.bestGiftSenderAvatar = bestGiftSenderAvatar;
    this.bestGiftSenderName = bestGiftSenderName;
    this.bindPhoneMask = bindPhoneMask;
    this.chatInputNewBox = chatInputNewBox;
    this.content = content;
    this.inputSmoothSwitchRoot = inputSmoothSwitchRoot;
    this.listMessage = listMessage;
    this.locationError = locationError;
    this.publicRoomBestGift = publicRoomBestGift;
    this.publicRoomCommonLayout = publicRoomCommonLayout;
    this.publicRoomPublishAvatar = publicRoomPublishAvatar;
    this.publicRoomPublishContent = publicRoomPublishContent;
    this.publicRoomPublishLayout = publicRoomPublishLayout;
    this.publicRoomPublishTimer = publicRoomPublishTimer;
    this.rankingAnimLayer = rankingAnimLayer;
    this.voiceTipsBar = voiceTipsBar;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public InputSmoothSwitchRoot getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes in the XML are not turned into
   * LayoutParams until the caller adds the view to a container.
   */
  @NonNull
  public static UiPublicRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPublicRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the view by hand below. Inflation can still use parent to
    // build LayoutParams for the root, while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.ui_public_room, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required child in the fixed order below. The first missing one ends the search, so
   * the later ids are never looked up.
   */
  @NonNull
  public static UiPublicRoomBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break leaves this labeled block and falls through to the throw at the end. Only a full
    // run of successful lookups reaches the return inside it.
    missingId: {
      id = R.id.best_gift;
      WebImageProxyView bestGift = ViewBindings.findChildViewById(rootView, id);
      if (bestGift == null) {
        break missingId;
      }

      id = R.id.best_gift_receiver_avatar;
      CircleWebImageProxyView bestGiftReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bestGiftReceiverAvatar == null) {
        break missingId;
      }

      id = R.id.best_gift_sender_avatar;
      CircleWebImageProxyView bestGiftSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bestGiftSenderAvatar == null) {
        break missingId;
      }

      id = R.id.best_gift_sender_name;
      TextView bestGiftSenderName = ViewBindings.findChildViewById(rootView, id);
      if (bestGiftSenderName == null) {
        break missingId;
      }

      id = R.id.bind_phone_mask;
      TextView bindPhoneMask = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneMask == null) {
        break missingId;
      }

      id = R.id.chat_input_new_box;
      ChatInputNewBox chatInputNewBox = ViewBindings.findChildViewById(rootView, id);
      if (chatInputNewBox == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the view. This cast throws a ClassCastException
      // when the passed view is not an InputSmoothSwitchRoot, and it does so before list_message
      // and the later ids are checked.
      InputSmoothSwitchRoot inputSmoothSwitchRoot = (InputSmoothSwitchRoot) rootView;

      id = R.id.list_message;
      PtrWithListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.location_error;
      // Looked up as a plain View because only its presence is checked here. Its own children are
      // handled by the nested binding on the next line.
      View locationError = ViewBindings.findChildViewById(rootView, id);
      if (locationError == null) {
        break missingId;
      }
      // Wraps the found view. The constructor receives this nested binding, not the raw view.
      PtrWithListLocationErrorBinding binding_locationError = PtrWithListLocationErrorBinding.bind(locationError);

      id = R.id.public_room_best_gift;
      LinearLayout publicRoomBestGift = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomBestGift == null) {
        break missingId;
      }

      id = R.id.public_room_common_layout;
      LinearLayout publicRoomCommonLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomCommonLayout == null) {
        break missingId;
      }

      id = R.id.public_room_publish_avatar;
      CircleWebImageProxyView publicRoomPublishAvatar = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomPublishAvatar == null) {
        break missingId;
      }

      id = R.id.public_room_publish_content;
      TextView publicRoomPublishContent = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomPublishContent == null) {
        break missingId;
      }

      id = R.id.public_room_publish_layout;
      LinearLayout publicRoomPublishLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomPublishLayout == null) {
        break missingId;
      }

      id = R.id.public_room_publish_timer;
      TimerText publicRoomPublishTimer = ViewBindings.findChildViewById(rootView, id);
      if (publicRoomPublishTimer == null) {
        break missingId;
      }

      id = R.id.ranking_anim_layer;
      GiftAnimRankingLayer rankingAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (rankingAnimLayer == null) {
        break missingId;
      }

      id = R.id.voice_tips_bar;
      VoiceTipsBar voiceTipsBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceTipsBar == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      LinearLayout waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // Casts rootView again for the private root field, so inputSmoothSwitchRoot passes the same
      // object a second time.
      return new UiPublicRoomBinding((InputSmoothSwitchRoot) rootView, bestGift,
          bestGiftReceiverAvatar, bestGiftSenderAvatar, bestGiftSenderName, bindPhoneMask,
          chatInputNewBox, content, inputSmoothSwitchRoot, listMessage, binding_locationError,
          publicRoomBestGift, publicRoomCommonLayout, publicRoomPublishAvatar,
          publicRoomPublishContent, publicRoomPublishLayout, publicRoomPublishTimer,
          rankingAnimLayer, voiceTipsBar, waitingProgressbar);
    }
    // Example: if the best gift views and bind_phone_mask's predecessors resolve but
    // bind_phone_mask is absent, id still holds R.id.bind_phone_mask. The message then ends with
    // that resource's full package:type/name string from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
