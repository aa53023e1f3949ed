/*
 * Binds the ui_profile layout, a RelativeLayout root containing an app bar, toolbar, tab area,
 * view pager and several custom overlay views, into one object of final typed fields. Both inflate
 * overloads delegate to bind, which checks fourteen child IDs in a fixed order and throws with the
 * resource name of the first absent one. One child, v5_common_header, is not stored as a view.
 * Instead it is wrapped in its own ProfileCommonHeaderBinding and exposed through v5CommonHeader.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.HintBubbleView;

import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

import common.widget.SafeRtlViewPager;

import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

import pet.widget.PetProfileAnimationView;

import profile.intimate.floatingaction.IntimateFloatingActionView;

public final class UiProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView gameSetting;

  @NonNull
  public final IntimateFloatingActionView intimateFloatingActionView;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final PetProfileAnimationView petProfileAnimationView;

  @NonNull
  public final RelativeLayout profileCommonHeaderRoot;

  @NonNull
  public final HintBubbleView profileHeaderRightTextBtnBubble;

  @NonNull
  public final HomeSpecialEffectsView profileHomeSpecialEffectsView;

  @NonNull
  public final LinearLayout tabCLayout;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding built by bind from the view found under v5_common_header. Its views are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final ProfileCommonHeaderBinding v5CommonHeader;

  @NonNull
  public final SafeRtlViewPager viewPager;

  /**
   * Typed as plain View, so bind accepts any view class under view_top_line1.
   */
  @NonNull
  public final View viewTopLine1;

  /**
   * Private; only bind calls it, after all fourteen lookups succeed and the nested header binding
   * has been built.
   */
  private UiProfileBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView gameSetting,
      @NonNull IntimateFloatingActionView intimateFloatingActionView,
      @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull PetProfileAnimationView petProfileAnimationView,
      @NonNull RelativeLayout profileCommonHeaderRoot,
      @NonNull HintBubbleView profileHeaderRightTextBtnBubble,
      @NonNull HomeSpecialEffectsView profileHomeSpecialEffectsView,
      @NonNull LinearLayout tabCLayout, @NonNull FrameLayout tabContainer, @NonNull Toolbar toolbar,
      @NonNull ProfileCommonHeaderBinding v5CommonHeader, @NonNull SafeRtlViewPager viewPager,
      @NonNull View viewTopLine1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.gameSetting = gameSetting;
    this.intimateFloatingActionView = intimateFloatingActionView;
    this.ornamentFlyView = ornamentFlyView;
    this.petProfileAnimationView = petProfileAnimationView;
    this.profileCommonHeaderRoot = profileCommonHeaderRoot;
    this.profileHeaderRightTextBtnBubble = profileHeaderRightTextBtnBubble;
    this.profileHomeSpecialEffectsView = profileHomeSpecialEffectsView;
    this.tabCLayout = tabCLayout;
    this.tabContainer = tabContainer;
    this.toolbar = toolbar;
    this.v5CommonHeader = v5CommonHeader;
    this.viewPager = viewPager;
    this.viewTopLine1 = viewTopLine1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent. Attaching
    // happens by hand below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Fails on the first missing ID in lookup order. For example, with toolbar and view_pager both
   * absent, the message names only toolbar, because the break at toolbar skips every later lookup.
   */
  @NonNull
  public static UiProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.game_setting;
      ImageView gameSetting = ViewBindings.findChildViewById(rootView, id);
      if (gameSetting == null) {
        break missingId;
      }

      id = R.id.intimateFloatingActionView;
      IntimateFloatingActionView intimateFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (intimateFloatingActionView == null) {
        break missingId;
      }

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.petProfileAnimationView;
      PetProfileAnimationView petProfileAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (petProfileAnimationView == null) {
        break missingId;
      }

      id = R.id.profile_common_header_root;
      RelativeLayout profileCommonHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (profileCommonHeaderRoot == null) {
        break missingId;
      }

      id = R.id.profile_header_right_text_btn_bubble;
      HintBubbleView profileHeaderRightTextBtnBubble = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRightTextBtnBubble == null) {
        break missingId;
      }

      id = R.id.profileHomeSpecialEffectsView;
      HomeSpecialEffectsView profileHomeSpecialEffectsView = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeSpecialEffectsView == null) {
        break missingId;
      }

      id = R.id.tab_c_layout;
      LinearLayout tabCLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabCLayout == null) {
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
      // Looked up as a plain View because it is only the root handed to the nested binding and is
      // not stored itself.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // The nested bind runs before view_pager and view_top_line1 are checked. Any exception it
      // throws therefore surfaces ahead of a missing-view error for those two IDs.
      ProfileCommonHeaderBinding binding_v5CommonHeader = ProfileCommonHeaderBinding.bind(v5CommonHeader);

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

      // The root is cast rather than looked up. A root that is not a RelativeLayout throws
      // ClassCastException only after all children and the nested header were bound.
      return new UiProfileBinding((RelativeLayout) rootView, appBar, gameSetting,
          intimateFloatingActionView, ornamentFlyView, petProfileAnimationView,
          profileCommonHeaderRoot, profileHeaderRightTextBtnBubble, profileHomeSpecialEffectsView,
          tabCLayout, tabContainer, toolbar, binding_v5CommonHeader, viewPager, viewTopLine1);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
