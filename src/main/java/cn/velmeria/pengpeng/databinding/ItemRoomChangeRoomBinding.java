/*
 * Binds the item_room_change_room layout: a LinearLayout root that is also exposed as
 * changeItemview, alongside a logo ImageView and a room-name TextView found by id. Both inflate
 * overloads end in bind. bind checks the two child lookups and reports the first missing one
 * through NullPointerException. Otherwise it returns a binding whose rootView and changeItemview
 * fields hold the same view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRoomChangeRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeItemview;

  @NonNull
  public final ImageView ivRoomLogo;

  @NonNull
  public final TextView tvRoomName;

  private ItemRoomChangeRoomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeItemview, @NonNull ImageView ivRoomLogo,
      @NonNull TextView tvRoomName) {
    this.rootView = rootView;
    this.changeItemview = changeItemview;
    this.ivRoomLogo = ivRoomLogo;
    this.tvRoomName = tvRoomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomChangeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomChangeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_change_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomChangeRoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself serves as changeItemview, so it needs no lookup and cannot trigger the
      // missing-id path. A root that is not a LinearLayout fails with ClassCastException here
      // instead.
      LinearLayout changeItemview = (LinearLayout) rootView;

      // id is first assigned here, which is why the error path only ever names ivRoomLogo or
      // tvRoomName.
      id = R.id.ivRoomLogo;
      ImageView ivRoomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomLogo == null) {
        break missingId;
      }

      id = R.id.tvRoomName;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      return new ItemRoomChangeRoomBinding((LinearLayout) rootView, changeItemview, ivRoomLogo,
          tvRoomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
