/*
 * Wraps the view tree of the ui_chat_room_limit layout in one object. The root is a
 * RelativeLayout, and the object's public final fields give typed access to three ImageViews, five
 * TextViews and five RelativeLayout rows inside it. Both inflate overloads build the tree and pass
 * it to bind. Bind looks up every child by id and throws, naming the first id it cannot find, so a
 * binding exists only when all thirteen views were found. Callers then show getRoot and use the
 * fields to set text or images or to attach click handlers.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Every field is assigned once in the private constructor, so instances come only from bind and
 * never change which views they point at.
 */
public final class UiChatRoomLimitBinding implements ViewBinding {
  /**
   * The inflated layout's top view; it is private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView limitFriendUnlockImage;

  @NonNull
  public final ImageView limitInviteImage;

  @NonNull
  public final ImageView limitPasswordUnlockImage;

  @NonNull
  public final TextView limitTextAll;

  @NonNull
  public final TextView limitTextFamily;

  @NonNull
  public final TextView limitTextFriend;

  @NonNull
  public final TextView limitTextInvite;

  @NonNull
  public final TextView limitTextPassword;

  @NonNull
  public final RelativeLayout rlLimitCancel;

  @NonNull
  public final RelativeLayout rlLimitFamily;

  @NonNull
  public final RelativeLayout rlLimitFriend;

  @NonNull
  public final RelativeLayout rlLimitInvite;

  @NonNull
  public final RelativeLayout rlLimitPwd;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null; the arguments arrive in the same order as the lookups.
   */
  private UiChatRoomLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView limitFriendUnlockImage, @NonNull ImageView limitInviteImage,
      @NonNull ImageView limitPasswordUnlockImage, @NonNull TextView limitTextAll,
      @NonNull TextView limitTextFamily, @NonNull TextView limitTextFriend,
      @NonNull TextView limitTextInvite, @NonNull TextView limitTextPassword,
      @NonNull RelativeLayout rlLimitCancel, @NonNull RelativeLayout rlLimitFamily,
      @NonNull RelativeLayout rlLimitFriend, @NonNull RelativeLayout rlLimitInvite,
      @NonNull RelativeLayout rlLimitPwd) {
    this.rootView = rootView;
    this.limitFriendUnlockImage = limitFriendUnlockImage;
    this.limitInviteImage = limitInviteImage;
    this.limitPasswordUnlockImage = limitPasswordUnlockImage;
    this.limitTextAll = limitTextAll;
    this.limitTextFamily = limitTextFamily;
    this.limitTextFriend = limitTextFriend;
    this.limitTextInvite = limitTextInvite;
    this.limitTextPassword = limitTextPassword;
    this.rlLimitCancel = rlLimitCancel;
    this.rlLimitFamily = rlLimitFamily;
    this.rlLimitFriend = rlLimitFriend;
    this.rlLimitInvite = rlLimitInvite;
    this.rlLimitPwd = rlLimitPwd;
  }

  /**
   * Returns the same view that was handed to bind, typed as RelativeLayout, for the caller to put
   * on screen or add to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * attaches it somewhere.
   */
  @NonNull
  public static UiChatRoomLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build the root's layout
    // params from that parent, and it keeps the returned view the layout root rather than the
    // parent. When attachToParent is true, parent must not be null, or the addView call below
    // throws.
    View root = inflater.inflate(R.layout.ui_chat_room_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomLimitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // In this labelled block, any failed lookup breaks out to the code after it, while full
    // success returns from inside. For example, if limit_text_all is absent, the first three
    // lookups succeed, id is left as R.id.limit_text_all, and the remaining nine lookups are never
    // tried.
    missingId: {
      id = R.id.limit_friend_unlock_image;
      ImageView limitFriendUnlockImage = ViewBindings.findChildViewById(rootView, id);
      if (limitFriendUnlockImage == null) {
        break missingId;
      }

      id = R.id.limit_invite_image;
      ImageView limitInviteImage = ViewBindings.findChildViewById(rootView, id);
      if (limitInviteImage == null) {
        break missingId;
      }

      id = R.id.limit_password_unlock_image;
      ImageView limitPasswordUnlockImage = ViewBindings.findChildViewById(rootView, id);
      if (limitPasswordUnlockImage == null) {
        break missingId;
      }

      id = R.id.limit_text_all;
      TextView limitTextAll = ViewBindings.findChildViewById(rootView, id);
      if (limitTextAll == null) {
        break missingId;
      }

      id = R.id.limit_text_family;
      TextView limitTextFamily = ViewBindings.findChildViewById(rootView, id);
      if (limitTextFamily == null) {
        break missingId;
      }

      id = R.id.limit_text_friend;
      TextView limitTextFriend = ViewBindings.findChildViewById(rootView, id);
      if (limitTextFriend == null) {
        break missingId;
      }

      id = R.id.limit_text_invite;
      TextView limitTextInvite = ViewBindings.findChildViewById(rootView, id);
      if (limitTextInvite == null) {
        break missingId;
      }

      id = R.id.limit_text_password;
      TextView limitTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (limitTextPassword == null) {
        break missingId;
      }

      id = R.id.rl_limit_cancel;
      RelativeLayout rlLimitCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitCancel == null) {
        break missingId;
      }

      id = R.id.rl_limit_family;
      RelativeLayout rlLimitFamily = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitFamily == null) {
        break missingId;
      }

      id = R.id.rl_limit_friend;
      RelativeLayout rlLimitFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitFriend == null) {
        break missingId;
      }

      id = R.id.rl_limit_invite;
      RelativeLayout rlLimitInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitInvite == null) {
        break missingId;
      }

      id = R.id.rl_limit_pwd;
      RelativeLayout rlLimitPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitPwd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; binding a view of another type
      // throws ClassCastException instead of the missing-view exception.
      return new UiChatRoomLimitBinding((RelativeLayout) rootView, limitFriendUnlockImage,
          limitInviteImage, limitPasswordUnlockImage, limitTextAll, limitTextFamily,
          limitTextFriend, limitTextInvite, limitTextPassword, rlLimitCancel, rlLimitFamily,
          rlLimitFriend, rlLimitInvite, rlLimitPwd);
    }
    // This line is reached only after a break, so id names the missing view; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
