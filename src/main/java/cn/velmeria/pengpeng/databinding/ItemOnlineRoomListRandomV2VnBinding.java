/*
 * Binds the item_online_room_list_random_v2_vn layout to four typed fields: two TextViews and two
 * ImageViews under a RelativeLayout root. inflate creates the views from that layout and sends the
 * root through bind. bind looks up each required ID in a fixed order and throws on the first one
 * that is missing, so callers can use every field without null checks.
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
 * Holds only view references; the fields are final and are set once by the private constructor
 * that bind calls.
 */
public final class ItemOnlineRoomListRandomV2VnBinding implements ViewBinding {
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

  private ItemOnlineRoomListRandomV2VnBinding(@NonNull RelativeLayout rootView,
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
  public static ItemOnlineRoomListRandomV2VnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineRoomListRandomV2VnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for LayoutParams but false for attaching, so the value returned is
    // the new root; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_online_room_list_random_v2_vn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineRoomListRandomV2VnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // If this lookup and the gender lookup succeed but random_avatar is absent, id holds
      // R.id.random_avatar at the break and tv_gradinet_desc is never looked up.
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

      // Throws ClassCastException unless the root is a RelativeLayout, regardless of whether the
      // four children were found.
      return new ItemOnlineRoomListRandomV2VnBinding((RelativeLayout) rootView, gradinteText,
          ivHomeRoomListRandomGender, randomAvatar, tvGradinetDesc);
    }
    // Only a break reaches here, so id names the first required view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
