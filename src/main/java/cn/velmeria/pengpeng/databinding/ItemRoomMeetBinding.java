/*
 * Binds the item_room_meet layout, exposing its FrameLayout root, a WebImageProxyView icon and
 * three TextViews. inflate builds the view tree and hands it to bind. bind looks up the four
 * children by id in a fixed order and returns a binding only when all are present; otherwise it
 * throws with the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomMeetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView ivMeetRoomIcon;

  /**
   * Declared as a TextView even though its id, iv_room_name, carries an image-style prefix; the
   * declared type is what the lookup must match.
   */
  @NonNull
  public final TextView ivRoomName;

  @NonNull
  public final TextView tvMeetRoomTag;

  @NonNull
  public final TextView tvMeetRoomUserCount;

  private ItemRoomMeetBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView ivMeetRoomIcon, @NonNull TextView ivRoomName,
      @NonNull TextView tvMeetRoomTag, @NonNull TextView tvMeetRoomUserCount) {
    this.rootView = rootView;
    this.ivMeetRoomIcon = ivMeetRoomIcon;
    this.ivRoomName = ivRoomName;
    this.tvMeetRoomTag = tvMeetRoomTag;
    this.tvMeetRoomUserCount = tvMeetRoomUserCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_room_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMeetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run icon, name, tag, user count. For example, if only the tag and user-count views
    // were missing, id would hold R.id.tv_meet_room_tag on leaving the block, and that is the one
    // reported.
    missingId: {
      id = R.id.iv_meet_room_icon;
      // Each lookup is cast to its field type on assignment, so a view with a matching id but an
      // unexpected class throws ClassCastException instead of being treated as missing.
      WebImageProxyView ivMeetRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetRoomIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_name;
      TextView ivRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomName == null) {
        break missingId;
      }

      id = R.id.tv_meet_room_tag;
      TextView tvMeetRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRoomTag == null) {
        break missingId;
      }

      id = R.id.tv_meet_room_user_count;
      TextView tvMeetRoomUserCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetRoomUserCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemRoomMeetBinding((FrameLayout) rootView, ivMeetRoomIcon, ivRoomName,
          tvMeetRoomTag, tvMeetRoomUserCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
