/*
 * Wraps the inflated screen-record controller layout and keeps direct references to its three
 * required children, so callers look them up only once. The constructor is private, so every
 * instance comes from bind, called directly or through either inflate overload. Bind either
 * returns a complete object or throws, so every public field is non-null once a binding exists.
 * The root must be a RelativeLayout, because bind casts it to one.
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

import chatroom.common.widget.RoomScreenRecordSwitch;

import cn.velmeria.pengpeng.R;

public final class LayoutRoomScreenRecordControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelRecordBtn;

  @NonNull
  public final RoomScreenRecordSwitch screenRecordShutter;

  @NonNull
  public final ImageView shutterGuide;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument reaching here is null.
   */
  private LayoutRoomScreenRecordControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelRecordBtn, @NonNull RoomScreenRecordSwitch screenRecordShutter,
      @NonNull ImageView shutterGuide) {
    this.rootView = rootView;
    this.cancelRecordBtn = cancelRecordBtn;
    this.screenRecordShutter = screenRecordShutter;
    this.shutterGuide = shutterGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomScreenRecordControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomScreenRecordControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams are built from it, and attaching is always false
    // here; attaching by hand below keeps the inflated root, not the parent, as what bind
    // receives.
    View root = inflater.inflate(R.layout.layout_room_screen_record_controller, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomScreenRecordControllerBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cancel_record_btn;
      // findChildViewById searches all of rootView's descendants, so these views may sit at any
      // depth under the root.
      TextView cancelRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecordBtn == null) {
        break missingId;
      }

      id = R.id.screen_record_shutter;
      RoomScreenRecordSwitch screenRecordShutter = ViewBindings.findChildViewById(rootView, id);
      if (screenRecordShutter == null) {
        break missingId;
      }

      id = R.id.shutter_guide;
      ImageView shutterGuide = ViewBindings.findChildViewById(rootView, id);
      if (shutterGuide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // three children were found.
      return new LayoutRoomScreenRecordControllerBinding((RelativeLayout) rootView, cancelRecordBtn,
          screenRecordShutter, shutterGuide);
    }
    // Turns the numeric id into its package:type/name form, so the exception names the missing
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
