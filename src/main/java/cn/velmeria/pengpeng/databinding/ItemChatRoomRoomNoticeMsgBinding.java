/*
 * Binds the item_chat_room_room_notice_msg layout, whose root is a ConstraintLayout, to typed
 * fields for an avatar image, a nested ConstraintLayout for content and two text views. inflate
 * builds the view tree and hands its root to bind. bind resolves each child by ID in a fixed order
 * and constructs the binding only if every one is present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemChatRoomRoomNoticeMsgBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ConstraintLayout, so callers can use the
   * item's root without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDatetime;

  private ItemChatRoomRoomNoticeMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvContent, @NonNull TextView tvDatetime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvDatetime = tvDatetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomRoomNoticeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomRoomNoticeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the layout's own root. Adding it to the parent is
    // a separate, optional step.
    View root = inflater.inflate(R.layout.item_chat_room_room_notice_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomRoomNoticeMsgBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgAvatar, layoutContent, tvContent, tvDatetime. If tvContent is missing, for
    // example, the break leaves id at R.id.tvContent and tvDatetime is never searched.
    missingId: {
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // layoutContent has the same type as the root but is a separate child found by its own ID.
      id = R.id.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDatetime;
      TextView tvDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvDatetime == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ConstraintLayout root.
      return new ItemChatRoomRoomNoticeMsgBinding((ConstraintLayout) rootView, imgAvatar,
          layoutContent, tvContent, tvDatetime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, not a resource exception, so callers that catch it
    // must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
