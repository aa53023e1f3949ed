/*
 * Wraps a view inflated from daodao_at_guide, whose root LinearLayout is both the binding root and
 * its only named view. The one-argument inflate delegates to the three-argument inflate, which
 * inflates the layout and hands the result to bind, where a single cast builds the binding.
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

public final class DaodaoAtGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout distributeGiftGuideLayout;

  private DaodaoAtGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout distributeGiftGuideLayout) {
    this.rootView = rootView;
    this.distributeGiftGuideLayout = distributeGiftGuideLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaodaoAtGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaodaoAtGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.daodao_at_guide, parent, false);
    // Parent must be non-null whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaodaoAtGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root of the given view is not a LinearLayout.
    LinearLayout distributeGiftGuideLayout = (LinearLayout) rootView;

    return new DaodaoAtGuideBinding((LinearLayout) rootView, distributeGiftGuideLayout);
  }
}
