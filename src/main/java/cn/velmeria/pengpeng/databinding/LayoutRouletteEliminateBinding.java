/*
 * Binds the roulette elimination layout to its four required children: a cry image, the
 * elimination text, a user avatar of type WebImageProxyView, and the user name. Bind resolves them
 * beneath the ConstraintLayout root in that order and throws on the first missing one. The inflate
 * overloads only create the hierarchy and hand its root to bind. The binding sets no content, so
 * filling in the avatar image and the name text is left to the caller.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutRouletteEliminateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cryImage;

  @NonNull
  public final AppCompatTextView eliminateText;

  @NonNull
  public final WebImageProxyView userAvatar;

  @NonNull
  public final AppCompatTextView userName;

  private LayoutRouletteEliminateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cryImage, @NonNull AppCompatTextView eliminateText,
      @NonNull WebImageProxyView userAvatar, @NonNull AppCompatTextView userName) {
    this.rootView = rootView;
    this.cryImage = cryImage;
    this.eliminateText = eliminateText;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteEliminateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteEliminateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the value handed to bind is the layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.layout_roulette_eliminate, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRouletteEliminateBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.cryImage;
      AppCompatImageView cryImage = ViewBindings.findChildViewById(rootView, id);
      if (cryImage == null) {
        break missingId;
      }

      id = R.id.eliminateText;
      AppCompatTextView eliminateText = ViewBindings.findChildViewById(rootView, id);
      if (eliminateText == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      // WebImageProxyView is found like any other view; its type is checked only when the result
      // is assigned here, so a view of another class under this id throws ClassCastException.
      WebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new LayoutRouletteEliminateBinding((ConstraintLayout) rootView, cryImage,
          eliminateText, userAvatar, userName);
    }
    // Reached only after a break, so id names the first of cryImage, eliminateText, userAvatar and
    // userName that is absent; for example, a missing eliminateText means userAvatar and userName
    // were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
