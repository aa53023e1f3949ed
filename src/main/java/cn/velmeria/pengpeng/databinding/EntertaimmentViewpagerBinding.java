/*
 * Binds the entertaimment_viewpager layout, whose views are added straight into a caller's
 * container rather than under a root of their own. inflate requires a parent, inflates into it,
 * and binds the parent itself, so getRoot returns that container. bind then requires a
 * SafeRtlViewPager and an indicator LinearLayout beneath it. It throws with the id of the first
 * one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class EntertaimmentViewpagerBinding implements ViewBinding {
  /**
   * Typed as View because it is whichever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SafeRtlViewPager viewpager;

  @NonNull
  public final LinearLayout viewpagerIndicatorLayout;

  private EntertaimmentViewpagerBinding(@NonNull View rootView,
      @NonNull SafeRtlViewPager viewpager, @NonNull LinearLayout viewpagerIndicatorLayout) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.viewpagerIndicatorLayout = viewpagerIndicatorLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the views need a container to be added to.
   */
  @NonNull
  public static EntertaimmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so after this call the layout's views
    // are children of parent.
    inflater.inflate(R.layout.entertaimment_viewpager, parent);
    // Binds parent rather than the value inflate returns, so rootView is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static EntertaimmentViewpagerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block; its id is then reported by resource name.
    int id;
    // Once viewpager is found, id switches to the indicator, so if only the indicator is absent
    // the message names viewpager_indicator_layout.
    missingId: {
      id = R.id.viewpager;
      SafeRtlViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator_layout;
      LinearLayout viewpagerIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicatorLayout == null) {
        break missingId;
      }

      return new EntertaimmentViewpagerBinding(rootView, viewpager, viewpagerIndicatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
