/*
 * Holds typed references to the close button, content container, user list and two text views of
 * the add-friend farm reward dialog, which sit under a RelativeLayout root. Instances come from
 * bind, called either directly or through the inflate overloads, which first inflate
 * R.layout.layout_farm_reward_add_friend_dialog. bind checks the five children in field order and
 * throws on the first one that is absent, so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutFarmRewardAddFriendDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final TextView tvFarmRewardAccept;

  @NonNull
  public final TextView tvFarmRewardLimitTip;

  /**
   * Only bind calls this, and only after each argument has been found.
   */
  private LayoutFarmRewardAddFriendDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout contentRoot,
      @NonNull RecyclerView rcvUsers, @NonNull TextView tvFarmRewardAccept,
      @NonNull TextView tvFarmRewardLimitTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentRoot = contentRoot;
    this.rcvUsers = rcvUsers;
    this.tvFarmRewardAccept = tvFarmRewardAccept;
    this.tvFarmRewardLimitTip = tvFarmRewardLimitTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmRewardAddFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmRewardAddFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view. Adding it to parent afterwards
    // has the same effect as attaching, while still letting bind inspect the root. If
    // attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.layout_farm_reward_add_friend_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmRewardAddFriendDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // findChildViewById searches only the descendants of rootView, so these ids must belong to
    // children, never to the root itself. It also returns null when rootView is not a ViewGroup,
    // which makes the first lookup fail.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.rcv_users;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_accept;
      TextView tvFarmRewardAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardAccept == null) {
        break missingId;
      }

      id = R.id.tv_farm_reward_limit_tip;
      TextView tvFarmRewardLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmRewardLimitTip == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a RelativeLayout.
      return new LayoutFarmRewardAddFriendDialogBinding((RelativeLayout) rootView, btnClose,
          contentRoot, rcvUsers, tvFarmRewardAccept, tvFarmRewardLimitTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
