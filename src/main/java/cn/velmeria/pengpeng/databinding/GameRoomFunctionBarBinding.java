/*
 * Binds the game_room_function_bar layout: a ConstraintLayout root and nineteen public final view
 * fields, including project widgets such as RedDotView and BaseSVGAImageView. Eighteen of these
 * views are looked up by id under the root. The nineteenth, contentLayout, is the root itself, so
 * it and rootView refer to one object. inflate builds the tree and hands it to bind. bind checks
 * the ids in a fixed order and throws on the first one it cannot find; otherwise it returns a
 * binding whose references are all non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.widget.RedDotView;

/**
 * Instances come only from bind, because the constructor is private; all view access goes through
 * the final fields and getRoot.
 */
public final class GameRoomFunctionBarBinding implements ViewBinding {
  /**
   * This is the same object as contentLayout, since bind passes the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatRoomEntertainment;

  @NonNull
  public final ImageView chatRoomMainAudioMix;

  @NonNull
  public final TextView chatRoomMainDanmaku;

  @NonNull
  public final ImageView chatRoomMainDistributeGift;

  @NonNull
  public final ImageView chatRoomMainHandsFreePa;

  @NonNull
  public final AppCompatTextView chatRoomMainLineUp;

  @NonNull
  public final TextView chatRoomMainLineUpCount;

  @NonNull
  public final ImageView chatRoomMainMicrophone;

  @NonNull
  public final RelativeLayout chatRoomMainMicrophoneLayout;

  @NonNull
  public final ImageView chatRoomMainMoreTools;

  @NonNull
  public final ImageView chatRoomMainTaskInvite;

  @NonNull
  public final RedDotView chatRoomMainTaskInviteRedDot;

  @NonNull
  public final AppCompatTextView chatRoomMainUpSeat;

  @NonNull
  public final ConstraintLayout chatRoomMainUpSeatLayout;

  @NonNull
  public final BaseSVGAImageView chatRoomSendAllUserGift;

  @NonNull
  public final ConstraintLayout chatRoomSendAllUserGiftLayout;

  /**
   * Not found by id: bind fills it by casting the root, so it is always the view getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView roulettePopText;

  @NonNull
  public final TextView tvFirstCharged;

  /**
   * Called only from bind once every lookup has succeeded. The first and eighteenth arguments are
   * both the root view.
   */
  private GameRoomFunctionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatRoomEntertainment, @NonNull ImageView chatRoomMainAudioMix,
      @NonNull TextView chatRoomMainDanmaku, @NonNull ImageView chatRoomMainDistributeGift,
      @NonNull ImageView chatRoomMainHandsFreePa, @NonNull AppCompatTextView chatRoomMainLineUp,
      @NonNull TextView chatRoomMainLineUpCount, @NonNull ImageView chatRoomMainMicrophone,
      @NonNull RelativeLayout chatRoomMainMicrophoneLayout, @NonNull ImageView chatRoomMainMoreTools,
      @NonNull ImageView chatRoomMainTaskInvite, @NonNull RedDotView chatRoomMainTaskInviteRedDot,
      @NonNull AppCompatTextView chatRoomMainUpSeat,
      @NonNull ConstraintLayout chatRoomMainUpSeatLayout,
      @NonNull BaseSVGAImageView chatRoomSendAllUserGift,
      @NonNull ConstraintLayout chatRoomSendAllUserGiftLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView roulettePopText,
      @NonNull TextView tvFirstCharged) {
    this.rootView = rootView;
    this.chatRoomEntertainment = chatRoomEntertainment;
    this.chatRoomMainAudioMix = chatRoomMainAudioMix;
    this.chatRoomMainDanmaku = chatRoomMainDanmaku;
    this.chatRoomMainDistributeGift = chatRoomMainDistributeGift;
    this.chatRoomMainHandsFreePa = chatRoomMainHandsFreePa;
    this.chatRoomMainLineUp = chatRoomMainLineUp;
    this.chatRoomMainLineUpCount = chatRoomMainLineUpCount;
    this.chatRoomMainMicrophone = chatRoomMainMicrophone;
    this.chatRoomMainMicrophoneLayout = chatRoomMainMicrophoneLayout;
    this.chatRoomMainMoreTools = chatRoomMainMoreTools;
    this.chatRoomMainTaskInvite = chatRoomMainTaskInvite;
    this.chatRoomMainTaskInviteRedDot = chatRoomMainTaskInviteRedDot;
    this.chatRoomMainUpSeat = chatRoomMainUpSeat;
    this.chatRoomMainUpSeatLayout = chatRoomMainUpSeatLayout;
    this.chatRoomSendAllUserGift = chatRoomSendAllUserGift;
    this.chatRoomSendAllUserGiftLayout = chatRoomSendAllUserGiftLayout;
    this.contentLayout = contentLayout;
    this.roulettePopText = roulettePopText;
    this.tvFirstCharged = tvFirstCharged;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameRoomFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameRoomFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false only supplies layout params. The manual addView below does
    // the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.game_room_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameRoomFunctionBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The last statement in this block returns, so the code after it runs only after a break, with
    // id naming the view that was not found.
    missingId: {
      // Lookups run in declaration order, and only the first failure is reported. If both
      // chat_room_entertainment and tv_first_charged were absent, the error would name
      // chat_room_entertainment alone.
      id = R.id.chat_room_entertainment;
      ImageView chatRoomEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEntertainment == null) {
        break missingId;
      }

      id = R.id.chat_room_main_audio_mix;
      ImageView chatRoomMainAudioMix = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainAudioMix == null) {
        break missingId;
      }

      id = R.id.chat_room_main_danmaku;
      TextView chatRoomMainDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainDanmaku == null) {
        break missingId;
      }

      id = R.id.chat_room_main_distribute_gift;
      ImageView chatRoomMainDistributeGift = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainDistributeGift == null) {
        break missingId;
      }

      id = R.id.chat_room_main_hands_free_pa;
      ImageView chatRoomMainHandsFreePa = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainHandsFreePa == null) {
        break missingId;
      }

      id = R.id.chat_room_main_line_up;
      // The generic lookup casts to the variable's type on assignment. If the view under this id
      // is a plain TextView rather than an AppCompatTextView, bind throws ClassCastException
      // instead of the missing-view error.
      AppCompatTextView chatRoomMainLineUp = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainLineUp == null) {
        break missingId;
      }

      id = R.id.chat_room_main_line_up_count;
      TextView chatRoomMainLineUpCount = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainLineUpCount == null) {
        break missingId;
      }

      id = R.id.chat_room_main_microphone;
      ImageView chatRoomMainMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainMicrophone == null) {
        break missingId;
      }

      id = R.id.chat_room_main_microphone_layout;
      RelativeLayout chatRoomMainMicrophoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainMicrophoneLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_main_more_tools;
      ImageView chatRoomMainMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainMoreTools == null) {
        break missingId;
      }

      id = R.id.chat_room_main_task_invite;
      ImageView chatRoomMainTaskInvite = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainTaskInvite == null) {
        break missingId;
      }

      id = R.id.chat_room_main_task_invite_red_dot;
      // RedDotView and BaseSVGAImageView are project widget types. Their lookups follow the same
      // find-cast-check steps as the framework views.
      RedDotView chatRoomMainTaskInviteRedDot = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainTaskInviteRedDot == null) {
        break missingId;
      }

      id = R.id.chat_room_main_up_seat;
      AppCompatTextView chatRoomMainUpSeat = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainUpSeat == null) {
        break missingId;
      }

      id = R.id.chat_room_main_up_seat_layout;
      ConstraintLayout chatRoomMainUpSeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainUpSeatLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_send_all_user_gift;
      BaseSVGAImageView chatRoomSendAllUserGift = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSendAllUserGift == null) {
        break missingId;
      }

      id = R.id.chat_room_send_all_user_gift_layout;
      ConstraintLayout chatRoomSendAllUserGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomSendAllUserGiftLayout == null) {
        break missingId;
      }

      // The content layout is the root view itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // At this point id still holds the send-all-user-gift layout id from the step before, but it
      // is overwritten before any further break. The error can therefore never name the root.
      id = R.id.roulette_pop_text;
      TextView roulettePopText = ViewBindings.findChildViewById(rootView, id);
      if (roulettePopText == null) {
        break missingId;
      }

      id = R.id.tv_first_charged;
      TextView tvFirstCharged = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCharged == null) {
        break missingId;
      }

      // Both this cast and the one that set contentLayout cast the same root. A root that is not a
      // ConstraintLayout already fails at the earlier cast, before any later lookups run.
      return new GameRoomFunctionBarBinding((ConstraintLayout) rootView, chatRoomEntertainment,
          chatRoomMainAudioMix, chatRoomMainDanmaku, chatRoomMainDistributeGift,
          chatRoomMainHandsFreePa, chatRoomMainLineUp, chatRoomMainLineUpCount,
          chatRoomMainMicrophone, chatRoomMainMicrophoneLayout, chatRoomMainMoreTools,
          chatRoomMainTaskInvite, chatRoomMainTaskInviteRedDot, chatRoomMainUpSeat,
          chatRoomMainUpSeatLayout, chatRoomSendAllUserGift, chatRoomSendAllUserGiftLayout,
          contentLayout, roulettePopText, tvFirstCharged);
    }
    // getResourceName turns the id into a package:type/entry string. A missing tv_first_charged
    // would make the message end in ":id/tv_first_charged".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
