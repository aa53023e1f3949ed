/*
 * Binds the view_single_match_bg layout, a FrameLayout root holding a PlanetAnimViewLayout and an
 * ImageView, to typed final fields. Both inflate overloads funnel into bind, which looks the two
 * children up in order. bind builds the holder only when each child is found; otherwise it throws,
 * naming the first missing id. The single-argument inflate returns a tree that is not attached to
 * anything.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.PlanetAnimViewLayout;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlanetAnimViewLayout carrouse;

  @NonNull
  public final ImageView ivStar;

  private ViewSingleMatchBgBinding(@NonNull FrameLayout rootView,
      @NonNull PlanetAnimViewLayout carrouse, @NonNull ImageView ivStar) {
    this.rootView = rootView;
    this.carrouse = carrouse;
    this.ivStar = ivStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_match_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order. If carrouse is missing, iv_star is never checked, so the
      // error reports only the first absent view.
      id = R.id.carrouse;
      PlanetAnimViewLayout carrouse = ViewBindings.findChildViewById(rootView, id);
      if (carrouse == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      return new ViewSingleMatchBgBinding((FrameLayout) rootView, carrouse, ivStar);
    }
    // getResourceName turns the int id into its full package, type and entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
