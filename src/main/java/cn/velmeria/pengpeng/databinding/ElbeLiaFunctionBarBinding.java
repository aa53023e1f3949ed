/*
 * Gives typed, direct access to the views of the accompany_room_function_bar layout, whose root is
 * a ConstraintLayout. inflate loads the layout, optionally attaches it, and passes the root to
 * bind. bind looks up twenty child views by id in a fixed order and constructs the object only
 * when every one is found. The twenty-first reference, contentLayout, is the root itself rather
 * than a looked-up child, so it and getRoot return the same object. Callers read the public final
 * fields directly, and none of them can be reassigned after construction.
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

public final class ElbeLiaFunctionBarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same instance is also published as
   * contentLayout.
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

  /**
   * Declared as AppCompatTextView, a TextView subclass. The view found for chat_room_main_line_up
   * must be at least that type, or the assignment in bind fails with ClassCastException.
   */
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

  /**
   * Declared as RedDotView, so the view with this id must be that class or a subclass for bind to
   * succeed.
   */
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
   * Not a separate child: the constructor receives the root view for this field, so anything set
   * through contentLayout acts on the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView roulettePopText;

  @NonNull
  public final TextView tvFirstCharged;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. The
   * parameter order must match the argument order in bind's final call, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ElbeLiaFunctionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chatRoomEntertainment, @NonNull ImageView chatRoomLuckyDrawIcon,
      @NonNull TextView chatRoomLuckyDrawNew, @NonNull ImageView chatRoomMainAudioMix,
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

  /**
   * Shortcut for inflating without a parent: the root gets no parent layout params and is not
   * attached.
   */
  @NonNull
  public static ElbeLiaFunctionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElbeLiaFunctionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater never attaches. Attaching is done
    // below with addView, which throws NullPointerException when parent is null and attachToParent
    // is true.
    View root = inflater.inflate(R.layout.accompany_room_function_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that holds the expected children, not only one from inflate. Each found view
   * is cast to its field type, so an id reused on a view of another type throws ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ElbeLiaFunctionBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the failing
    // resource, which skips the constructor call. The order of the checks decides which id is
    // reported when several are absent: if both chat_room_entertainment and tv_first_charged are
    // missing, only the former is named.
    missingId: {
      id = R.id.chat_room_entertainment;
      ImageView chatRoomEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomEntertainment == null) {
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

      // contentLayout gets no lookup and no null check, because the root is reused as is. This
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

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

      // Reached only after all twenty lookups succeeded; the root is cast again here and passed
      // both as rootView and as contentLayout.
      return new ElbeLiaFunctionBarBinding((ConstraintLayout) rootView,
          chatRoomEntertainment, chatRoomLuckyDrawIcon, chatRoomLuckyDrawNew,
          chatRoomMainAudioMix, chatRoomMainDanmaku, chatRoomMainDistributeGift,
          chatRoomMainHandsFreePa, chatRoomMainLineUp, chatRoomMainLineUpCount,
          chatRoomMainMicrophone, chatRoomMainMicrophoneLayout, chatRoomMainMoreTools,
          chatRoomMainTaskInvite, chatRoomMainTaskInviteRedDot, chatRoomMainUpSeat,
          chatRoomMainUpSeatLayout, chatRoomSendAllUserGift, chatRoomSendAllUserGiftLayout,
          contentLayout, roulettePopText, tvFirstCharged);
    }
    // getResourceName turns the failing id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the absent view; nothing is returned or partly built on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
