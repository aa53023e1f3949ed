/*
 * Binds the recorder panel layout to typed fields. inflate builds the view tree from
 * R.layout.ui_chat_room_record and passes its root to bind. bind looks up seven required children
 * by id and hands them, with the root, to the private constructor. A caller may also call bind
 * directly on a tree it has already inflated. Every field is fixed at construction, and a tree
 * missing any of the ids makes bind throw instead of returning a partial binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SoundWaveView;

public final class UiChatRoomRecordBinding implements ViewBinding {
  /**
   * Kept as RelativeLayout rather than View so getRoot can return the narrower type; bind casts
   * the root to it, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chatRoomRecorderClose;

  @NonNull
  public final Button chatRoomRecorderDone;

  @NonNull
  public final Button chatRoomRecorderMinimize;

  @NonNull
  public final Button chatRoomRecorderStartPause;

  @NonNull
  public final TextView chatRoomRecorderStartTips;

  @NonNull
  public final TextView chatRoomRecorderTime;

  /**
   * Looked up last, so its absence is reported only when the six other children are all present.
   */
  @NonNull
  public final SoundWaveView chatRoomRecorderVoiceAnimView;

  private UiChatRoomRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chatRoomRecorderClose, @NonNull Button chatRoomRecorderDone,
      @NonNull Button chatRoomRecorderMinimize, @NonNull Button chatRoomRecorderStartPause,
      @NonNull TextView chatRoomRecorderStartTips, @NonNull TextView chatRoomRecorderTime,
      @NonNull SoundWaveView chatRoomRecorderVoiceAnimView) {
    this.rootView = rootView;
    this.chatRoomRecorderClose = chatRoomRecorderClose;
    this.chatRoomRecorderDone = chatRoomRecorderDone;
    this.chatRoomRecorderMinimize = chatRoomRecorderMinimize;
    this.chatRoomRecorderStartPause = chatRoomRecorderStartPause;
    this.chatRoomRecorderStartTips = chatRoomRecorderStartTips;
    this.chatRoomRecorderTime = chatRoomRecorderTime;
    this.chatRoomRecorderVoiceAnimView = chatRoomRecorderVoiceAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached for the
   * caller to add.
   */
  @NonNull
  public static UiChatRoomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use parent for the root's
    // layout params without adding it; the add is done by hand below, and with attachToParent true
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ui_chat_room_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomRecordBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id for the error message.
    int id;
    // Success returns inside the block, so control only leaves it through a break; id then still
    // holds the last id tried, which is the first child that was not found.
    missingId: {
      id = R.id.chat_room_recorder_close;
      Button chatRoomRecorderClose = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderClose == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_done;
      Button chatRoomRecorderDone = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderDone == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_minimize;
      Button chatRoomRecorderMinimize = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderMinimize == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_start_pause;
      Button chatRoomRecorderStartPause = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderStartPause == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_start_tips;
      TextView chatRoomRecorderStartTips = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderStartTips == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_time;
      TextView chatRoomRecorderTime = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderTime == null) {
        break missingId;
      }

      id = R.id.chat_room_recorder_voice_anim_view;
      SoundWaveView chatRoomRecorderVoiceAnimView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecorderVoiceAnimView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root is cast only here, so a missing
      // child is reported before a wrong root type would be.
      return new UiChatRoomRecordBinding((RelativeLayout) rootView, chatRoomRecorderClose,
          chatRoomRecorderDone, chatRoomRecorderMinimize, chatRoomRecorderStartPause,
          chatRoomRecorderStartTips, chatRoomRecorderTime, chatRoomRecorderVoiceAnimView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
