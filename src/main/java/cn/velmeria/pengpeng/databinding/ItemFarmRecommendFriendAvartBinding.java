/*
 * Holds direct references to the views of the item_farm_recommend_friend_avart layout and builds
 * them from a new or an existing view tree. inflate creates the layout and hands its root to bind.
 * bind looks up the user name text and the circular avatar by id, and it fails fast with the
 * missing view's resource name if either is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFarmRecommendFriendAvartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  private ItemFarmRecommendFriendAvartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUserName, @NonNull CircleWebImageProxyView userAvatar) {
    this.rootView = rootView;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmRecommendFriendAvartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmRecommendFriendAvartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching happens
    // below. A null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_farm_recommend_friend_avart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmRecommendFriendAvartBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break, id names the first view that was
    // not found. The name text is checked before the avatar.
    missingId: {
      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemFarmRecommendFriendAvartBinding((ConstraintLayout) rootView, tvUserName,
          userAvatar);
    }
    // getResourceName gives the full package:type/name form, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
