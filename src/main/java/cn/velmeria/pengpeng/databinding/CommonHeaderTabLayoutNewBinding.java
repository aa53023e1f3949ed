/*
 * Wraps the common_header_tab_layout_new view, whose root is a SmartTabLayout, so tabLayout and
 * getRoot refer to the same view. inflate builds the view without attaching it, adds it to parent
 * only when asked, and passes it to bind, which rejects a null view.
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

public final class CommonHeaderTabLayoutNewBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private CommonHeaderTabLayoutNewBinding(@NonNull SmartTabLayout rootView,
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
  public static CommonHeaderTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderTabLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without adding the view; adding happens
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_header_tab_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTabLayoutNewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the tab view, so the root is cast directly; a root of any other type
    // throws ClassCastException.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new CommonHeaderTabLayoutNewBinding((SmartTabLayout) rootView, tabLayout);
  }
}
