/*
 * Wraps header_tab_gift_sort_layout, whose root view is itself the SmartTabLayout, so bind
 * performs no child lookups. bind only null-checks and casts the given view, and both the private
 * root and the public tabLayout field end up referring to that same object.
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

/**
 * A view binding class for the R.layout.header_tab_gift_sort_layout layout file. */
public final class HeaderTabGiftSortLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartTabLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  private HeaderTabGiftSortLayoutBinding(@NonNull SmartTabLayout rootView,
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
  public static HeaderTabGiftSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTabGiftSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_tab_gift_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTabGiftSortLayoutBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, before either cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The tab layout is the root rather than a child, so it is taken by cast instead of found by
    // ID; a view of any other class throws ClassCastException here.
    SmartTabLayout tabLayout = (SmartTabLayout) rootView;

    return new HeaderTabGiftSortLayoutBinding((SmartTabLayout) rootView, tabLayout);
  }
}
