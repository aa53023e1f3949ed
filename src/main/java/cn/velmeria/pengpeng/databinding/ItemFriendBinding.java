/*
 * Wraps the views of the item_friend layout so that callers get each child as a typed public field
 * instead of repeating id lookups. inflate builds the view tree from R.layout.item_friend and
 * hands its root to bind. bind looks up all twenty-two required child ids, stops at the first one
 * that is missing and reports it by resource name. When every id is found, bind passes the views
 * to the private constructor. Callers may also call bind directly on a tree that is already
 * inflated, as long as its root is a LinearLayout, and getRoot then returns that same root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * The constructor is private and its only caller is bind, so a binding exists only after every
 * lookup has succeeded, and every public field is then non-null.
 */
public final class ItemFriendBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView friendAvatar;

  @NonNull
  public final TextView friendGenderAndAge;

  @NonNull
  public final ImageView friendLastCharm;

  @NonNull
  public final TextView friendLastLoginTime;

  @NonNull
  public final ImageView friendLastOnline;

  @NonNull
  public final ImageView friendLastWealth;

  @NonNull
  public final TextView friendLocation;

  @NonNull
  public final NobleIconNameView friendNobleName;

  @NonNull
  public final LinearLayout friendUserNameLayout;

  @NonNull
  public final ImageView friendUserSuperAccountIcon;

  @NonNull
  public final BaseSVGAImageView inRoomTag;

  @NonNull
  public final RelativeLayout itemUp;

  @NonNull
  public final WebImageProxyView ivFriendItemBg;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivStar;

  /**
   * Bound from R.id.layout_item as a RelativeLayout; the invite item binding uses the same id for
   * a LinearLayout, so each layout file fixes the type, not the id.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  /**
   * A Space view, which takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space leftBorder;

  @NonNull
  public final ImageView loginRemind;

  @NonNull
  public final RelativeLayout lyUserInfo;

  @NonNull
  public final ImageView newMomentMark;

  @NonNull
  public final TextView torvedorOfficialIcon;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs.
   */
  private ItemFriendBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView friendAvatar, @NonNull TextView friendGenderAndAge,
      @NonNull ImageView friendLastCharm, @NonNull TextView friendLastLoginTime,
      @NonNull ImageView friendLastOnline, @NonNull ImageView friendLastWealth,
      @NonNull TextView friendLocation, @NonNull NobleIconNameView friendNobleName,
      @NonNull LinearLayout friendUserNameLayout,
      @NonNull ImageView friendUserSuperAccountIcon, @NonNull BaseSVGAImageView inRoomTag,
      @NonNull RelativeLayout itemUp, @NonNull WebImageProxyView ivFriendItemBg,
      @NonNull ImageView ivGroup, @NonNull ImageView ivOnline, @NonNull ImageView ivStar,
      @NonNull RelativeLayout layoutItem, @NonNull Space leftBorder,
      @NonNull ImageView loginRemind, @NonNull RelativeLayout lyUserInfo,
      @NonNull ImageView newMomentMark, @NonNull TextView torvedorOfficialIcon) {
    this.rootView = rootView;
    this.friendAvatar = friendAvatar;
    this.friendGenderAndAge = friendGenderAndAge;
    this.friendLastCharm = friendLastCharm;
    this.friendLastLoginTime = friendLastLoginTime;
    this.friendLastOnline = friendLastOnline;
    this.friendLastWealth = friendLastWealth;
    this.friendLocation = friendLocation;
    this.friendNobleName = friendNobleName;
    this.friendUserNameLayout = friendUserNameLayout;
    this.friendUserSuperAccountIcon = friendUserSuperAccountIcon;
    this.inRoomTag = inRoomTag;
    this.itemUp = itemUp;
    this.ivFriendItemBg = ivFriendItemBg;
    this.ivGroup = ivGroup;
    this.ivOnline = ivOnline;
    this.ivStar = ivStar;
    this.layoutItem = layoutItem;
    this.leftBorder = leftBorder;
    this.loginRemind = loginRemind;
    this.lyUserInfo = lyUserInfo;
    this.newMomentMark = newMomentMark;
    this.torvedorOfficialIcon = torvedorOfficialIcon;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no LayoutParams for the root, so the root's layout_width
   * and layout_height from the XML are dropped until it is added to a container.
   */
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so that it can build matching LayoutParams for the
   * root; attaching is done by hand below, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the item root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, with the LayoutParams built during inflation.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order; the first lookup that returns
   * null breaks out of the labeled block, and the code after the block reports that id.
   */
  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // The block never ends normally: it either returns the binding or is left by break, which
    // falls through to the throw below.
    missingId: {
      id = R.id.friend_avatar;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // assigned to the declared type, so a view of another class under this id fails with a
      // ClassCastException instead of the missing-id error.
      CircleWebImageProxyView friendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (friendAvatar == null) {
        break missingId;
      }

      id = R.id.friend_gender_and_age;
      TextView friendGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (friendGenderAndAge == null) {
        break missingId;
      }

      id = R.id.friend_last_charm;
      ImageView friendLastCharm = ViewBindings.findChildViewById(rootView, id);
      if (friendLastCharm == null) {
        break missingId;
      }

      id = R.id.friend_last_login_time;
      TextView friendLastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (friendLastLoginTime == null) {
        break missingId;
      }

      id = R.id.friend_last_online;
      ImageView friendLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (friendLastOnline == null) {
        break missingId;
      }

      id = R.id.friend_last_wealth;
      ImageView friendLastWealth = ViewBindings.findChildViewById(rootView, id);
      if (friendLastWealth == null) {
        break missingId;
      }

      id = R.id.friend_location;
      TextView friendLocation = ViewBindings.findChildViewById(rootView, id);
      if (friendLocation == null) {
        break missingId;
      }

      id = R.id.friend_noble_name;
      NobleIconNameView friendNobleName = ViewBindings.findChildViewById(rootView, id);
      if (friendNobleName == null) {
        break missingId;
      }

      id = R.id.friend_user_name_layout;
      LinearLayout friendUserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendUserNameLayout == null) {
        break missingId;
      }

      id = R.id.friend_user_super_account_icon;
      ImageView friendUserSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendUserSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.in_room_tag;
      BaseSVGAImageView inRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (inRoomTag == null) {
        break missingId;
      }

      id = R.id.item_up;
      RelativeLayout itemUp = ViewBindings.findChildViewById(rootView, id);
      if (itemUp == null) {
        break missingId;
      }

      id = R.id.iv_friend_item_bg;
      WebImageProxyView ivFriendItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendItemBg == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.iv_online;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.left_border;
      Space leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.login_remind;
      ImageView loginRemind = ViewBindings.findChildViewById(rootView, id);
      if (loginRemind == null) {
        break missingId;
      }

      id = R.id.ly_user_info;
      RelativeLayout lyUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyUserInfo == null) {
        break missingId;
      }

      id = R.id.new_moment_mark;
      ImageView newMomentMark = ViewBindings.findChildViewById(rootView, id);
      if (newMomentMark == null) {
        break missingId;
      }

      id = R.id.torvedor_official_icon;
      TextView torvedorOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (torvedorOfficialIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed; a root that is not a LinearLayout fails
      // at this cast with a ClassCastException.
      return new ItemFriendBinding((LinearLayout) rootView, friendAvatar, friendGenderAndAge,
          friendLastCharm, friendLastLoginTime, friendLastOnline, friendLastWealth, friendLocation,
          friendNobleName, friendUserNameLayout, friendUserSuperAccountIcon, inRoomTag, itemUp,
          ivFriendItemBg, ivGroup, ivOnline, ivStar, layoutItem, leftBorder, loginRemind,
          lyUserInfo, newMomentMark, torvedorOfficialIcon);
    }
    // Example: if friend_avatar is found but friend_gender_and_age is not, id still holds
    // R.id.friend_gender_and_age, and getResourceName gives a name of the form
    // package:id/friend_gender_and_age.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
