/*
 * Wraps the profile_header_tab_layout_new layout, whose root view is itself a SmartTabLayout. The
 * same object is exposed as both getRoot() and tabLayout. The inflate overloads build the view and
 * pass it to bind, which only null-checks and casts it.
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

public final class ProfileHeaderTabLayoutNewBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private ProfileHeaderTabLayoutNewBinding(@NonNull SmartTabLayout rootView,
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
  public static ProfileHeaderTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params from it. Attaching is
    // always done separately through addView, so passing true with a null parent fails there with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.profile_header_tab_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderTabLayoutNewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check gives a named
    // NullPointerException instead of a failure inside the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup. A root of any other type throws ClassCastException here.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new ProfileHeaderTabLayoutNewBinding((SmartTabLayout) rootView, tabLayout);
  }
}
