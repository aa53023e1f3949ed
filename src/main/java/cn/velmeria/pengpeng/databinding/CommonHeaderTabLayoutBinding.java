/*
 * Wraps the common_header_tab_layout view, whose root is itself a SmartTabLayout, so getRoot and
 * tabLayout return the same object. inflate creates the view detached and adds it to parent only
 * on request. bind wraps an existing view after checking that it is not null.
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

public final class CommonHeaderTabLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private CommonHeaderTabLayoutBinding(@NonNull SmartTabLayout rootView,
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
  public static CommonHeaderTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it only reads layout parameters from parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_header_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTabLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SmartTabLayout or this cast throws ClassCastException; no child lookup is
    // done.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new CommonHeaderTabLayoutBinding((SmartTabLayout) rootView, tabLayout);
  }
}
