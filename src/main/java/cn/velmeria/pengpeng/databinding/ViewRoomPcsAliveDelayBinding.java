/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes an
 * image view and a text view found inside that parent. inflate attaches the layout to the parent
 * and then binds against the parent itself, so the parent becomes the binding's root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewRoomPcsAliveDelayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chatRoomPcsAliveDelayImg;

  @NonNull
  public final TextView chatRoomPcsAliveDelayText;

  private ViewRoomPcsAliveDelayBinding(@NonNull View rootView,
      @NonNull ImageView chatRoomPcsAliveDelayImg, @NonNull TextView chatRoomPcsAliveDelayText) {
    this.rootView = rootView;
    this.chatRoomPcsAliveDelayImg = chatRoomPcsAliveDelayImg;
    this.chatRoomPcsAliveDelayText = chatRoomPcsAliveDelayText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomPcsAliveDelayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root, so a null parent is rejected before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.view_room_pcs_alive_delay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomPcsAliveDelayBinding bind(@NonNull View rootView) {
    int id;
    // If either view is missing, the break carries the last id tried to the exception below; the
    // image is checked first, then the text.
    missingId: {
      id = R.id.chat_room_pcs_alive_delay_img;
      ImageView chatRoomPcsAliveDelayImg = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPcsAliveDelayImg == null) {
        break missingId;
      }

      id = R.id.chat_room_pcs_alive_delay_text;
      TextView chatRoomPcsAliveDelayText = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomPcsAliveDelayText == null) {
        break missingId;
      }

      return new ViewRoomPcsAliveDelayBinding(rootView, chatRoomPcsAliveDelayImg,
          chatRoomPcsAliveDelayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
