/*
 * Binds the item_online_room_list_random layout, whose root is a RelativeLayout, to three typed
 * fields. inflate builds the views and passes the new root to bind. bind checks that each required
 * ID is present, then casts the root, so a returned binding has no null fields.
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

import chatroom.roomlist.widget.GradientTextView;

import cn.velmeria.pengpeng.R;

/**
 * The fields are set once in the private constructor and never change; each one refers into the
 * inflated tree.
 */
public final class ItemOnlineRoomListRandomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GradientTextView gradinteText;

  @NonNull
  public final ImageView randomAvatar;

  @NonNull
  public final TextView tvGradinetDesc;

  private ItemOnlineRoomListRandomBinding(@NonNull RelativeLayout rootView,
      @NonNull GradientTextView gradinteText, @NonNull ImageView randomAvatar,
      @NonNull TextView tvGradinetDesc) {
    this.rootView = rootView;
    this.gradinteText = gradinteText;
    this.randomAvatar = randomAvatar;
    this.tvGradinetDesc = tvGradinetDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRoomListRandomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of the parent; attaching with addView is a
    // separate step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_online_room_list_random, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListRandomBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in declared order. If gradinte_text is found but random_avatar is not, id
      // still holds R.id.random_avatar when the break happens.
      id = R.id.gradinte_text;
      GradientTextView gradinteText = ViewBindings.findChildViewById(rootView, id);
      if (gradinteText == null) {
        break missingId;
      }

      id = R.id.random_avatar;
      ImageView randomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (randomAvatar == null) {
        break missingId;
      }

      id = R.id.tv_gradinet_desc;
      TextView tvGradinetDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGradinetDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all three IDs
      // were found.
      return new ItemOnlineRoomListRandomBinding((RelativeLayout) rootView, gradinteText,
          randomAvatar, tvGradinetDesc);
    }
    // Reached only through a break; id is the first ID that was not found, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
