/*
 * Binds the ui_unregister layout, whose only named view is its FrameLayout root. inflate builds
 * the tree and hands it to bind, which performs no child lookups and stores the same root view in
 * both fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class UiUnregisterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout unregisterContainer;

  private UiUnregisterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout unregisterContainer) {
    this.rootView = rootView;
    this.unregisterContainer = unregisterContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_unregister, parent, false);
    // When attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException whose message is rootView, instead of
    // failing later on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, not a child, so unregisterContainer and getRoot() return
    // the same object. Views added to one appear in the other.
    FrameLayout unregisterContainer = (FrameLayout) rootView;

    return new UiUnregisterBinding((FrameLayout) rootView, unregisterContainer);
  }
}
