/*
 * Binds the moment_recommend_subscribe_user_list_in_vi layout, which is a single
 * RecommendSubscribeLayoutInAndVi at the root. Either inflate overload inflates it and calls bind.
 * bind does no id lookups, so getRoot and recommendSubscribeUserLayout are one and the same
 * instance, and the binding only gives that root a typed handle.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import moment.widget.RecommendSubscribeLayoutInAndVi;

public final class MomentRecommendSubscribeUserListInViBinding implements ViewBinding {
  @NonNull
  private final RecommendSubscribeLayoutInAndVi rootView;

  @NonNull
  public final RecommendSubscribeLayoutInAndVi recommendSubscribeUserLayout;

  private MomentRecommendSubscribeUserListInViBinding(
      @NonNull RecommendSubscribeLayoutInAndVi rootView,
      @NonNull RecommendSubscribeLayoutInAndVi recommendSubscribeUserLayout) {
    this.rootView = rootView;
    this.recommendSubscribeUserLayout = recommendSubscribeUserLayout;
  }

  @Override
  @NonNull
  public RecommendSubscribeLayoutInAndVi getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentRecommendSubscribeUserListInViBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentRecommendSubscribeUserListInViBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach, so the returned view is
    // the layout root rather than the parent; when attaching is requested, addView does it and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.moment_recommend_subscribe_user_list_in_vi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentRecommendSubscribeUserListInViBinding bind(@NonNull View rootView) {
    // This null check is the only guard; a non-null root of another class passes it and throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast reference fills both the root and the named field.
    RecommendSubscribeLayoutInAndVi recommendSubscribeUserLayout = (RecommendSubscribeLayoutInAndVi) rootView;

    return new MomentRecommendSubscribeUserListInViBinding((RecommendSubscribeLayoutInAndVi) rootView,
        recommendSubscribeUserLayout);
  }
}
