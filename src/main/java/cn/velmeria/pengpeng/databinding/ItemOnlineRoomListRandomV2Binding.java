/*
 * Binds the item_online_room_list_random_v2 layout, whose root is a RelativeLayout, to four typed
 * fields. Here gradinteText is a plain TextView, and an extra ImageView is found under
 * iv_home_room_list_random_gender. Callers inflate, or call bind on an existing root. bind checks
 * each ID in order and throws, naming the first one that is missing, so a returned binding never
 * holds a null field.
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

import cn.velmeria.pengpeng.R;

/**
 * Immutable after construction; the private constructor is called only from bind, once all four
 * lookups have succeeded.
 */
public final class ItemOnlineRoomListRandomV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gradinteText;

  @NonNull
  public final ImageView ivHomeRoomListRandomGender;

  @NonNull
  public final ImageView randomAvatar;

  @NonNull
  public final TextView tvGradinetDesc;

  private ItemOnlineRoomListRandomV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView gradinteText, @NonNull ImageView ivHomeRoomListRandomGender,
      @NonNull ImageView randomAvatar, @NonNull TextView tvGradinetDesc) {
    this.rootView = rootView;
    this.gradinteText = gradinteText;
    this.ivHomeRoomListRandomGender = ivHomeRoomListRandomGender;
    this.randomAvatar = randomAvatar;
    this.tvGradinetDesc = tvGradinetDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineRoomListRandomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListRandomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_online_room_list_random_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListRandomV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which ID the error reports. For example, if gradinte_text
      // is found and the gender ImageView is missing, the message names
      // iv_home_room_list_random_gender.
      id = R.id.gradinte_text;
      TextView gradinteText = ViewBindings.findChildViewById(rootView, id);
      if (gradinteText == null) {
        break missingId;
      }

      id = R.id.iv_home_room_list_random_gender;
      ImageView ivHomeRoomListRandomGender = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRoomListRandomGender == null) {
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

      // The root must be a RelativeLayout, or this cast throws even though every child was found.
      return new ItemOnlineRoomListRandomV2Binding((RelativeLayout) rootView, gradinteText,
          ivHomeRoomListRandomGender, randomAvatar, tvGradinetDesc);
    }
    // id keeps the value from the failing lookup, because each break happens right after that ID
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
