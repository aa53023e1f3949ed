/*
 * Wraps the inflated ui_fun_music_room_framework layout, whose root is a VerticalViewPager;
 * inflate builds the view and hands it to bind, which checks, casts and stores it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.VerticalViewPager;

public final class UiFunZenlaRioFrameworkBinding implements ViewBinding {
  @NonNull
  private final VerticalViewPager rootView;

  /**
   * Holds the same object as rootView, since the root itself is the only bound view.
   */
  @NonNull
  public final VerticalViewPager rootLayout;

  private UiFunZenlaRioFrameworkBinding(@NonNull VerticalViewPager rootView,
      @NonNull VerticalViewPager rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public VerticalViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFunZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFunZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; addView does that afterwards, so attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ui_fun_music_room_framework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFunZenlaRioFrameworkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a VerticalViewPager fails here with a ClassCastException.
    VerticalViewPager rootLayout = (VerticalViewPager) rootView;

    return new UiFunZenlaRioFrameworkBinding((VerticalViewPager) rootView, rootLayout);
  }
}
