/*
 * Wraps the VIP view pager layout, whose root is the pager itself, so the holder needs no child
 * lookup and cannot fail on a missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class VipViewPagerBinding implements ViewBinding {
  @NonNull
  private final SafeRtlViewPager rootView;

  /**
   * Same object as rootView, exposed under the pager's own name.
   */
  @NonNull
  public final SafeRtlViewPager vipViewPager;

  private VipViewPagerBinding(@NonNull SafeRtlViewPager rootView,
      @NonNull SafeRtlViewPager vipViewPager) {
    this.rootView = rootView;
    this.vipViewPager = vipViewPager;
  }

  @Override
  @NonNull
  public SafeRtlViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static VipViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipViewPagerBinding bind(@NonNull View rootView) {
    // With no id lookup to fail, the only checks are this one against null and the cast below,
    // which throws ClassCastException for a root that is not a SafeRtlViewPager.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SafeRtlViewPager vipViewPager = (SafeRtlViewPager) rootView;

    return new VipViewPagerBinding((SafeRtlViewPager) rootView, vipViewPager);
  }
}
