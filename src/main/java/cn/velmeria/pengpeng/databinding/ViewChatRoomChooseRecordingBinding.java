/*
 * Binds the view_chat_room_choose_recording layout, a FrameLayout root with one image and two text
 * children, to typed fields. inflate builds the tree and passes its root to bind. bind checks each
 * of the three child ids in turn and fails on the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Instances exist only through bind, so all three child fields point at views present under the
 * root when binding ran.
 */
public final class ViewChatRoomChooseRecordingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconChatRoomRecordingClose;

  @NonNull
  public final TextView iconChatRoomRecordingVideo;

  @NonNull
  public final TextView iconChatRoomRecordingVoice;

  /**
   * bind is the only caller and has already rejected null views, so no checks are made here.
   */
  private ViewChatRoomChooseRecordingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconChatRoomRecordingClose, @NonNull TextView iconChatRoomRecordingVideo,
      @NonNull TextView iconChatRoomRecordingVoice) {
    this.rootView = rootView;
    this.iconChatRoomRecordingClose = iconChatRoomRecordingClose;
    this.iconChatRoomRecordingVideo = iconChatRoomRecordingVideo;
    this.iconChatRoomRecordingVoice = iconChatRoomRecordingVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatRoomChooseRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatRoomChooseRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attaching so that the returned view is the layout root; a non-null
    // parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.view_chat_room_choose_recording, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatRoomChooseRecordingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break from this labeled block skips the return and leaves id set to the child that was not
    // found.
    missingId: {
      id = R.id.icon_chat_room_recording_close;
      ImageView iconChatRoomRecordingClose = ViewBindings.findChildViewById(rootView, id);
      if (iconChatRoomRecordingClose == null) {
        break missingId;
      }

      id = R.id.icon_chat_room_recording_video;
      TextView iconChatRoomRecordingVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconChatRoomRecordingVideo == null) {
        break missingId;
      }

      id = R.id.icon_chat_room_recording_voice;
      TextView iconChatRoomRecordingVoice = ViewBindings.findChildViewById(rootView, id);
      if (iconChatRoomRecordingVoice == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups succeed, so a root of
      // another class fails with ClassCastException at this point.
      return new ViewChatRoomChooseRecordingBinding((FrameLayout) rootView,
          iconChatRoomRecordingClose, iconChatRoomRecordingVideo, iconChatRoomRecordingVoice);
    }
    // Names only the first missing child, in the order close, video, voice. The result of
    // getResourceName ends in ":id/" and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
