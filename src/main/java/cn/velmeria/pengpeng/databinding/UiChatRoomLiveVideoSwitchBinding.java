/*
 * Binds the ui_chat_room_live_video_switch layout to typed fields for its five children, four
 * TextViews and one ImageView, under a LinearLayout root. The inflate overloads build the view
 * tree and pass it to bind. Bind finds each child by id and throws at the first one that is
 * absent, naming its id. Otherwise it returns a binding whose getRoot gives the view to place on
 * screen.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomLiveVideoSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveVideoBackCamera;

  @NonNull
  public final ImageView liveVideoClose;

  @NonNull
  public final TextView liveVideoFrontCamera;

  @NonNull
  public final TextView liveVideoStop;

  @NonNull
  public final TextView liveVideoTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is ever null.
   */
  private UiChatRoomLiveVideoSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveVideoBackCamera, @NonNull ImageView liveVideoClose,
      @NonNull TextView liveVideoFrontCamera, @NonNull TextView liveVideoStop,
      @NonNull TextView liveVideoTitle) {
    this.rootView = rootView;
    this.liveVideoBackCamera = liveVideoBackCamera;
    this.liveVideoClose = liveVideoClose;
    this.liveVideoFrontCamera = liveVideoFrontCamera;
    this.liveVideoStop = liveVideoStop;
    this.liveVideoTitle = liveVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view tree with no parent, so it has no layout params until the caller adds it to a
   * container.
   */
  @NonNull
  public static UiChatRoomLiveVideoSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomLiveVideoSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params; when attachToParent is true
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_chat_room_live_video_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomLiveVideoSwitchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null leaves its id in id and jumps past the
    // return. If live_video_stop were missing, three views would be found, id would hold
    // R.id.live_video_stop, and live_video_title would not be checked.
    missingId: {
      id = R.id.live_video_back_camera;
      TextView liveVideoBackCamera = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoBackCamera == null) {
        break missingId;
      }

      id = R.id.live_video_close;
      ImageView liveVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoClose == null) {
        break missingId;
      }

      id = R.id.live_video_front_camera;
      TextView liveVideoFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoFrontCamera == null) {
        break missingId;
      }

      id = R.id.live_video_stop;
      TextView liveVideoStop = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoStop == null) {
        break missingId;
      }

      id = R.id.live_video_title;
      TextView liveVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind is handed a view of
      // another type.
      return new UiChatRoomLiveVideoSwitchBinding((LinearLayout) rootView, liveVideoBackCamera,
          liveVideoClose, liveVideoFrontCamera, liveVideoStop, liveVideoTitle);
    }
    // Reached only through a break, so id is always the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
