/*
 * Binds the layout_farm_friend_farms layout, whose root is a FrameLayout, to typed fields for nine
 * named descendants. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each ID in a fixed order and stops at the first one that is absent, throwing with that
 * ID's resource name. Otherwise it builds the instance through the private constructor. The
 * layoutMine child is not kept as a raw view. It is wrapped in its own ItemFarmMineBinding, so
 * that nested layout's views are reached through that object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.friends.EmptyRecyclerView;

public final class LayoutFarmFriendFarmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final ConstraintLayout friendFarm;

  /**
   * Holds the nested binding built from the layoutMine view during bind, not the view itself.
   */
  @NonNull
  public final ItemFarmMineBinding layoutMine;

  /**
   * Typed as EmptyRecyclerView, so the lookup result is cast to that class rather than to a plain
   * RecyclerView.
   */
  @NonNull
  public final EmptyRecyclerView list;

  @NonNull
  public final ConstraintLayout rcvRecommendFriend;

  @NonNull
  public final RecyclerView rcvRecommendUser;

  @NonNull
  public final TextView tvFarmAddFriendAccept;

  @NonNull
  public final TextView tvGoStealTip;

  private LayoutFarmFriendFarmsBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull AppCompatTextView emptyView, @NonNull ConstraintLayout friendFarm,
      @NonNull ItemFarmMineBinding layoutMine, @NonNull EmptyRecyclerView list,
      @NonNull ConstraintLayout rcvRecommendFriend, @NonNull RecyclerView rcvRecommendUser,
      @NonNull TextView tvFarmAddFriendAccept, @NonNull TextView tvGoStealTip) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.emptyView = emptyView;
    this.friendFarm = friendFarm;
    this.layoutMine = layoutMine;
    this.list = list;
    this.rcvRecommendFriend = rcvRecommendFriend;
    this.rcvRecommendUser = rcvRecommendUser;
    this.tvFarmAddFriendAccept = tvFarmAddFriendAccept;
    this.tvGoStealTip = tvGoStealTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmFriendFarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmFriendFarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, whatever the argument says; parent only contributes
    // layout parameters. If attachToParent is true while parent is null, addView below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_farm_friend_farms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmFriendFarmsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block with id naming that view. Falling through to
    // the return means all nine lookups succeeded.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.friendFarm;
      ConstraintLayout friendFarm = ViewBindings.findChildViewById(rootView, id);
      if (friendFarm == null) {
        break missingId;
      }

      id = R.id.layoutMine;
      // Fetched as a plain View because only the nested binding built from it is kept.
      View layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }
      // The nested bind is reached only after the null check above, so it always receives an
      // existing view.
      ItemFarmMineBinding binding_layoutMine = ItemFarmMineBinding.bind(layoutMine);

      id = R.id.list;
      EmptyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.rcv_recommend_friend;
      ConstraintLayout rcvRecommendFriend = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecommendFriend == null) {
        break missingId;
      }

      id = R.id.rcv_recommend_user;
      RecyclerView rcvRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (rcvRecommendUser == null) {
        break missingId;
      }

      id = R.id.tv_farm_add_friend_accept;
      TextView tvFarmAddFriendAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmAddFriendAccept == null) {
        break missingId;
      }

      id = R.id.tv_go_steal_tip;
      TextView tvGoStealTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoStealTip == null) {
        break missingId;
      }

      // The cast assumes the root element of the layout is a FrameLayout; a different root type
      // throws ClassCastException here.
      return new LayoutFarmFriendFarmsBinding((FrameLayout) rootView, bgView, emptyView,
          friendFarm, binding_layoutMine, list, rcvRecommendFriend, rcvRecommendUser,
          tvFarmAddFriendAccept, tvGoStealTip);
    }
    // Reached only through a break, so id holds the missing view's ID. getResourceName turns the
    // int back into its package:type/name string; for a missing tv_go_steal_tip, the message ends
    // in id/tv_go_steal_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
