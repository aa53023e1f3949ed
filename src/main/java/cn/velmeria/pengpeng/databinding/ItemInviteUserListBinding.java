/*
 * Wraps the item_invite_user_list layout, a LinearLayout row with a friend icon, an avatar, a
 * nickname, an online level and three gain views. inflate turns the layout into views, and bind
 * finds seven children by id in a fixed order before the private constructor stores them. Every
 * binding that is returned has all of its fields set; otherwise the first missing id stops bind
 * with an exception that names it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemInviteUserListBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot for adding to a parent or handing to an adapter.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView friendIcon;

  @NonNull
  public final TextView gainBtn;

  @NonNull
  public final TextView gainCount;

  @NonNull
  public final TextView gainInfo;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onlineLevel;

  @NonNull
  public final CircleWebImageProxyView queryAvatar;

  /**
   * Receives views that bind has already found, so it stores them without any checks.
   */
  private ItemInviteUserListBinding(@NonNull LinearLayout rootView, @NonNull ImageView friendIcon,
      @NonNull TextView gainBtn, @NonNull TextView gainCount, @NonNull TextView gainInfo,
      @NonNull TextView nickname, @NonNull TextView onlineLevel,
      @NonNull CircleWebImageProxyView queryAvatar) {
    this.rootView = rootView;
    this.friendIcon = friendIcon;
    this.gainBtn = gainBtn;
    this.gainCount = gainCount;
    this.gainInfo = gainInfo;
    this.nickname = nickname;
    this.onlineLevel = onlineLevel;
    this.queryAvatar = queryAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row's own root; addView below attaches it when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_invite_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteUserListBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early
    int id;
    // Checks run friend_icon, gain_btn, gain_count, gain_info, nickname, online_level, then
    // query_avatar; e.g. a row lacking only nickname fails on the fifth lookup with id set to
    // R.id.nickname, after four successful ones.
    missingId: {
      id = R.id.friend_icon;
      ImageView friendIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendIcon == null) {
        break missingId;
      }

      id = R.id.gain_btn;
      TextView gainBtn = ViewBindings.findChildViewById(rootView, id);
      if (gainBtn == null) {
        break missingId;
      }

      id = R.id.gain_count;
      TextView gainCount = ViewBindings.findChildViewById(rootView, id);
      if (gainCount == null) {
        break missingId;
      }

      id = R.id.gain_info;
      TextView gainInfo = ViewBindings.findChildViewById(rootView, id);
      if (gainInfo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online_level;
      TextView onlineLevel = ViewBindings.findChildViewById(rootView, id);
      if (onlineLevel == null) {
        break missingId;
      }

      id = R.id.query_avatar;
      // query_avatar is the last lookup, so getting past this check means all seven views were
      // found.
      CircleWebImageProxyView queryAvatar = ViewBindings.findChildViewById(rootView, id);
      if (queryAvatar == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the row's root type; any other root fails here even though
      // every child was found.
      return new ItemInviteUserListBinding((LinearLayout) rootView, friendIcon, gainBtn, gainCount,
          gainInfo, nickname, onlineLevel, queryAvatar);
    }
    // getResourceName gives the package:type/entry name, and the thrown NullPointerException
    // carries it so the missing id can be read from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
