/*
 * Binds the custom_moment_like_list layout. inflate creates the LinearLayout tree, and bind looks
 * up nine required children by id and holds them in public final fields for callers to fill and
 * show. Lookups run in field order and stop at the first absent view, so a binding exists only
 * when all nine were found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomMomentLikeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commendMore;

  @NonNull
  public final LinearLayout layoutCommendListContainer;

  @NonNull
  public final LinearLayout layoutLikeListRoot;

  /**
   * Held as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View layoutLikeRewardLine;

  @NonNull
  public final LinearLayout layoutRewardLikeListRoot;

  @NonNull
  public final LinearLayout layoutRewardListContainer;

  @NonNull
  public final LinearLayout layoutRewardListRoot;

  @NonNull
  public final TextView listEmptyView;

  @NonNull
  public final TextView rewardMore;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private CustomMomentLikeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commendMore, @NonNull LinearLayout layoutCommendListContainer,
      @NonNull LinearLayout layoutLikeListRoot, @NonNull View layoutLikeRewardLine,
      @NonNull LinearLayout layoutRewardLikeListRoot,
      @NonNull LinearLayout layoutRewardListContainer, @NonNull LinearLayout layoutRewardListRoot,
      @NonNull TextView listEmptyView, @NonNull TextView rewardMore) {
    this.rootView = rootView;
    this.commendMore = commendMore;
    this.layoutCommendListContainer = layoutCommendListContainer;
    this.layoutLikeListRoot = layoutLikeListRoot;
    this.layoutLikeRewardLine = layoutLikeRewardLine;
    this.layoutRewardLikeListRoot = layoutRewardLikeListRoot;
    this.layoutRewardListContainer = layoutRewardListContainer;
    this.layoutRewardListRoot = layoutRewardListRoot;
    this.listEmptyView = listEmptyView;
    this.rewardMore = rewardMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMomentLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMomentLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false still builds layout params from parent.
    // Attaching is done by addView below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.custom_moment_like_list, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMomentLikeListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first missing
    // view. For example, if layout_like_list_root is absent, the first two views are found, the
    // third step breaks and the last six are never searched.
    missingId: {
      id = R.id.commend_more;
      TextView commendMore = ViewBindings.findChildViewById(rootView, id);
      if (commendMore == null) {
        break missingId;
      }

      id = R.id.layout_commend_list_container;
      LinearLayout layoutCommendListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommendListContainer == null) {
        break missingId;
      }

      id = R.id.layout_like_list_root;
      LinearLayout layoutLikeListRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeListRoot == null) {
        break missingId;
      }

      id = R.id.layout_like_reward_line;
      View layoutLikeRewardLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeRewardLine == null) {
        break missingId;
      }

      id = R.id.layout_reward_like_list_root;
      LinearLayout layoutRewardLikeListRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardLikeListRoot == null) {
        break missingId;
      }

      id = R.id.layout_reward_list_container;
      LinearLayout layoutRewardListContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardListContainer == null) {
        break missingId;
      }

      id = R.id.layout_reward_list_root;
      LinearLayout layoutRewardListRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardListRoot == null) {
        break missingId;
      }

      id = R.id.list_empty_view;
      TextView listEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyView == null) {
        break missingId;
      }

      id = R.id.reward_more;
      TextView rewardMore = ViewBindings.findChildViewById(rootView, id);
      if (rewardMore == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new CustomMomentLikeListBinding((LinearLayout) rootView, commendMore,
          layoutCommendListContainer, layoutLikeListRoot, layoutLikeRewardLine,
          layoutRewardLikeListRoot, layoutRewardListContainer, layoutRewardListRoot, listEmptyView,
          rewardMore);
    }
    // getResourceName gives the full package-qualified name, so the message names the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
