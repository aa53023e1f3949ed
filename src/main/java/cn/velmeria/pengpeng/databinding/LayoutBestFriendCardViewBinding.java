/*
 * Gives typed access to four child views of the layout_best_friend_card_view layout under a
 * FrameLayout root. inflate creates the tree and calls bind. bind finds the views by id in the
 * order intimateRole, ivAvatar, ivCardBg, tvUserName, and throws on the first one missing, so a
 * returned binding always holds all four.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutBestFriendCardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView intimateRole;

  @NonNull
  public final CircleWebImageProxyView ivAvatar;

  @NonNull
  public final WebImageProxyView ivCardBg;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private LayoutBestFriendCardViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView intimateRole, @NonNull CircleWebImageProxyView ivAvatar,
      @NonNull WebImageProxyView ivCardBg, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.intimateRole = intimateRole;
    this.ivAvatar = ivAvatar;
    this.ivCardBg = ivCardBg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBestFriendCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBestFriendCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. If attachToParent is true, addView adds the root
    // afterwards and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.layout_best_friend_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBestFriendCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared failure path. Any break skips the return and reaches the
    // exception code with id set to the view that was not found.
    missingId: {
      id = R.id.intimateRole;
      TextView intimateRole = ViewBindings.findChildViewById(rootView, id);
      if (intimateRole == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCardBg;
      WebImageProxyView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a FrameLayout.
      return new LayoutBestFriendCardViewBinding((FrameLayout) rootView, intimateRole, ivAvatar,
          ivCardBg, tvUserName);
    }
    // The message is the fixed prefix followed by the resource name, in the package:id/name form,
    // for example for ivCardBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
