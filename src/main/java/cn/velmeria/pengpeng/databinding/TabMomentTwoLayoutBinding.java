/*
 * Binds the tab_moment_two_layout layout, whose root is a SmartTabLayout with no children that
 * need a lookup. bind checks for null and casts, exposing the same view through both getRoot and
 * tabLayout.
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

public final class TabMomentTwoLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private TabMomentTwoLayoutBinding(@NonNull SmartTabLayout rootView,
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
  public static TabMomentTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMomentTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is attached after inflation, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_moment_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMomentTwoLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to search, this null check and the cast below are the only ways bind can
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than SmartTabLayout throws ClassCastException here.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new TabMomentTwoLayoutBinding((SmartTabLayout) rootView, tabLayout);
  }
}
