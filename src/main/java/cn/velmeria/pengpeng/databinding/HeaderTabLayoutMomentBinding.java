/*
 * Wraps the header_tab_layout_moment layout, whose root is itself a SmartTabLayout with no
 * looked-up children, so one view object backs both getRoot() and tabLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class HeaderTabLayoutMomentBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private HeaderTabLayoutMomentBinding(@NonNull SmartTabLayout rootView,
      @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SmartTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTabLayoutMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTabLayoutMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent without
    // adding it; addView then attaches it, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_tab_layout_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTabLayoutMomentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so this test makes a null argument fail here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new HeaderTabLayoutMomentBinding((SmartTabLayout) rootView, tabLayout);
  }
}
