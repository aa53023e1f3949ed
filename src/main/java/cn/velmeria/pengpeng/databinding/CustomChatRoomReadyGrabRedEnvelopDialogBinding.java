/*
 * Binds the views of the red-envelope ready dialog layout to typed fields. It reuses several id
 * names from the grab-flower dialog binding but has no introduction view, and it adds three
 * red-cover views. Both inflate overloads inflate the layout and call bind, which looks up twelve
 * required views by id under the root and passes them, with the root cast to RelativeLayout, to
 * the private constructor. If any view is absent, no binding is built; the first absent view ends
 * the search with a NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class CustomChatRoomReadyGrabRedEnvelopDialogBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot(); it is the object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View grabFlowerExit;

  @NonNull
  public final TextView layoutRoomReadyGrabFlowerButton;

  /**
   * A Space draws nothing, yet it is still a required view, so bind fails if the layout drops it.
   */
  @NonNull
  public final Space redCoverSpace;

  /**
   * An SVGA animation view from the svgaplayer library; nothing in this class loads or starts an
   * animation, bind only checks that the view exists.
   */
  @NonNull
  public final SVGAImageView redCoverSvgaImage;

  @NonNull
  public final WebImageProxyView redCoverWImage;

  @NonNull
  public final CircleWebImageProxyView roomReadyGrabFlowerAvatar;

  @NonNull
  public final TextView roomReadyGrabFlowerCheck;

  @NonNull
  public final TextView roomReadyGrabFlowerMessage;

  @NonNull
  public final TextView roomReadyGrabFlowerName;

  @NonNull
  public final TextView roomReadyGrabFlowerOverMessage;

  @NonNull
  public final TextView roomReadyGrabFlowerTimeOutMessage;

  /**
   * Here rootLayout is a ConstraintLayout, while in the grab-flower dialog binding it is a
   * RelativeLayout, so code shared by the two dialogs cannot use this field as a single type.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private CustomChatRoomReadyGrabRedEnvelopDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View grabFlowerExit, @NonNull TextView layoutRoomReadyGrabFlowerButton,
      @NonNull Space redCoverSpace, @NonNull SVGAImageView redCoverSvgaImage,
      @NonNull WebImageProxyView redCoverWImage,
      @NonNull CircleWebImageProxyView roomReadyGrabFlowerAvatar,
      @NonNull TextView roomReadyGrabFlowerCheck, @NonNull TextView roomReadyGrabFlowerMessage,
      @NonNull TextView roomReadyGrabFlowerName, @NonNull TextView roomReadyGrabFlowerOverMessage,
      @NonNull TextView roomReadyGrabFlowerTimeOutMessage,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.grabFlowerExit = grabFlowerExit;
    this.layoutRoomReadyGrabFlowerButton = layoutRoomReadyGrabFlowerButton;
    this.redCoverSpace = redCoverSpace;
    this.redCoverSvgaImage = redCoverSvgaImage;
    this.redCoverWImage = redCoverWImage;
    this.roomReadyGrabFlowerAvatar = roomReadyGrabFlowerAvatar;
    this.roomReadyGrabFlowerCheck = roomReadyGrabFlowerCheck;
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
   * Inflates with no parent, so the root gets no parent layout params and the caller must attach
   * it.
   */
  @NonNull
  public static CustomChatRoomReadyGrabRedEnvelopDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomChatRoomReadyGrabRedEnvelopDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets parent shape the layout params; attaching is
    // done by the next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_chat_room_ready_grab_red_envelop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomChatRoomReadyGrabRedEnvelopDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The lookups run in a fixed order; the first null result breaks out of the block, skipping
    // the constructor call.
    missingId: {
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

      // R.id constants carry the names used in the layout, so these camelCase ids have to match
      // the layout as written, unlike the snake_case ids around them.
      id = R.id.redCoverSpace;
      Space redCoverSpace = ViewBindings.findChildViewById(rootView, id);
      if (redCoverSpace == null) {
        break missingId;
      }

      id = R.id.redCoverSvgaImage;
      // The result is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException rather than taking the null break.
      SVGAImageView redCoverSvgaImage = ViewBindings.findChildViewById(rootView, id);
      if (redCoverSvgaImage == null) {
        break missingId;
      }

      id = R.id.redCoverWImage;
      WebImageProxyView redCoverWImage = ViewBindings.findChildViewById(rootView, id);
      if (redCoverWImage == null) {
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
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the cast needs the layout root to be
      // a RelativeLayout.
      return new CustomChatRoomReadyGrabRedEnvelopDialogBinding((RelativeLayout) rootView, grabFlowerExit,
          layoutRoomReadyGrabFlowerButton, redCoverSpace, redCoverSvgaImage, redCoverWImage,
          roomReadyGrabFlowerAvatar, roomReadyGrabFlowerCheck, roomReadyGrabFlowerMessage,
          roomReadyGrabFlowerName, roomReadyGrabFlowerOverMessage, roomReadyGrabFlowerTimeOutMessage,
          rootLayout);
    }
    // Because id was set before the failed lookup, the name here is the missing view's; for
    // example, if redCoverWImage is absent, the message ends in id/redCoverWImage and the later
    // ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
