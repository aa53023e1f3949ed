/*
 * Binds the view_circle_new_friend_item layout, a ConstraintLayout root with an ImageView icon and
 * a TextView new_friend_count. The one-argument inflate delegates with no parent and no attaching,
 * while the three-argument one inflates and can attach. Both hand the root to bind, which fills
 * the two final fields or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewCircleNewFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView newFriendCount;

  private ViewCircleNewFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView newFriendCount) {
    this.rootView = rootView;
    this.icon = icon;
    this.newFriendCount = newFriendCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleNewFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes are not applied, so the caller must
    // supply layout params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleNewFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_circle_new_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleNewFriendItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labelled block lets every failed lookup share one throw. id holds the last id tried, so
    // when icon is found but new_friend_count is absent, the message names new_friend_count.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.new_friend_count;
      TextView newFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (newFriendCount == null) {
        break missingId;
      }

      return new ViewCircleNewFriendItemBinding((ConstraintLayout) rootView, icon, newFriendCount);
    }
    // getResourceName turns the int id into its resource name so the message is readable rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
