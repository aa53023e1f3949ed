/*
 * Binds the provoke_item layout: a ConstraintLayout root holding two web-image views, a
 * RelativeLayout and a TextView, all found by ID. inflate builds the view tree and hands it to
 * bind. bind resolves the children in a fixed order and stops at the first one it cannot find,
 * reporting that view's resource name in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ProvokeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final WebImageProxyView provokeAvatar;

  @NonNull
  public final RelativeLayout provokeLock;

  @NonNull
  public final TextView provokeName;

  /**
   * Private, so bind is the only way to build an instance, and every field is known to be
   * non-null.
   */
  private ProvokeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarView, @NonNull WebImageProxyView provokeAvatar,
      @NonNull RelativeLayout provokeLock, @NonNull TextView provokeName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.provokeAvatar = provokeAvatar;
    this.provokeLock = provokeLock;
    this.provokeName = provokeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvokeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvokeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the view is added
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.provoke_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvokeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. Breaking out of this block therefore leaves
    // id naming the view that was not found. For example, if avatarView exists but provoke_avatar
    // does not, id holds R.id.provoke_avatar when control reaches the message below.
    missingId: {
      id = R.id.avatarView;
      // The result type comes from the variable, so a view of a different class under this ID
      // throws ClassCastException rather than the missing-ID error.
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.provoke_avatar;
      WebImageProxyView provokeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (provokeAvatar == null) {
        break missingId;
      }

      id = R.id.provoke_lock;
      RelativeLayout provokeLock = ViewBindings.findChildViewById(rootView, id);
      if (provokeLock == null) {
        break missingId;
      }

      id = R.id.provoke_name;
      TextView provokeName = ViewBindings.findChildViewById(rootView, id);
      if (provokeName == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type
      // surfaces here as ClassCastException.
      return new ProvokeItemBinding((ConstraintLayout) rootView, avatarView, provokeAvatar,
          provokeLock, provokeName);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
