/*
 * Binds the activity_gift_sort layout: twenty-one children found by id plus the ConstraintLayout
 * root, which is also exposed as main. Either inflate overload builds the tree and calls bind.
 * bind looks the children up one by one in a fixed order and builds the binding only when all are
 * present. The first absent id stops the lookups and becomes a NullPointerException carrying its
 * resource name, so each field of a returned binding comes from a lookup that passed its null
 * check or from the root itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

import common.widget.SafeRtlViewPager;

import com.zhpan.bannerview.BannerViewPager;

public final class ActivityGiftSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerViewPager bannerView1;

  @NonNull
  public final BannerViewPager bannerView2;

  @NonNull
  public final RecyclerView giftSortRecyclerView;

  @NonNull
  public final TextView giftSortSearchCancelTv;

  @NonNull
  public final ClearableEditText giftSortSearchEt;

  @NonNull
  public final ImageButton giftSortSearchIconBtn;

  @NonNull
  public final TextView goNoLight;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout profileCommonHeaderRoot;

  @NonNull
  public final ImageButton profileHeaderLeftIconBtn;

  @NonNull
  public final ImageButton profileHeaderRightIconBtn;

  @NonNull
  public final TextView profileHeaderTextTitle;

  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final ConstraintLayout searchRootLayout;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout v5CommonHeader;

  @NonNull
  public final SafeRtlViewPager viewPager;

  @NonNull
  public final View viewTopLine1;

  /**
   * Private so only bind constructs it. Several parameters share a type (five ConstraintLayouts,
   * three ImageButtons, several TextViews), so swapping two arguments in the call below would
   * still compile but bind the wrong views.
   */
  private ActivityGiftSortBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerViewPager bannerView1, @NonNull BannerViewPager bannerView2,
      @NonNull RecyclerView giftSortRecyclerView, @NonNull TextView giftSortSearchCancelTv,
      @NonNull ClearableEditText giftSortSearchEt, @NonNull ImageButton giftSortSearchIconBtn,
      @NonNull TextView goNoLight, @NonNull Guideline guide1, @NonNull Guideline guide2,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout profileCommonHeaderRoot,
      @NonNull ImageButton profileHeaderLeftIconBtn, @NonNull ImageButton profileHeaderRightIconBtn,
      @NonNull TextView profileHeaderTextTitle, @NonNull ConstraintLayout searchRoot,
      @NonNull ConstraintLayout searchRootLayout, @NonNull FrameLayout tabContainer,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout v5CommonHeader,
      @NonNull SafeRtlViewPager viewPager, @NonNull View viewTopLine1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerView1 = bannerView1;
    this.bannerView2 = bannerView2;
    this.giftSortRecyclerView = giftSortRecyclerView;
    this.giftSortSearchCancelTv = giftSortSearchCancelTv;
    this.giftSortSearchEt = giftSortSearchEt;
    this.giftSortSearchIconBtn = giftSortSearchIconBtn;
    this.goNoLight = goNoLight;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.main = main;
    this.profileCommonHeaderRoot = profileCommonHeaderRoot;
    this.profileHeaderLeftIconBtn = profileHeaderLeftIconBtn;
    this.profileHeaderRightIconBtn = profileHeaderRightIconBtn;
    this.profileHeaderTextTitle = profileHeaderTextTitle;
    this.searchRoot = searchRoot;
    this.searchRootLayout = searchRootLayout;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.v5CommonHeader = v5CommonHeader;
    this.viewPager = viewPager;
    this.viewTopLine1 = viewTopLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the root is attached by hand below so it is
    // added at most once. A true attachToParent needs a non-null parent, because the next line
    // calls it directly.
    View root = inflater.inflate(R.layout.activity_gift_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and externally supplied roots both go through bind, so both get the same
    // required-view check.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout, such as one obtained from an activity or
   * included elsewhere, as long as every required id is present among the root's descendants.
   */
  @NonNull
  public static ActivityGiftSortBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the lookups decides which id is reported when several are missing; with both
    // giftSortSearchEt and toolbar absent, for example, the error names giftSortSearchEt, because
    // it is checked first.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the descendants of the root; its generic result is cast at this
      // assignment, so a view of another class under app_bar throws ClassCastException before the
      // null check is reached.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner_view1;
      BannerViewPager bannerView1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerView1 == null) {
        break missingId;
      }

      id = R.id.banner_view2;
      BannerViewPager bannerView2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerView2 == null) {
        break missingId;
      }

      id = R.id.giftSortRecyclerView;
      RecyclerView giftSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.giftSortSearchCancelTv;
      TextView giftSortSearchCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchCancelTv == null) {
        break missingId;
      }

      id = R.id.giftSortSearchEt;
      // The cast to ClearableEditText means this id must resolve to that widget class or a
      // subclass of it; a plain EditText under the id fails with ClassCastException here.
      ClearableEditText giftSortSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchEt == null) {
        break missingId;
      }

      id = R.id.gift_sort_search_icon_btn;
      ImageButton giftSortSearchIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchIconBtn == null) {
        break missingId;
      }

      id = R.id.go_no_light;
      TextView goNoLight = ViewBindings.findChildViewById(rootView, id);
      if (goNoLight == null) {
        break missingId;
      }

      id = R.id.guide1;
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      // Cast in the middle of the sequence: a root that is not a ConstraintLayout fails here only
      // after the first ten lookups, app_bar through guide2, have succeeded, so a missing view
      // among those is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.profile_common_header_root;
      RelativeLayout profileCommonHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileCommonHeaderRoot == null) {
        break missingId;
      }

      id = R.id.profile_header_left_icon_btn;
      ImageButton profileHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.profile_header_right_icon_btn;
      ImageButton profileHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRightIconBtn == null) {
        break missingId;
      }

      id = R.id.profile_header_text_title;
      TextView profileHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      ConstraintLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.searchRootLayout;
      ConstraintLayout searchRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRootLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      ConstraintLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_top_line1;
      View viewTopLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine1 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view; the argument order must match the
      // constructor's parameter order exactly.
      return new ActivityGiftSortBinding((ConstraintLayout) rootView, appBar, bannerView1,
          bannerView2, giftSortRecyclerView, giftSortSearchCancelTv, giftSortSearchEt,
          giftSortSearchIconBtn, goNoLight, guide1, guide2, main, profileCommonHeaderRoot,
          profileHeaderLeftIconBtn, profileHeaderRightIconBtn, profileHeaderTextTitle, searchRoot,
          searchRootLayout, tabContainer, toolbar, v5CommonHeader, viewPager, viewTopLine1);
    }
    // id holds the value from the last assignment before the break; if the toolbar lookup fails,
    // for instance, the name resolved here ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view yields the same exception type, so callers can tell which one failed only
    // from the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
