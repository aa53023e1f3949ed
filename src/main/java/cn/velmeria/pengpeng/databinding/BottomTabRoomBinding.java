/*
 * Wraps the bottom tab bar layout: the inflate methods build the view tree from
 * R.layout.bottom_tab_room and pass its root to bind, which looks up fifteen required child views
 * by ID and stores them with the root in final fields. bind must succeed before any field is used,
 * because the private constructor is reached only after every lookup has returned a view. The
 * first child ID not found stops the search and is reported in a NullPointerException. The same
 * root is held twice, once as rootView for getRoot and once as frameworkTabbar1.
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

import image.view.WebImageProxyView;

public final class BottomTabRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space anchorView;

  @NonNull
  public final RelativeLayout frameworkTabbar;

  /**
   * The layout root itself, not a child: bind gets it by casting rootView rather than by an ID
   * lookup, so it is the same object that getRoot returns.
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
  public final RelativeLayout frameworkTabbarRoom;

  @NonNull
  public final WebImageProxyView frameworkTabbarRoomBg;

  @NonNull
  public final ImageView frameworkTabbarRoomMinimize;

  @NonNull
  public final ImageView frameworkTabbarRoomMinimizeClose;

  @NonNull
  public final TextView frameworkTabbarText;

  @NonNull
  public final AppCompatImageView ivTabBarIconBig;

  @NonNull
  public final CCLottieAnimationView tabBarLottieView;

  /**
   * Private so that bind is the only way in; bind calls it only once every lookup has returned a
   * non-null view, which is why all fields can be marked NonNull.
   */
  private BottomTabRoomBinding(@NonNull RelativeLayout rootView, @NonNull Space anchorView,
      @NonNull RelativeLayout frameworkTabbar, @NonNull RelativeLayout frameworkTabbar1,
      @NonNull RedCompoundView frameworkTabbarBadge,
      @NonNull RelativeLayout frameworkTabbarConnect,
      @NonNull ImageView frameworkTabbarConnectScan,
      @NonNull TextView frameworkTabbarConnectText, @NonNull ImageView frameworkTabbarIcon,
      @NonNull RelativeLayout frameworkTabbarRoom, @NonNull WebImageProxyView frameworkTabbarRoomBg,
      @NonNull ImageView frameworkTabbarRoomMinimize,
      @NonNull ImageView frameworkTabbarRoomMinimizeClose, @NonNull TextView frameworkTabbarText,
      @NonNull AppCompatImageView ivTabBarIconBig,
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
    this.frameworkTabbarRoom = frameworkTabbarRoom;
    this.frameworkTabbarRoomBg = frameworkTabbarRoomBg;
    this.frameworkTabbarRoomMinimize = frameworkTabbarRoomMinimize;
    this.frameworkTabbarRoomMinimizeClose = frameworkTabbarRoomMinimizeClose;
    this.frameworkTabbarText = frameworkTabbarText;
    this.ivTabBarIconBig = ivTabBarIconBig;
    this.tabBarLottieView = tabBarLottieView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static BottomTabRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params while attaching is left to the check below.
    View root = inflater.inflate(R.layout.bottom_tab_room, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any view already inflated from this layout; the root must be a
   * RelativeLayout, and each of the fifteen IDs must be found among its descendants.
   */
  @NonNull
  public static BottomTabRoomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // IDs are checked in a fixed order, so only the first missing one is reported: if anchorView
      // is found but framework_tabbar is not, id still holds R.id.framework_tabbar at the break
      // and that name goes into the exception.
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

      // No lookup or null check here, because this is the root view itself; a root that is not a
      // RelativeLayout fails this cast with ClassCastException before the remaining lookups run.
      RelativeLayout frameworkTabbar1 = (RelativeLayout) rootView;

      id = R.id.framework_tabbar_badge;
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

      id = R.id.framework_tabbar_room;
      RelativeLayout frameworkTabbarRoom = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarRoom == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_room_bg;
      WebImageProxyView frameworkTabbarRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarRoomBg == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_room_minimize;
      ImageView frameworkTabbarRoomMinimize = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarRoomMinimize == null) {
        break missingId;
      }

      id = R.id.framework_tabbar_room_minimize_close;
      ImageView frameworkTabbarRoomMinimizeClose = ViewBindings.findChildViewById(rootView, id);
      if (frameworkTabbarRoomMinimizeClose == null) {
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
      CCLottieAnimationView tabBarLottieView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarLottieView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the same root object is passed both as
      // rootView and as frameworkTabbar1.
      return new BottomTabRoomBinding((RelativeLayout) rootView, anchorView, frameworkTabbar,
          frameworkTabbar1, frameworkTabbarBadge, frameworkTabbarConnect,
          frameworkTabbarConnectScan, frameworkTabbarConnectText, frameworkTabbarIcon,
          frameworkTabbarRoom, frameworkTabbarRoomBg, frameworkTabbarRoomMinimize,
          frameworkTabbarRoomMinimizeClose, frameworkTabbarText, ivTabBarIconBig, tabBarLottieView);
    }
    // Turns the numeric ID left in id into its resource name of the form package:type/entry, so
    // the message names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
