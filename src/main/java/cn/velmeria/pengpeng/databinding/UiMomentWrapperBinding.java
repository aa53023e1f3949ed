/*
 * Binds the ui_moment_wrapper layout, whose LinearLayout root is also the container field, so it
 * has no child views to look up. inflate creates the tree and calls bind, which only checks the
 * root for null and casts it. getRoot and momentContainer return the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class UiMomentWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout momentContainer;

  private UiMomentWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout momentContainer) {
    this.rootView = rootView;
    this.momentContainer = momentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_moment_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentWrapperBinding bind(@NonNull View rootView) {
    // bind looks up no ids, so this explicit check is its only null guard; a null root fails here
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself rather than a found child, so bind never fails for a
    // missing id; a root that is not a LinearLayout throws ClassCastException here.
    LinearLayout momentContainer = (LinearLayout) rootView;

    return new UiMomentWrapperBinding((LinearLayout) rootView, momentContainer);
  }
}
