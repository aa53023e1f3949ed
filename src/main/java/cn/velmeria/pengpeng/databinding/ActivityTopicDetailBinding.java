/*
 * Gives typed access to the views of the activity_topic_detail layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind resolves
 * six plain views and two includes in a fixed order. topic_detail_header is wrapped in an
 * IncludeTopicDetailHeaderBinding and v5_common_header in a TopicDetailHeaderBinding, both before
 * the private constructor runs. The first missing id stops bind with a NullPointerException naming
 * it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.widget.SafeRtlViewPager;

import home.floatingaction.moment.MomentFloatingActionView;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MomentFloatingActionView momentFloatingActionView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding for the topic_detail_header include, not the view found under that
   * id.
   */
  @NonNull
  public final IncludeTopicDetailHeaderBinding topicDetailHeader;

  @NonNull
  public final SmartRefreshLayout topicDetailRefresh;

  /**
   * Despite the field's name, this holds a TopicDetailHeaderBinding, so the v5_common_header
   * include here has a different binding type than in layouts that use CommonHeaderBinding.
   */
  @NonNull
  public final TopicDetailHeaderBinding v5CommonHeader;

  @NonNull
  public final SafeRtlViewPager viewPager;

  /**
   * Private, so every instance comes from bind with all eight children already resolved.
   */
  private ActivityTopicDetailBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MomentFloatingActionView momentFloatingActionView,
      @NonNull SmartTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull IncludeTopicDetailHeaderBinding topicDetailHeader,
      @NonNull SmartRefreshLayout topicDetailRefresh, @NonNull TopicDetailHeaderBinding v5CommonHeader,
      @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.momentFloatingActionView = momentFloatingActionView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.topicDetailHeader = topicDetailHeader;
    this.topicDetailRefresh = topicDetailRefresh;
    this.v5CommonHeader = v5CommonHeader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters during inflation. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any addView, so a lookup failure leaves root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Success returns inside the block. Code after it runs only on a break, with id set to the id
    // that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.momentFloatingActionView;
      MomentFloatingActionView momentFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (momentFloatingActionView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topic_detail_header;
      View topicDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailHeader == null) {
        break missingId;
      }
      // Bound before the refresh layout is looked up. An exception thrown from this nested bind
      // surfaces before topic_detail_refresh, v5_common_header and view_pager are checked.
      IncludeTopicDetailHeaderBinding binding_topicDetailHeader = IncludeTopicDetailHeaderBinding.bind(topicDetailHeader);

      id = R.id.topic_detail_refresh;
      SmartRefreshLayout topicDetailRefresh = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailRefresh == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Bound only after its view is found. Exceptions from this nested bind are not caught here,
      // and view_pager is then never checked.
      TopicDetailHeaderBinding binding_v5CommonHeader = TopicDetailHeaderBinding.bind(v5CommonHeader);

      id = R.id.view_pager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other class throws ClassCastException here, after
      // every lookup has passed.
      return new ActivityTopicDetailBinding((FrameLayout) rootView, appBar, momentFloatingActionView,
          tabLayout, toolbar, binding_topicDetailHeader, topicDetailRefresh, binding_v5CommonHeader,
          viewPager);
    }
    // The failing id becomes a package:type/entry name. For example, if view_pager is the only
    // absent view, all seven earlier steps pass, and the message ends with id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
