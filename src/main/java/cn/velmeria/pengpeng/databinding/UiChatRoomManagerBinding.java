/*
 * Binds the ui_chat_room_manager layout, with a LinearLayout root, to typed fields for its six
 * children. Those children are two ImageViews, two RelativeLayout rows and two TextViews. The
 * inflate overloads create the view tree and hand it to bind. Bind looks up each child by id,
 * throws with the resource name of the first one missing, and otherwise builds the binding.
 * Callers show getRoot and reach the rows and their texts and icons through the fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRoomIntro;

  @NonNull
  public final ImageView iconRoomName;

  @NonNull
  public final RelativeLayout roomManagerIntroduce;

  @NonNull
  public final RelativeLayout roomManagerRoomName;

  @NonNull
  public final TextView textRoomIntro;

  @NonNull
  public final TextView textRoomName;

  /**
   * Private so that only bind, once all six lookups have succeeded, can build an instance; the
   * fields are final and never null.
   */
  private UiChatRoomManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconRoomIntro, @NonNull ImageView iconRoomName,
      @NonNull RelativeLayout roomManagerIntroduce,
      @NonNull RelativeLayout roomManagerRoomName, @NonNull TextView textRoomIntro,
      @NonNull TextView textRoomName) {
    this.rootView = rootView;
    this.iconRoomIntro = iconRoomIntro;
    this.iconRoomName = iconRoomName;
    this.roomManagerIntroduce = roomManagerIntroduce;
    this.roomManagerRoomName = roomManagerRoomName;
    this.textRoomIntro = textRoomIntro;
    this.textRoomName = textRoomName;
  }

  /**
   * Returns the view given to bind, typed as LinearLayout, to be used as the screen content or
   * added to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root carries no layout params from a container until it
   * is attached.
   */
  @NonNull
  public static UiChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root layout params from that
    // parent while keeping it detached; it is added by hand below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_chat_room_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomManagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block, leaving its id in id; success returns from
    // inside, so the code after the block runs only on failure. For example, a missing
    // text_room_intro stops the search after four views were found and reports
    // R.id.text_room_intro.
    missingId: {
      id = R.id.icon_room_intro;
      ImageView iconRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomIntro == null) {
        break missingId;
      }

      id = R.id.icon_room_name;
      ImageView iconRoomName = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomName == null) {
        break missingId;
      }

      id = R.id.room_manager_introduce;
      RelativeLayout roomManagerIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerIntroduce == null) {
        break missingId;
      }

      id = R.id.room_manager_room_name;
      RelativeLayout roomManagerRoomName = ViewBindings.findChildViewById(rootView, id);
      if (roomManagerRoomName == null) {
        break missingId;
      }

      id = R.id.text_room_intro;
      TextView textRoomIntro = ViewBindings.findChildViewById(rootView, id);
      if (textRoomIntro == null) {
        break missingId;
      }

      id = R.id.text_room_name;
      TextView textRoomName = ViewBindings.findChildViewById(rootView, id);
      if (textRoomName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new UiChatRoomManagerBinding((LinearLayout) rootView, iconRoomIntro, iconRoomName,
          roomManagerIntroduce, roomManagerRoomName, textRoomIntro, textRoomName);
    }
    // getResourceName converts the failing numeric id into its full resource name, so the
    // exception message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
