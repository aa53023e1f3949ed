/*
 * Binds the recording-time stub layout to typed final fields: a RelativeLayout root holding a text
 * view, a RippleView, a background image and an inner RelativeLayout. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves every child by id and builds the
 * binding only when all four are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RippleView;

public final class StubChatRoomRecordingTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatRoomRecordingTime;

  @NonNull
  public final RippleView chatRoomRecordingTimeImg;

  @NonNull
  public final ImageView chatRoomRecordingTimeImgBg;

  @NonNull
  public final RelativeLayout chatRoomRecordingTimeLayout;

  private StubChatRoomRecordingTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chatRoomRecordingTime, @NonNull RippleView chatRoomRecordingTimeImg,
      @NonNull ImageView chatRoomRecordingTimeImgBg,
      @NonNull RelativeLayout chatRoomRecordingTimeLayout) {
    this.rootView = rootView;
    this.chatRoomRecordingTime = chatRoomRecordingTime;
    this.chatRoomRecordingTimeImg = chatRoomRecordingTimeImg;
    this.chatRoomRecordingTimeImgBg = chatRoomRecordingTimeImgBg;
    this.chatRoomRecordingTimeLayout = chatRoomRecordingTimeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubChatRoomRecordingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubChatRoomRecordingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attaching happens separately, and with attachToParent true a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.stub_chat_room_recording_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubChatRoomRecordingTimeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first child
    // not found. For example, if the text and ripple views are present but the background image is
    // absent, id holds chat_room_recording_time_img_bg and the last lookup never runs.
    missingId: {
      id = R.id.chat_room_recording_time;
      TextView chatRoomRecordingTime = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecordingTime == null) {
        break missingId;
      }

      id = R.id.chat_room_recording_time_img;
      RippleView chatRoomRecordingTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecordingTimeImg == null) {
        break missingId;
      }

      id = R.id.chat_room_recording_time_img_bg;
      ImageView chatRoomRecordingTimeImgBg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecordingTimeImgBg == null) {
        break missingId;
      }

      id = R.id.chat_room_recording_time_layout;
      RelativeLayout chatRoomRecordingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomRecordingTimeLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a RelativeLayout.
      return new StubChatRoomRecordingTimeBinding((RelativeLayout) rootView, chatRoomRecordingTime,
          chatRoomRecordingTimeImg, chatRoomRecordingTimeImgBg, chatRoomRecordingTimeLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
