/*
 * Gives typed access to the layout_alt layout: one looked-up child view plus the LinearLayout
 * root. The root is exposed both through getRoot and as the layoutAlt field. inflate builds the
 * tree and calls bind, which throws if the child is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class LayoutAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView altAvatar;

  /**
   * This field is not looked up; it is the root view itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout layoutAlt;

  private LayoutAltBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView altAvatar, @NonNull LinearLayout layoutAlt) {
    this.rootView = rootView;
    this.altAvatar = altAvatar;
    this.layoutAlt = layoutAlt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, if asked for, happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAltBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alt_avatar;
      CircleWebImageProxyView altAvatar = ViewBindings.findChildViewById(rootView, id);
      if (altAvatar == null) {
        break missingId;
      }

      // Taken by cast, so no id check applies; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout layoutAlt = (LinearLayout) rootView;

      return new LayoutAltBinding((LinearLayout) rootView, altAvatar, layoutAlt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
