/*
 * Binds the views of the item_friend_farm layout, whose root is a ConstraintLayout, to seven typed
 * fields. inflate builds the tree and hands the root to bind, which checks the seven ids in order
 * and throws on the first one that is missing. Otherwise the private constructor stores every
 * view, so all the fields are non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFriendFarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  /**
   * Bound as a plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View avatarBg;

  @NonNull
  public final TextView growingTime;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView stealImage;

  @NonNull
  public final TextView userName;

  private ItemFriendFarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowView, @NonNull CircleWebImageProxyView avatar,
      @NonNull View avatarBg, @NonNull TextView growingTime, @NonNull TextView level,
      @NonNull ImageView stealImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.growingTime = growingTime;
    this.level = level;
    this.stealImage = stealImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendFarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_friend_farm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemFriendFarmBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block; id then still holds the id just tried, and the code
    // after the block turns it into a resource name.
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.growingTime;
      TextView growingTime = ViewBindings.findChildViewById(rootView, id);
      if (growingTime == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.stealImage;
      ImageView stealImage = ViewBindings.findChildViewById(rootView, id);
      if (stealImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a ConstraintLayout fails
      // at this cast.
      return new ItemFriendFarmBinding((ConstraintLayout) rootView, arrowView, avatar, avatarBg,
          growingTime, level, stealImage, userName);
    }
    // Example: if stealImage is absent, id equals R.id.stealImage, the message ends with
    // id/stealImage, and userName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
