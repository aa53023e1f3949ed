/*
 * Binds the item_room_moment layout, exposing its FrameLayout root, an SVGAImageHeadView, a
 * CircleWebImageProxyView and a TextView. inflate builds the view tree and delegates to bind,
 * which finds the three children in a fixed order. bind throws a NullPointerException naming the
 * first id it cannot find.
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

import common.svga.SVGAImageHeadView;

import image.view.CircleWebImageProxyView;

public final class ItemRoomMomentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageHeadView inRoomView;

  /**
   * Uses the same id, iv_meet_room_icon, as the meet item, but here it must be a
   * CircleWebImageProxyView. Ids are resolved only within this root, so the reuse does not clash.
   */
  @NonNull
  public final CircleWebImageProxyView ivMeetRoomIcon;

  @NonNull
  public final TextView ivRoomName;

  private ItemRoomMomentBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageHeadView inRoomView, @NonNull CircleWebImageProxyView ivMeetRoomIcon,
      @NonNull TextView ivRoomName) {
    this.rootView = rootView;
    this.inRoomView = inRoomView;
    this.ivMeetRoomIcon = ivMeetRoomIcon;
    this.ivRoomName = ivRoomName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation borrows the parent's layout params without attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_room_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMomentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run inRoomView, then the icon, then the name, and id always holds the one being
    // checked. A missing inRoomView is therefore reported even if the others are missing too.
    missingId: {
      id = R.id.inRoomView;
      SVGAImageHeadView inRoomView = ViewBindings.findChildViewById(rootView, id);
      if (inRoomView == null) {
        break missingId;
      }

      id = R.id.iv_meet_room_icon;
      CircleWebImageProxyView ivMeetRoomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetRoomIcon == null) {
        break missingId;
      }

      id = R.id.iv_room_name;
      // The view with id iv_room_name must be a TextView, or the assignment cast throws
      // ClassCastException.
      TextView ivRoomName = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomName == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemRoomMomentBinding((FrameLayout) rootView, inRoomView, ivMeetRoomIcon,
          ivRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
