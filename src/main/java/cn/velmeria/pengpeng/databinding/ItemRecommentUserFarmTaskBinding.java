/*
 * Wraps the item_recomment_user_farm_task layout in an object with direct, typed references to its
 * avatar image, task progress image, user name text and root RelativeLayout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind resolves every child by id once and
 * builds the immutable holder, or throws if any child is missing.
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

import image.view.CircleWebImageProxyView;

public final class ItemRecommentUserFarmTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final RelativeLayout avatarRoot;

  @NonNull
  public final ImageView taskProgress;

  @NonNull
  public final TextView userName;

  private ItemRecommentUserFarmTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull RelativeLayout avatarRoot,
      @NonNull ImageView taskProgress, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRoot = avatarRoot;
    this.taskProgress = taskProgress;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommentUserFarmTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommentUserFarmTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching, because inflate would
    // otherwise return the parent instead of the new root, and bind needs that root. The parent
    // still supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recomment_user_farm_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommentUserFarmTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // avatarRoot is the root view itself cast to RelativeLayout, not a looked-up child, so
      // avatarRoot and getRoot() are one object.
      RelativeLayout avatarRoot = (RelativeLayout) rootView;

      id = R.id.task_progress;
      ImageView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemRecommentUserFarmTaskBinding((RelativeLayout) rootView, avatar, avatarRoot,
          taskProgress, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
