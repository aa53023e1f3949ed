/*
 * Binds the item_invited_user layout to typed references for its root ConstraintLayout, an avatar
 * image view and two text views. Both inflate overloads build the view tree and then pass its root
 * to bind, so every route ends in the same lookup. bind looks for each child in a fixed order and
 * builds the holder only when all three are found; otherwise it throws. Once an instance exists,
 * each public field holds a non-null view from that one tree.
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

public final class ItemInvitedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView imgAvatar;

  @NonNull
  public final TextView tvInviteDt;

  @NonNull
  public final TextView tvUserName;

  private ItemInvitedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView imgAvatar, @NonNull TextView tvInviteDt,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvInviteDt = tvInviteDt;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root that match the
    // parent's type. Passing false keeps the root detached, so it is attached only below and only
    // when asked.
    View root = inflater.inflate(R.layout.item_invited_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedUserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.img_avatar;
      CircleWebImageProxyView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_invite_dt;
      TextView tvInviteDt = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDt == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root view is not a ConstraintLayout.
      return new ItemInvitedUserBinding((ConstraintLayout) rootView, imgAvatar, tvInviteDt,
          tvUserName);
    }
    // The id variable still holds the lookup that failed. For example, if the avatar is found but
    // the date text is not, id is R.id.tv_invite_dt, and getResourceName turns it into a readable
    // package:id/tv_invite_dt form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
