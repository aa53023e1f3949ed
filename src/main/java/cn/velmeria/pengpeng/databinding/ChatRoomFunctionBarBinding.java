/*
 * Holds typed references to the views of the chat room function bar layout, so callers reach them
 * without repeated id lookups. Either inflate method builds the layout from
 * R.layout.chat_room_function_bar and hands the root view to bind. bind looks up each required
 * child by id under that root and passes them all to the private constructor, and it can also be
 * called directly on a view that is already inflated. The lookups run in a fixed order and stop at
 * the first missing view, which is reported by resource name in a NullPointerException. Once a
 * binding exists, every field is final and non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;
import common.widget.RedDotView;

/**
 * Instances cannot change after creation: each field is set once in the private constructor, and
 * the class can only be obtained through inflate or bind, so a binding always refers to one
 * complete view tree.
 */
public final class ChatRoomFunctionBarBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as contentLayout, since both
   * are produced by casting the same rootView in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chatRoomEntertainment;

  @NonNull
  public final ImageView chatRoomLuckyDrawIcon;

  @NonNull
  public final TextView chatRoomLuckyDrawNew;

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
  public final ConstraintLayout chatRoomMainMicrophoneLayout;

  @NonNull
  public final ImageView chatRoomMainMoreTools;

  @NonNull
  public final ImageView chatRoomMainSendMoreFlower;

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
   * Unlike the other fields, this one is not found by id: bind assigns the root view itself here,
   * so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space inviteRedDotSpace;

  @NonNull
  public final TextView roulettePopText;

  @NonNull
  public final TextView tvFirstCharged;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null; the
   * constructor just copies references and does no checking of its own.
   */
  private ChatRoomFunctionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatRoomEntertainment, @NonNull ImageView chatRoomLuckyDrawIcon,
      @NonNull TextView chatRoomLuckyDrawNew, @NonNull ImageView chatRoomMainAudioMix,
      @NonNull TextView chatRoomMainDanmaku, @NonNull ImageView chatRoomMainDistributeGift,
      @NonNull ImageView chatRoomMainHandsFreePa, @NonNull AppCompatTextView chatRoomMainLineUp,
      @NonNull TextView chatRoomMainLineUpCount, @NonNull ImageView chatRoomMainMicrophone,
      @NonNull ConstraintLayout chatRoomMainMicrophoneLayout,
      @NonNull ImageView chatRoomMainMoreTools, @NonNull ImageView chatRoomMainSendMoreFlower,
      @NonNull ImageView chatRoomMainTaskInvite, @NonNull RedDotView chatRoomMainTaskInviteRedDot,
      @NonNull AppCompatTextView chatRoomMainUpSeat,
      @NonNull ConstraintLayout chatRoomMainUpSeatLayout,
      @NonNull BaseSVGAImageView chatRoomSendAllUserGift,
      @NonNull ConstraintLayout chatRoomSendAllUserGiftLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull Space inviteRedDotSpace,
      @NonNull TextView roulettePopText, @NonNull TextView tvFirstCharged) {
    this.rootView = rootView;
    this.chatRoomEntertainment = chatRoomEntertainment;
    this.chatRoomLuckyDrawIcon = chatRoomLuckyDrawIcon;
    this.chatRoomLuckyDrawNew = chatRoomLuckyDrawNew;
    this.chatRoomMainAudioMix = chatRoomMainAudioMix;
    this.chatRoomMainDanmaku = chatRoomMainDanmaku;
    this.chatRoomMainDistributeGift = chatRoomMainDistributeGift;
    this.chatRoomMainHandsFreePa = chatRoomMainHandsFreePa;
    this.chatRoomMainLineUp = chatRoomMainLineUp;
    this.chatRoomMainLineUpCount = chatRoomMainLineUpCount;
    this.chatRoomMainMicrophone = chatRoomMainMicrophone;
    this.chatRoomMainMicrophoneLayout = chatRoomMainMicrophoneLayout;
    this.chatRoomMainMoreTools = chatRoomMainMoreTools;
    this.chatRoomMainSendMoreFlower = chatRoomMainSendMoreFlower;
    this.chatRoomMainTaskInvite = chatRoomMainTaskInvite;
    this.chatRoomMainTaskInviteRedDot = chatRoomMainTaskInviteRedDot;
    this.chatRoomMainUpSeat = chatRoomMainUpSeat;
    this.chatRoomMainUpSeatLayout = chatRoomMainUpSeatLayout;
    this.chatRoomSendAllUserGift = chatRoomSendAllUserGift;
    this.chatRoomSendAllUserGiftLayout = chatRoomSendAllUserGiftLayout;
    this.contentLayout = contentLayout;
    this.inviteRedDotSpace = inviteRedDotSpace;
    this.roulettePopText = roulettePopText;
    this.tvFirstCharged = tvFirstCharged;
  }

  /**
   * Narrows the View return type of the interface to ConstraintLayout, so callers get the root's
   * real type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is not attached; the
   * caller must add it to a window or view afterwards.
   */
  @NonNull
  public static ChatRoomFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRoomFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined in the inflater call so that it returns the layout's own root
    // rather than parent, which bind then casts; parent is passed only so layout parameters can be
    // built from it.
    View root = inflater.inflate(R.layout.chat_room_function_bar, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call below fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so it sees the same subtree whether or not the root was added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree has these ids, not only one produced by inflate; rootView must
   * be a ConstraintLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ChatRoomFunctionBarBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the view that was not found.
    int id;
    // Each step stores its id before searching, so at a break the variable still holds the id that
    // failed; a successful run returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.chat_room_entertainment;
      // The generic result of findChildViewById is cast to the declared type on assignment, so a
      // view that has this id but is of another class throws ClassCastException instead of
      // breaking out.
      ImageView chatRoomEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEntertainment == null) {
        // For example, if the layout lacks chat_room_entertainment, none of the later lookups run,
        // and the message names that id.
        break missingId;
      }

      id = R.id.chat_room_lucky_draw_icon;
      ImageView chatRoomLuckyDrawIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLuckyDrawIcon == null) {
        break missingId;
      }

      id = R.id.chat_room_lucky_draw_new;
      TextView chatRoomLuckyDrawNew = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomLuckyDrawNew == null) {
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
      // Declared as AppCompatTextView, so the view with this id must be that class or a subclass;
      // a plain TextView here would fail the assignment cast.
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
      ConstraintLayout chatRoomMainMicrophoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainMicrophoneLayout == null) {
        break missingId;
      }

      id = R.id.chat_room_main_more_tools;
      ImageView chatRoomMainMoreTools = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainMoreTools == null) {
        break missingId;
      }

      id = R.id.chat_room_main_send_more_flower;
      ImageView chatRoomMainSendMoreFlower = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainSendMoreFlower == null) {
        break missingId;
      }

      id = R.id.chat_room_main_task_invite;
      ImageView chatRoomMainTaskInvite = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomMainTaskInvite == null) {
        break missingId;
      }

      id = R.id.chat_room_main_task_invite_red_dot;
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

      // The root itself needs no lookup and cannot be missing; if it is not a ConstraintLayout,
      // this cast throws ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.inviteRedDotSpace;
      Space inviteRedDotSpace = ViewBindings.findChildViewById(rootView, id);
      if (inviteRedDotSpace == null) {
        break missingId;
      }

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

      // Reached only when every lookup has found a view; rootView is cast again for the rootView
      // field, which gives the same object as contentLayout.
      return new ChatRoomFunctionBarBinding((ConstraintLayout) rootView, chatRoomEntertainment,
          chatRoomLuckyDrawIcon, chatRoomLuckyDrawNew, chatRoomMainAudioMix, chatRoomMainDanmaku,
          chatRoomMainDistributeGift, chatRoomMainHandsFreePa, chatRoomMainLineUp,
          chatRoomMainLineUpCount, chatRoomMainMicrophone, chatRoomMainMicrophoneLayout,
          chatRoomMainMoreTools, chatRoomMainSendMoreFlower, chatRoomMainTaskInvite,
          chatRoomMainTaskInviteRedDot, chatRoomMainUpSeat, chatRoomMainUpSeatLayout,
          chatRoomSendAllUserGift, chatRoomSendAllUserGiftLayout, contentLayout, inviteRedDotSpace,
          roulettePopText, tvFirstCharged);
    }
    // getResourceName returns the full package:type/entry form, so a failed lookup of
    // chat_room_main_danmaku yields a name ending in id/chat_room_main_danmaku; an id unknown to
    // the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the layout that lacks the view can be found from
    // the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
