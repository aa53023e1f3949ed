/*
 * Binds the views of the grab-flower ready dialog layout to typed fields, so callers can reach
 * them without looking them up. Either inflate overload inflates the layout and passes the result
 * to bind. bind finds ten required views by id under the root and hands them, with the root cast
 * to RelativeLayout, to the private constructor. A binding exists only when every listed view was
 * found; the first absent one ends the search with a NullPointerException that names its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class CustomChatRoomReadyGrabFlowerDialogBinding implements ViewBinding {
  /**
   * The inflated layout root, reachable only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under this id satisfies bind; the other fields need
   * exactly the class named or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final View grabFlowerExit;

  @NonNull
  public final TextView layoutRoomReadyGrabFlowerButton;

  @NonNull
  public final CircleWebImageProxyView roomReadyGrabFlowerAvatar;

  @NonNull
  public final TextView roomReadyGrabFlowerCheck;

  @NonNull
  public final TextView roomReadyGrabFlowerIntroduction;

  @NonNull
  public final TextView roomReadyGrabFlowerMessage;

  @NonNull
  public final TextView roomReadyGrabFlowerName;

  @NonNull
  public final TextView roomReadyGrabFlowerOverMessage;

  @NonNull
  public final TextView roomReadyGrabFlowerTimeOutMessage;

  /**
   * A RelativeLayout found by id beneath the root, held apart from rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there.
   */
  private CustomChatRoomReadyGrabFlowerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View grabFlowerExit, @NonNull TextView layoutRoomReadyGrabFlowerButton,
      @NonNull CircleWebImageProxyView roomReadyGrabFlowerAvatar,
      @NonNull TextView roomReadyGrabFlowerCheck, @NonNull TextView roomReadyGrabFlowerIntroduction,
      @NonNull TextView roomReadyGrabFlowerMessage, @NonNull TextView roomReadyGrabFlowerName,
      @NonNull TextView roomReadyGrabFlowerOverMessage,
      @NonNull TextView roomReadyGrabFlowerTimeOutMessage, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.grabFlowerExit = grabFlowerExit;
    this.layoutRoomReadyGrabFlowerButton = layoutRoomReadyGrabFlowerButton;
    this.roomReadyGrabFlowerAvatar = roomReadyGrabFlowerAvatar;
    this.roomReadyGrabFlowerCheck = roomReadyGrabFlowerCheck;
    this.roomReadyGrabFlowerIntroduction = roomReadyGrabFlowerIntroduction;
    this.roomReadyGrabFlowerMessage = roomReadyGrabFlowerMessage;
    this.roomReadyGrabFlowerName = roomReadyGrabFlowerName;
    this.roomReadyGrabFlowerOverMessage = roomReadyGrabFlowerOverMessage;
    this.roomReadyGrabFlowerTimeOutMessage = roomReadyGrabFlowerTimeOutMessage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static CustomChatRoomReadyGrabFlowerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatRoomReadyGrabFlowerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; the attach, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.custom_chat_room_ready_grab_flower_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order inside the labeled block; a null result breaks out
   * past the constructor to the code that builds the error.
   */
  @NonNull
  public static CustomChatRoomReadyGrabFlowerDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that on a break it names the failed view; for
      // example, if room_ready_grab_flower_avatar is absent, the message names that id and the
      // later ids are never searched.
      id = R.id.grab_flower_exit;
      View grabFlowerExit = ViewBindings.findChildViewById(rootView, id);
      if (grabFlowerExit == null) {
        break missingId;
      }

      id = R.id.layout_room_ready_grab_flower_button;
      TextView layoutRoomReadyGrabFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomReadyGrabFlowerButton == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_avatar;
      CircleWebImageProxyView roomReadyGrabFlowerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerAvatar == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_check;
      TextView roomReadyGrabFlowerCheck = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerCheck == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_introduction;
      TextView roomReadyGrabFlowerIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerIntroduction == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_message;
      TextView roomReadyGrabFlowerMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerMessage == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_name;
      TextView roomReadyGrabFlowerName = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerName == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_over_message;
      TextView roomReadyGrabFlowerOverMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerOverMessage == null) {
        break missingId;
      }

      id = R.id.room_ready_grab_flower_time_out_message;
      TextView roomReadyGrabFlowerTimeOutMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomReadyGrabFlowerTimeOutMessage == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root itself to
      // be a RelativeLayout.
      return new CustomChatRoomReadyGrabFlowerDialogBinding((RelativeLayout) rootView, grabFlowerExit,
          layoutRoomReadyGrabFlowerButton, roomReadyGrabFlowerAvatar, roomReadyGrabFlowerCheck,
          roomReadyGrabFlowerIntroduction, roomReadyGrabFlowerMessage, roomReadyGrabFlowerName,
          roomReadyGrabFlowerOverMessage, roomReadyGrabFlowerTimeOutMessage, rootLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/root_layout when that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
