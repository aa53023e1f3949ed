/*
 * Binds a ConstraintLayout-rooted layout that has an avatar, an inner ConstraintLayout and two
 * TextViews. inflate loads R.layout.item_accompany_room_all_room_draw_lucky_msg, optionally
 * attaches it, and passes the root to bind. bind looks up imgAvatar, layoutContent, tvContent and
 * tvUserName in that order. All four must exist; the first missing one stops binding with a
 * NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemElbeLiaAllRoomDrawLuckyMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView imgAvatar;

  /**
   * A nested ConstraintLayout separate from rootView; both are stored.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvUserName;

  private ItemElbeLiaAllRoomDrawLuckyMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView imgAvatar, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvContent, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElbeLiaAllRoomDrawLuckyMsgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElbeLiaAllRoomDrawLuckyMsgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name does not match the class name, so look for this resource id, not
    // the class name, when changing the layout. The parent only supplies layout params here.
    View root = inflater.inflate(R.layout.item_accompany_room_all_room_draw_lucky_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElbeLiaAllRoomDrawLuckyMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgAvatar;
      CircleWebImageProxyView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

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

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null. The root cast throws
      // ClassCastException for any other root type.
      return new ItemElbeLiaAllRoomDrawLuckyMsgBinding((ConstraintLayout) rootView, imgAvatar,
          layoutContent, tvContent, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
