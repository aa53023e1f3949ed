/*
 * Wraps the collapsing topic screen's view tree, whose root is a SmartRefreshLayout, and holds the
 * root plus seventeen public view fields, one of which is the root itself. Instances come only
 * from inflate or bind, because the constructor is private. inflate builds the tree from the
 * layout resource and passes it to bind. bind looks up every required child by id in a fixed
 * order, then either builds the binding or throws, naming the first id it could not find. All
 * fields are final, so a binding keeps the same views for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.widget.SafeRtlViewPager;

import image.view.WebImageProxyView;

public final class UiDiscoverMomentTopicCollapsingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind stores the same object in
   * discoverMomentTopicRefresh.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final TextView discoverMomentTopicActivityDetail;

  @NonNull
  public final TextView discoverMomentTopicActivityJoin;

  @NonNull
  public final TextView discoverMomentTopicActivityMoment;

  @NonNull
  public final AppBarLayout discoverMomentTopicAppBar;

  @NonNull
  public final WebImageProxyView discoverMomentTopicBlurAvatar;

  @NonNull
  public final TextView discoverMomentTopicDescription;

  /**
   * Declared as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View discoverMomentTopicEmptyView;

  @NonNull
  public final LinearLayout discoverMomentTopicJoinTip;

  @NonNull
  public final TextView discoverMomentTopicLabelTip;

  /**
   * Not looked up by id: bind fills this with the root view itself, so this field and rootView
   * refer to one object.
   */
  @NonNull
  public final SmartRefreshLayout discoverMomentTopicRefresh;

  @NonNull
  public final YwTabLayout discoverMomentTopicTablayout;

  @NonNull
  public final TextView discoverMomentTopicTextTitle;

  @NonNull
  public final Toolbar discoverMomentTopicToolbar;

  @NonNull
  public final ImageButton discoverMomentTopicToolbarIcon;

  @NonNull
  public final TextView discoverMomentTopicToolbarTitle;

  @NonNull
  public final SafeRtlViewPager discoverMomentTopicViewPager;

  @NonNull
  public final TextView topicResultEmptyView;

  /**
   * Private so that every instance comes from bind, which has already rejected null views. The
   * constructor only stores the arguments.
   */
  private UiDiscoverMomentTopicCollapsingBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull TextView discoverMomentTopicActivityDetail,
      @NonNull TextView discoverMomentTopicActivityJoin,
      @NonNull TextView discoverMomentTopicActivityMoment,
      @NonNull AppBarLayout discoverMomentTopicAppBar,
      @NonNull WebImageProxyView discoverMomentTopicBlurAvatar,
      @NonNull TextView discoverMomentTopicDescription, @NonNull View discoverMomentTopicEmptyView,
      @NonNull LinearLayout discoverMomentTopicJoinTip, @NonNull TextView discoverMomentTopicLabelTip,
      @NonNull SmartRefreshLayout discoverMomentTopicRefresh,
      @NonNull YwTabLayout discoverMomentTopicTablayout, @NonNull TextView discoverMomentTopicTextTitle,
      @NonNull Toolbar discoverMomentTopicToolbar, @NonNull ImageButton discoverMomentTopicToolbarIcon,
      @NonNull TextView discoverMomentTopicToolbarTitle,
      @NonNull SafeRtlViewPager discoverMomentTopicViewPager, @NonNull TextView topicResultEmptyView) {
    this.rootView = rootView;
    this.discoverMomentTopicActivityDetail = discoverMomentTopicActivityDetail;
    this.discoverMomentTopicActivityJoin = discoverMomentTopicActivityJoin;
    this.discoverMomentTopicActivityMoment = discoverMomentTopicActivityMoment;
    this.discoverMomentTopicAppBar = discoverMomentTopicAppBar;
    this.discoverMomentTopicBlurAvatar = discoverMomentTopicBlurAvatar;
    this.discoverMomentTopicDescription = discoverMomentTopicDescription;
    this.discoverMomentTopicEmptyView = discoverMomentTopicEmptyView;
    this.discoverMomentTopicJoinTip = discoverMomentTopicJoinTip;
    this.discoverMomentTopicLabelTip = discoverMomentTopicLabelTip;
    this.discoverMomentTopicRefresh = discoverMomentTopicRefresh;
    this.discoverMomentTopicTablayout = discoverMomentTopicTablayout;
    this.discoverMomentTopicTextTitle = discoverMomentTopicTextTitle;
    this.discoverMomentTopicToolbar = discoverMomentTopicToolbar;
    this.discoverMomentTopicToolbarIcon = discoverMomentTopicToolbarIcon;
    this.discoverMomentTopicToolbarTitle = discoverMomentTopicToolbarTitle;
    this.discoverMomentTopicViewPager = discoverMomentTopicViewPager;
    this.topicResultEmptyView = topicResultEmptyView;
  }

  /**
   * Narrows the ViewBinding return type to SmartRefreshLayout, so callers need no cast to use
   * refresh features on the root.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root's layout_ attributes therefore get no
   * parent-generated layout params.
   */
  @NonNull
  public static UiDiscoverMomentTopicCollapsingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscoverMomentTopicCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root rather than
    // the parent. A given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.ui_discover_moment_topic_collapsing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a tree with a missing view has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a SmartRefreshLayout and that contains every required id.
   * A view of the wrong class under a required id fails with ClassCastException at its assignment,
   * because findChildViewById returns a generic type.
   */
  @NonNull
  public static UiDiscoverMomentTopicCollapsingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view in
    // this order. For example, a tree lacking both the detail text and the toolbar is reported as
    // missing the detail text.
    missingId: {
      id = R.id.discover_moment_topic_activity_detail;
      TextView discoverMomentTopicActivityDetail = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicActivityDetail == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_activity_join;
      TextView discoverMomentTopicActivityJoin = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicActivityJoin == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_activity_moment;
      TextView discoverMomentTopicActivityMoment = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicActivityMoment == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_app_bar;
      AppBarLayout discoverMomentTopicAppBar = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicAppBar == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_blur_avatar;
      WebImageProxyView discoverMomentTopicBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicBlurAvatar == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_description;
      TextView discoverMomentTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicDescription == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_empty_view;
      View discoverMomentTopicEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicEmptyView == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_join_tip;
      LinearLayout discoverMomentTopicJoinTip = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicJoinTip == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_label_tip;
      TextView discoverMomentTopicLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicLabelTip == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched for among the
      // children. A root of another class throws ClassCastException here, but only if the lookups
      // before it succeeded.
      SmartRefreshLayout discoverMomentTopicRefresh = (SmartRefreshLayout) rootView;

      id = R.id.discover_moment_topic_tablayout;
      YwTabLayout discoverMomentTopicTablayout = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicTablayout == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_text_title;
      TextView discoverMomentTopicTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicTextTitle == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_toolbar;
      Toolbar discoverMomentTopicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicToolbar == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_toolbar_icon;
      ImageButton discoverMomentTopicToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicToolbarIcon == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_toolbar_title;
      TextView discoverMomentTopicToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicToolbarTitle == null) {
        break missingId;
      }

      id = R.id.discover_moment_topic_view_pager;
      SafeRtlViewPager discoverMomentTopicViewPager = ViewBindings.findChildViewById(rootView, id);
      if (discoverMomentTopicViewPager == null) {
        break missingId;
      }

      // Last lookup. Its id is not prefixed like the others but is still required.
      id = R.id.topic_result_empty_view;
      TextView topicResultEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (topicResultEmptyView == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the private
      // rootView field.
      return new UiDiscoverMomentTopicCollapsingBinding((SmartRefreshLayout) rootView,
          discoverMomentTopicActivityDetail, discoverMomentTopicActivityJoin,
          discoverMomentTopicActivityMoment, discoverMomentTopicAppBar,
          discoverMomentTopicBlurAvatar, discoverMomentTopicDescription, discoverMomentTopicEmptyView,
          discoverMomentTopicJoinTip, discoverMomentTopicLabelTip, discoverMomentTopicRefresh,
          discoverMomentTopicTablayout, discoverMomentTopicTextTitle, discoverMomentTopicToolbar,
          discoverMomentTopicToolbarIcon, discoverMomentTopicToolbarTitle, discoverMomentTopicViewPager,
          topicResultEmptyView);
    }
    // Reached only through a break. Turns the numeric id into its resource name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly bound result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
