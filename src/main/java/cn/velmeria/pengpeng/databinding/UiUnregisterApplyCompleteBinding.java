/*
 * Wraps the root LinearLayout of the ui_unregister_apply_complete layout. The layout exposes no
 * child views by id, so the binding holds nothing but its root. inflate and bind follow the same
 * path as the sibling bindings, without the lookup step.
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

public final class UiUnregisterApplyCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UiUnregisterApplyCompleteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiUnregisterApplyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiUnregisterApplyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true; otherwise addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_unregister_apply_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiUnregisterApplyCompleteBinding bind(@NonNull View rootView) {
    // Despite the annotation, a null argument is checked explicitly and reported as a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view is accepted without inspecting children, but it must be a LinearLayout, or
    // the cast throws ClassCastException.
    return new UiUnregisterApplyCompleteBinding((LinearLayout) rootView);
  }
}
