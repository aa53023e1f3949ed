/*
 * Wraps the withu_guide_layout layout, whose root is a LinearLayout. bind looks up no child views:
 * it checks rootView for null and then uses the root itself both for getRoot and for the public
 * withuGuideLayoutId field.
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

public final class WithuGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout withuGuideLayoutId;

  private WithuGuideLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout withuGuideLayoutId) {
    this.rootView = rootView;
    this.withuGuideLayoutId = withuGuideLayoutId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithuGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithuGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching separately means bind
    // receives the inflated LinearLayout, not the parent.
    View root = inflater.inflate(R.layout.withu_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithuGuideLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The id-named field is the root view itself, so withuGuideLayoutId and getRoot return the
    // same object; a root of another type makes this cast throw ClassCastException.
    LinearLayout withuGuideLayoutId = (LinearLayout) rootView;

    return new WithuGuideLayoutBinding((LinearLayout) rootView, withuGuideLayoutId);
  }
}
