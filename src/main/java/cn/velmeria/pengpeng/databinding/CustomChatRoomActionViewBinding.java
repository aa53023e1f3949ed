/*
 * Binds the single image view of a layout whose content is inflated directly into a
 * caller-supplied parent, so the parent itself becomes the binding's root. Unlike the other
 * bindings, it offers no parentless inflate and no attach flag.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomChatRoomActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView roomActionImage;

  private CustomChatRoomActionViewBinding(@NonNull View rootView,
      @NonNull ImageView roomActionImage) {
    this.rootView = rootView;
    this.roomActionImage = roomActionImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomChatRoomActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", rather than
    // later during inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, the inflater attaches the inflated content to parent. That
    // is why bind is then called on parent rather than on the inflated view.
    inflater.inflate(R.layout.custom_chat_room_action_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomChatRoomActionViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.room_action_image;
      ImageView roomActionImage = ViewBindings.findChildViewById(rootView, id);
      if (roomActionImage == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new CustomChatRoomActionViewBinding(rootView, roomActionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
