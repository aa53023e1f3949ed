/*
 * Wraps the moment_recommend_subscribe_user_list layout, whose root view is itself a
 * RecommendSubscribeLayout, so there are no child lookups. Inflate builds the tree and delegates
 * to bind, which only checks for null and casts. getRoot and recommendSubscribeUserLayout
 * therefore return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import moment.widget.RecommendSubscribeLayout;

public final class MomentRecommendSubscribeUserListBinding implements ViewBinding {
  @NonNull
  private final RecommendSubscribeLayout rootView;

  @NonNull
  public final RecommendSubscribeLayout recommendSubscribeUserLayout;

  private MomentRecommendSubscribeUserListBinding(@NonNull RecommendSubscribeLayout rootView,
      @NonNull RecommendSubscribeLayout recommendSubscribeUserLayout) {
    this.rootView = rootView;
    this.recommendSubscribeUserLayout = recommendSubscribeUserLayout;
  }

  @Override
  @NonNull
  public RecommendSubscribeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentRecommendSubscribeUserListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentRecommendSubscribeUserListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately so root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.moment_recommend_subscribe_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentRecommendSubscribeUserListBinding bind(@NonNull View rootView) {
    // No child lookups can fail first, so a null root is rejected explicitly; a non-null root of
    // any other type throws ClassCastException at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecommendSubscribeLayout recommendSubscribeUserLayout = (RecommendSubscribeLayout) rootView;

    return new MomentRecommendSubscribeUserListBinding((RecommendSubscribeLayout) rootView,
        recommendSubscribeUserLayout);
  }
}
