/*
 * Wraps the music room framework layout, whose root is itself a VerticalViewPager, in a view
 * binding. inflate builds the view tree and then calls bind. bind casts the root once and exposes
 * it both through getRoot() and as rootLayout. No child lookups happen, so no missing-ID check is
 * needed.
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

public final class UiZenlaRioFrameworkBinding implements ViewBinding {
  @NonNull
  private final VerticalViewPager rootView;

  @NonNull
  public final VerticalViewPager rootLayout;

  private UiZenlaRioFrameworkBinding(@NonNull VerticalViewPager rootView,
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
  public static UiZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiZenlaRioFrameworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView attaches the view only when asked. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_music_room_framework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiZenlaRioFrameworkBinding bind(@NonNull View rootView) {
    // The explicit check throws a named exception for a null root. After it, the cast below throws
    // ClassCastException if the root is not a VerticalViewPager.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and rootView end up referring to the same view object.
    VerticalViewPager rootLayout = (VerticalViewPager) rootView;

    return new UiZenlaRioFrameworkBinding((VerticalViewPager) rootView, rootLayout);
  }
}
