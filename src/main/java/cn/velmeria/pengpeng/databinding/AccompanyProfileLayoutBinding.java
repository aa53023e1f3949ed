/*
 * Wraps a layout whose root is a LinearLayout and holds typed references to its two image views,
 * avatarLeft and avatarRight. Either inflate method loads the layout and hands the result to bind,
 * which finds both children and builds the object. bind can also be called directly on a view that
 * was inflated elsewhere.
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

import image.view.WebImageProxyView;

public final class AccompanyProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView avatarLeft;

  @NonNull
  public final WebImageProxyView avatarRight;

  private AccompanyProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView avatarLeft, @NonNull WebImageProxyView avatarRight) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarRight = avatarRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccompanyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. The view is added
    // by hand next, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.accompany_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyProfileLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_left;
      WebImageProxyView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.avatar_right;
      WebImageProxyView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new AccompanyProfileLayoutBinding((LinearLayout) rootView, avatarLeft, avatarRight);
    }
    // Reached only through a break, with id holding the lookup that failed, e.g. R.id.avatar_right
    // when only the left image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
