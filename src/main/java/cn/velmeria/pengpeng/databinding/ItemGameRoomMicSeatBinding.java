/*
 * Wraps the item_game_room_mic_seat layout, giving callers typed final references to its eleven
 * child views, among them the avatar and its collapsed form, the mic state and role icons, the
 * name text and two ripple views. inflate creates the tree, attaches it to a parent only on
 * request, and passes the root to bind. bind looks up the children in field order. If any is
 * absent it throws with that id's resource name, otherwise it builds the holder. Because each
 * lookup happens once, callers should keep the holder rather than call bind again for each update.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.seatview.widget.NobleRippleView;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.RippleView;

import image.view.CircleWebImageProxyView;

public final class ItemGameRoomMicSeatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OrnamentAvatarView avatar;

  @NonNull
  public final FrameLayout avatarWrap;

  @NonNull
  public final View collapsedAvatarBg;

  @NonNull
  public final RelativeLayout collapsedAvatarWrap;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final CircleWebImageProxyView ivCollapsedAvatar;

  @NonNull
  public final ImageView ivMicState;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final NobleRippleView nobleRippleView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RippleView voiceRipple;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * against null.
   */
  private ItemGameRoomMicSeatBinding(@NonNull FrameLayout rootView,
      @NonNull OrnamentAvatarView avatar, @NonNull FrameLayout avatarWrap,
      @NonNull View collapsedAvatarBg, @NonNull RelativeLayout collapsedAvatarWrap,
      @NonNull LinearLayout itemRoot, @NonNull CircleWebImageProxyView ivCollapsedAvatar,
      @NonNull ImageView ivMicState, @NonNull ImageView ivRole,
      @NonNull NobleRippleView nobleRippleView, @NonNull TextView tvName,
      @NonNull RippleView voiceRipple) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarWrap = avatarWrap;
    this.collapsedAvatarBg = collapsedAvatarBg;
    this.collapsedAvatarWrap = collapsedAvatarWrap;
    this.itemRoot = itemRoot;
    this.ivCollapsedAvatar = ivCollapsedAvatar;
    this.ivMicState = ivMicState;
    this.ivRole = ivRole;
    this.nobleRippleView = nobleRippleView;
    this.tvName = tvName;
    this.voiceRipple = voiceRipple;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomMicSeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomMicSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to compute layout params; attaching is done below so that root
    // stays the inflated view.
    View root = inflater.inflate(R.layout.item_game_room_mic_seat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomMicSeatBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message
    int id;
    // The first missing view ends the search, so the error names that one only, even if later ids
    // are also absent.
    missingId: {
      // Lookups search below the root, in the same order as the fields.
      id = R.id.avatar;
      OrnamentAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_wrap;
      FrameLayout avatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (avatarWrap == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id is accepted.
      id = R.id.collapsed_avatar_bg;
      View collapsedAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (collapsedAvatarBg == null) {
        break missingId;
      }

      id = R.id.collapsed_avatar_wrap;
      RelativeLayout collapsedAvatarWrap = ViewBindings.findChildViewById(rootView, id);
      if (collapsedAvatarWrap == null) {
        break missingId;
      }

      // item_root is a LinearLayout inside the layout and is a separate view from the FrameLayout
      // returned by getRoot.
      id = R.id.item_root;
      LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      // The collapsed avatar is a separate view from avatar, so the two can be shown or hidden on
      // their own.
      id = R.id.iv_collapsed_avatar;
      CircleWebImageProxyView ivCollapsedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCollapsedAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mic_state;
      ImageView ivMicState = ViewBindings.findChildViewById(rootView, id);
      if (ivMicState == null) {
        break missingId;
      }

      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.nobleRippleView;
      NobleRippleView nobleRippleView = ViewBindings.findChildViewById(rootView, id);
      if (nobleRippleView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.voice_ripple;
      RippleView voiceRipple = ViewBindings.findChildViewById(rootView, id);
      if (voiceRipple == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root raises
      // ClassCastException.
      return new ItemGameRoomMicSeatBinding((FrameLayout) rootView, avatar, avatarWrap,
          collapsedAvatarBg, collapsedAvatarWrap, itemRoot, ivCollapsedAvatar, ivMicState, ivRole,
          nobleRippleView, tvName, voiceRipple);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
