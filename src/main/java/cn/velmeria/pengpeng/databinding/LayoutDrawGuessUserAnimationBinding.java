/*
 * Binds the layout_draw_guess_user_animation layout. Its LinearLayout root doubles as the
 * drawGuessDrawUserInfo field and holds an avatar view and two TextViews. inflate builds the tree
 * and passes it to bind, which casts the root first and then looks up the three children by id.
 * bind stops with a NullPointerException naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class LayoutDrawGuessUserAnimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object that getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final LinearLayout drawGuessDrawUserInfo;

  @NonNull
  public final CircleWebImageProxyView ivDrawGuessDrawerAvatar;

  @NonNull
  public final TextView tvDrawGuessDrawerAnswer;

  @NonNull
  public final TextView tvDrawGuessDrawerName;

  private LayoutDrawGuessUserAnimationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout drawGuessDrawUserInfo,
      @NonNull CircleWebImageProxyView ivDrawGuessDrawerAvatar,
      @NonNull TextView tvDrawGuessDrawerAnswer, @NonNull TextView tvDrawGuessDrawerName) {
    this.rootView = rootView;
    this.drawGuessDrawUserInfo = drawGuessDrawUserInfo;
    this.ivDrawGuessDrawerAvatar = ivDrawGuessDrawerAvatar;
    this.tvDrawGuessDrawerAnswer = tvDrawGuessDrawerAnswer;
    this.tvDrawGuessDrawerName = tvDrawGuessDrawerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawGuessUserAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawGuessUserAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_draw_guess_user_animation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawGuessUserAnimationBinding bind(@NonNull View rootView) {
    // The root itself is the user info container.
    LinearLayout drawGuessDrawUserInfo = (LinearLayout) rootView;

    // On the first missing child, break out and report its id.
    int id;
    // The root was cast before this block, so a root that is not a LinearLayout throws
    // ClassCastException before any child lookup, unlike the bindings that cast only at the end.
    missingId: {
      id = R.id.iv_draw_guess_drawer_avatar;
      CircleWebImageProxyView ivDrawGuessDrawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawGuessDrawerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_draw_guess_drawer_answer;
      TextView tvDrawGuessDrawerAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawGuessDrawerAnswer == null) {
        break missingId;
      }

      id = R.id.tv_draw_guess_drawer_name;
      TextView tvDrawGuessDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawGuessDrawerName == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as drawGuessDrawUserInfo, so both
      // fields point at one view.
      return new LayoutDrawGuessUserAnimationBinding(drawGuessDrawUserInfo, drawGuessDrawUserInfo,
          ivDrawGuessDrawerAvatar, tvDrawGuessDrawerAnswer, tvDrawGuessDrawerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
