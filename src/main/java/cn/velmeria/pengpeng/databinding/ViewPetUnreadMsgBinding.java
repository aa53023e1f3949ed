/*
 * Binds the view_pet_unread_msg layout into a parent the caller supplies. inflate adds the
 * layout's views under parent, and bind then treats parent as the root. bind requires two
 * ImageViews, pet_unread_msg_finger and pet_unread_msg_finger_bubble.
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

public final class ViewPetUnreadMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView petUnreadMsgFinger;

  @NonNull
  public final ImageView petUnreadMsgFingerBubble;

  private ViewPetUnreadMsgBinding(@NonNull View rootView, @NonNull ImageView petUnreadMsgFinger,
      @NonNull ImageView petUnreadMsgFingerBubble) {
    this.rootView = rootView;
    this.petUnreadMsgFinger = petUnreadMsgFinger;
    this.petUnreadMsgFingerBubble = petUnreadMsgFingerBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPetUnreadMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull does not stop a null at run time; the throw happens before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pet_unread_msg, parent);
    // The binding's root is parent itself, not a separate layout root, since inflate attached the
    // views directly.
    return bind(parent);
  }

  @NonNull
  public static ViewPetUnreadMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pet_unread_msg_finger;
      ImageView petUnreadMsgFinger = ViewBindings.findChildViewById(rootView, id);
      if (petUnreadMsgFinger == null) {
        break missingId;
      }

      id = R.id.pet_unread_msg_finger_bubble;
      ImageView petUnreadMsgFingerBubble = ViewBindings.findChildViewById(rootView, id);
      if (petUnreadMsgFingerBubble == null) {
        break missingId;
      }

      return new ViewPetUnreadMsgBinding(rootView, petUnreadMsgFinger, petUnreadMsgFingerBubble);
    }
    // Example: if only the bubble is missing, the finger check passes and the message ends with
    // id/pet_unread_msg_finger_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
