/*
 * Binds the ui_home layout, whose root is a RelativeLayout, to typed final fields for ten child
 * views found by ID, plus the root exposed twice, as rootView and as v5CommonHeader. inflate
 * inflates the layout, optionally adds it to a parent and hands the result to bind. bind checks
 * each lookup in turn and throws a NullPointerException naming the first absent ID, so a returned
 * binding has no null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView homeNetworkUnavailableArrow;

  @NonNull
  public final RelativeLayout homeNetworkUnavailableBar;

  @NonNull
  public final TextView homeNetworkUnavailableText;

  /**
   * The view with this ID must be a SafeRtlViewPager or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SafeRtlViewPager homeViewpager;

  @NonNull
  public final AppCompatImageView ivThemeSkinHeader;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView momentLintView;

  @NonNull
  public final ImageView roomRankIcon;

  @NonNull
  public final ImageView roomSearchIcon;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final RelativeLayout v5CommonHeader;

  private UiHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView homeNetworkUnavailableArrow,
      @NonNull RelativeLayout homeNetworkUnavailableBar,
      @NonNull TextView homeNetworkUnavailableText, @NonNull SafeRtlViewPager homeViewpager,
      @NonNull AppCompatImageView ivThemeSkinHeader, @NonNull LinearLayout layoutTop,
      @NonNull ImageView momentLintView, @NonNull ImageView roomRankIcon,
      @NonNull ImageView roomSearchIcon, @NonNull FrameLayout tabContainer,
      @NonNull RelativeLayout v5CommonHeader) {
    this.rootView = rootView;
    this.homeNetworkUnavailableArrow = homeNetworkUnavailableArrow;
    this.homeNetworkUnavailableBar = homeNetworkUnavailableBar;
    this.homeNetworkUnavailableText = homeNetworkUnavailableText;
    this.homeViewpager = homeViewpager;
    this.ivThemeSkinHeader = ivThemeSkinHeader;
    this.layoutTop = layoutTop;
    this.momentLintView = momentLintView;
    this.roomRankIcon = roomRankIcon;
    this.roomSearchIcon = roomSearchIcon;
    this.tabContainer = tabContainer;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-derived layout params; the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it, while
    // the root, not the parent, comes back as the result.
    View root = inflater.inflate(R.layout.ui_home, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHomeBinding bind(@NonNull View rootView) {
    // The last ID attempted, read after the labelled block to name the view that was missing.
    int id;
    // Lookups run top to bottom, and the first null breaks out here to the throw. For instance, if
    // the arrow and bar exist but home_network_unavailable_text does not, id is left at that ID
    // and it alone is reported.
    missingId: {
      id = R.id.home_network_unavailable_arrow;
      ImageView homeNetworkUnavailableArrow = ViewBindings.findChildViewById(rootView, id);
      if (homeNetworkUnavailableArrow == null) {
        break missingId;
      }

      id = R.id.home_network_unavailable_bar;
      RelativeLayout homeNetworkUnavailableBar = ViewBindings.findChildViewById(rootView, id);
      if (homeNetworkUnavailableBar == null) {
        break missingId;
      }

      id = R.id.home_network_unavailable_text;
      TextView homeNetworkUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (homeNetworkUnavailableText == null) {
        break missingId;
      }

      id = R.id.home_viewpager;
      SafeRtlViewPager homeViewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewpager == null) {
        break missingId;
      }

      id = R.id.ivThemeSkinHeader;
      AppCompatImageView ivThemeSkinHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSkinHeader == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.momentLintView;
      ImageView momentLintView = ViewBindings.findChildViewById(rootView, id);
      if (momentLintView == null) {
        break missingId;
      }

      id = R.id.room_rank_icon;
      ImageView roomRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomRankIcon == null) {
        break missingId;
      }

      id = R.id.room_search_icon;
      ImageView roomSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomSearchIcon == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Cast instead of looked up, so there is no null check; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout v5CommonHeader = (RelativeLayout) rootView;

      // The root is cast a second time for rootView, so rootView and v5CommonHeader refer to one
      // object.
      return new UiHomeBinding((RelativeLayout) rootView, homeNetworkUnavailableArrow,
          homeNetworkUnavailableBar, homeNetworkUnavailableText, homeViewpager, ivThemeSkinHeader,
          layoutTop, momentLintView, roomRankIcon, roomSearchIcon, tabContainer, v5CommonHeader);
    }
    // For example, "cn.velmeria.pengpeng:id/home_viewpager" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
