/*
 * Binds the official input box layout: a RelativeLayout root holding back, camera and send image
 * views, an emoji edit text and a chat container. bind looks up the five children in a fixed order
 * and stops at the first one that is missing, throwing with that view's resource name. inflate
 * optionally attaches the root to a parent before binding it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.EmojiEditText;

public final class ViewOfficialInputBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final EmojiEditText editText;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final ImageView send;

  private ViewOfficialInputBoxBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView camera, @NonNull EmojiEditText editText, @NonNull LinearLayout layoutChat,
      @NonNull ImageView send) {
    this.rootView = rootView;
    this.back = back;
    this.camera = camera;
    this.editText = editText;
    this.layoutChat = layoutChat;
    this.send = send;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfficialInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout parameters; attaching
    // is done explicitly afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_official_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialInputBoxBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the view that failed; if
    // camera is missing, back was already found, the message names the camera id, and edit_text is
    // never searched.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EmojiEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // All five children were found; the root cast throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      return new ViewOfficialInputBoxBinding((RelativeLayout) rootView, back, camera, editText,
          layoutChat, send);
    }
    // Builds the message from the resource name of the id that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
