/*
 * Binds the fifteen required views of the item_search_friend_list layout to final, typed fields.
 * inflate creates the layout and forwards its root to bind. bind resolves the views in a fixed
 * alphabetical-by-id order and constructs the binding only if none is missing. The first absent
 * view ends the search and turns into a NullPointerException naming that view's id. The root must
 * be a LinearLayout, which getRoot returns typed as such.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemSearchFriendListBinding implements ViewBinding {
  /**
   * The container everything else lives in; kept private and returned through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Typed as plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView friendLastCharm;

  @NonNull
  public final TextView friendLastLoginTime;

  @NonNull
  public final ImageView friendLastWealth;

  @NonNull
  public final ImageView friendUserSuperAccountIcon;

  /**
   * Typed as Space, so the view at left_border must be a Space or a subclass of it.
   */
  @NonNull
  public final Space leftBorder;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView networkType;

  @NonNull
  public final ImageView newMomentMark;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView onlineState;

  @NonNull
  public final TextView sexAndAge;

  @NonNull
  public final TextView signature;

  @NonNull
  public final TextView torvedorOfficialIcon;

  /**
   * Private, and reached only after all fifteen lookups in bind have succeeded, so no field of a
   * returned instance is null.
   */
  private ItemSearchFriendListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull View dividingLine,
      @NonNull ImageView friendLastCharm, @NonNull TextView friendLastLoginTime,
      @NonNull ImageView friendLastWealth, @NonNull ImageView friendUserSuperAccountIcon,
      @NonNull Space leftBorder, @NonNull TextView location, @NonNull ImageView networkType,
      @NonNull ImageView newMomentMark, @NonNull TextView nickname, @NonNull ImageView onlineState,
      @NonNull TextView sexAndAge, @NonNull TextView signature,
      @NonNull TextView torvedorOfficialIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dividingLine = dividingLine;
    this.friendLastCharm = friendLastCharm;
    this.friendLastLoginTime = friendLastLoginTime;
    this.friendLastWealth = friendLastWealth;
    this.friendUserSuperAccountIcon = friendUserSuperAccountIcon;
    this.leftBorder = leftBorder;
    this.location = location;
    this.networkType = networkType;
    this.newMomentMark = newMomentMark;
    this.nickname = nickname;
    this.onlineState = onlineState;
    this.sexAndAge = sexAndAge;
    this.signature = signature;
    this.torvedorOfficialIcon = torvedorOfficialIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored, and the caller is
    // responsible for adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater. Passing parent still
    // gives the root layout parameters that fit it, and attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_search_friend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a required view is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemSearchFriendListBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar;
      // Searches descendants of rootView only, and returns null when rootView is not a ViewGroup.
      // That makes the avatar lookup fail first for such a root.
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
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

      id = R.id.friend_last_wealth;
      ImageView friendLastWealth = ViewBindings.findChildViewById(rootView, id);
      if (friendLastWealth == null) {
        break missingId;
      }

      id = R.id.friend_user_super_account_icon;
      ImageView friendUserSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (friendUserSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.left_border;
      Space leftBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftBorder == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.network_type;
      ImageView networkType = ViewBindings.findChildViewById(rootView, id);
      if (networkType == null) {
        break missingId;
      }

      id = R.id.new_moment_mark;
      ImageView newMomentMark = ViewBindings.findChildViewById(rootView, id);
      if (newMomentMark == null) {
        break missingId;
      }

      // Lookups run in this order, so a layout lacking both nickname and signature reports
      // nickname, since nickname is checked before signature and the block breaks at the first
      // null.
      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.online_state;
      ImageView onlineState = ViewBindings.findChildViewById(rootView, id);
      if (onlineState == null) {
        break missingId;
      }

      id = R.id.sex_and_age;
      TextView sexAndAge = ViewBindings.findChildViewById(rootView, id);
      if (sexAndAge == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // The last of the fifteen lookups, so the exception names torvedor_official_icon only when
      // all fourteen earlier views were found.
      id = R.id.torvedor_official_icon;
      TextView torvedorOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (torvedorOfficialIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. The fifteen arguments follow
      // the order of the constructor's parameters.
      return new ItemSearchFriendListBinding((LinearLayout) rootView, avatar, dividingLine,
          friendLastCharm, friendLastLoginTime, friendLastWealth, friendUserSuperAccountIcon,
          leftBorder, location, networkType, newMomentMark, nickname, onlineState, sexAndAge,
          signature, torvedorOfficialIcon);
    }
    // id is the id of the lookup that broke the block, and getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
