/*
 * Binds the moment viewer layout, which exposes no child fields, only the root. inflate merges the
 * layout into the given parent and returns a binding whose root is that parent; bind just checks
 * for null and wraps the view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class LayoutMomentViewerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutMomentViewerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentViewerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_moment_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMomentViewerBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only condition bind enforces.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMomentViewerBinding(rootView);
  }
}
