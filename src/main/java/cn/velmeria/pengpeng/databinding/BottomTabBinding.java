/*
 * Binds the bottom tab layout to typed fields for its parts: the anchor space, the inner tab
 * container, the badge, the connect area with its scan icon and text, the tab icon and text, a
 * large icon, and a Lottie animation view. inflate builds the tree from R.layout.bottom_tab and
 * hands the root to bind. bind searches the root's children for each required ID in a fixed order
 * and throws on the first absent one. The root RelativeLayout is exposed both through getRoot and
 * as frameworkTabbar1, while frameworkTabbar is a separate child container found by ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

import home.widget.CCLottieAnimationView;

/**
 * {@link ViewBinding} for R.layout.bottom_tab
 */
public final class BottomTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space anchorView;

  /**
   * A child RelativeLayout found by ID, distinct from the root.
   */
  @NonNull
  public final RelativeLayout frameworkTabbar;

  /**
   * The root view itself, identical to the object returned by getRoot.
   */
  @NonNull
  public final RelativeLayout frameworkTabbar1;

  @NonNull
  public final RedCompoundView frameworkTabbarBadge;

  @NonNull
  public final RelativeLayout frameworkTabbarConnect;

  @NonNull
  public final ImageView frameworkTabbarConnectScan;

  @NonNull
  public final TextView frameworkTabbarConnectText;

  @NonNull
  public final ImageView frameworkTabbarIcon;

  @NonNull
  public final TextView frameworkTabbarText;

  @NonNull
  public final AppCompatImageView ivTabBarIconBig;

  @NonNull
  public final CCLottieAnimationView tabBarLottieView;

  private BottomTabBinding(@NonNull RelativeLayout rootView, @NonNull Space anchorView,
      @NonNull RelativeLayout frameworkTabbar, @NonNull RelativeLayout frameworkTabbar1,
      @NonNull RedCompoundView frameworkTabbarBadge,
      @NonNull RelativeLayout frameworkTabbarConnect,
      @NonNull ImageView frameworkTabbarConnectScan,
      @NonNull TextView frameworkTabbarConnectText, @NonNull ImageView frameworkTabbarIcon,
      @NonNull TextView frameworkTabbarText, @NonNull AppCompatImageView ivTabBarIconBig,
      @NonNull CCLottieAnimationView tabBarLottieView) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.frameworkTabbar = frameworkTabbar;
    this.frameworkTabbar1 = frameworkTabbar1;
    this.frameworkTabbarBadge = frameworkTabbarBadge;
    this.frameworkTabbarConnect = frameworkTabbarConnect;
    this.frameworkTabbarConnectScan = frameworkTabbarConnectScan;
    this.frameworkTabbarConnectText = frameworkTabbarConnectText;
    this.frameworkTabbarIcon = frameworkTabbarIcon;
    this.frameworkTabbarText = frameworkTabbarText;
    this.ivTabBarIconBig = ivTabBarIconBig;
    this.tabBarLottieView = tabBarLottieView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied against a container, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the tab's own root, and bind operates on it
    // rather than on the parent. Attaching is done separately through addView, which requires
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID currently being resolved, so breaking out of this block reports exactly the
    // first required view that was not found. Reordering these lookups changes which ID appears in
    // the error when several are absent.
    missingId: {
      id = R.id.anchorView;
      Space anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.framework_tabbar;
      RelativeLayout frameworkTabbar = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbar == null) {
        break missingId;
      }

      // This is taken from the root directly, not found by ID. The child search does not include
      // the root, and frameworkTabbar above is a different view.
      RelativeLayout frameworkTabbar1 = (RelativeLayout) rootView;

      id = R.id.framework_tabbar_badge;
      // The result type is inferred from the field. A view with this ID but of a different class
      // throws ClassCastException instead of the missing-view exception.
      RedCompoundView frameworkTabbarBadge = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarBadge == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_connect;
      RelativeLayout frameworkTabbarConnect = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarConnect == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_connect_scan;
      ImageView frameworkTabbarConnectScan = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarConnectScan == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_connect_text;
      TextView frameworkTabbarConnectText = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarConnectText == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_icon;
      ImageView frameworkTabbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarIcon == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_text;
      TextView frameworkTabbarText = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarText == null) {
        break missingId;
      }

      id = R.id.ivTabBarIconBig;
      AppCompatImageView ivTabBarIconBig = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBarIconBig == null) {
        break missingId;
      }

      id = R.id.tabBarLottieView;
      // This is the final required lookup. Passing it means all nine ID-based lookups succeeded.
      CCLottieAnimationView tabBarLottieView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLottieView == null) {
        break missingId;
      }

      // rootView and frameworkTabbar1 receive the same instance. The constructor's argument order
      // must match its parameter list, because several arguments share the same type and a swap
      // would still compile.
      return new BottomTabBinding((RelativeLayout) rootView, anchorView, frameworkTabbar,
          frameworkTabbar1, frameworkTabbarBadge, frameworkTabbarConnect,
          frameworkTabbarConnectScan, frameworkTabbarConnectText, frameworkTabbarIcon,
          frameworkTabbarText, ivTabBarIconBig, tabBarLottieView);
    }
    // This path is reached only through a break. getResourceName turns the stored numeric ID into
    // a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
