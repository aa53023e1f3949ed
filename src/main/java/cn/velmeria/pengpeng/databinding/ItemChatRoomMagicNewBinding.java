/*
 * Binds one row of the item_chat_room_magic_new layout: both inflate overloads feed bind, which
 * finds six required child views and builds the instance only if all are present. It has the same
 * fields, ID lookups and RelativeLayout root as ItemChatRoomMagicBinding but inflates a different
 * layout. The two classes share no code, so a change to one does not reach the other.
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

import com.ruffian.library.widget.RRelativeLayout;

import image.view.CircleWebImageProxyView;

public final class ItemChatRoomMagicNewBinding implements ViewBinding {
  /**
   * The root as received by bind and cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView magicAnimation;

  @NonNull
  public final TextView magicCoin;

  @NonNull
  public final TextView magicName;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  @NonNull
  public final CircleWebImageProxyView userAvatarLockIv;

  @NonNull
  public final RRelativeLayout userAvatarLockRl;

  /**
   * Private so that bind, after checking every lookup, is the only way in; it stores the
   * references without validating them.
   */
  private ItemChatRoomMagicNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView magicAnimation, @NonNull TextView magicCoin, @NonNull TextView magicName,
      @NonNull CircleWebImageProxyView userAvatar,
      @NonNull CircleWebImageProxyView userAvatarLockIv,
      @NonNull RRelativeLayout userAvatarLockRl) {
    this.rootView = rootView;
    this.magicAnimation = magicAnimation;
    this.magicCoin = magicCoin;
    this.magicName = magicName;
    this.userAvatar = userAvatar;
    this.userAvatarLockIv = userAvatarLockIv;
    this.userAvatarLockRl = userAvatarLockRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRoomMagicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomMagicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Because attachToRoot is false, the call returns the
    // new row, which is then added to the parent by hand when requested.
    View root = inflater.inflate(R.layout.item_chat_room_magic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which ID is reported: if magic_coin and user_avatar are both absent, the
   * break happens at magic_coin and only that name appears in the exception.
   */
  @NonNull
  public static ItemChatRoomMagicNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.magic_animation;
      ImageView magicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (magicAnimation == null) {
        break missingId;
      }

      id = R.id.magic_coin;
      TextView magicCoin = ViewBindings.findChildViewById(rootView, id);
      if (magicCoin == null) {
        break missingId;
      }

      id = R.id.magic_name;
      TextView magicName = ViewBindings.findChildViewById(rootView, id);
      if (magicName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_lock_iv;
      CircleWebImageProxyView userAvatarLockIv = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLockIv == null) {
        break missingId;
      }

      id = R.id.user_avatar_lock_rl;
      RRelativeLayout userAvatarLockRl = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLockRl == null) {
        break missingId;
      }

      return new ItemChatRoomMagicNewBinding((RelativeLayout) rootView, magicAnimation, magicCoin,
          magicName, userAvatar, userAvatarLockIv, userAvatarLockRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the resource name to a fixed prefix and throws NullPointerException, so bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
