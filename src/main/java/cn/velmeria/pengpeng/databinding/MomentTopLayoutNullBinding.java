/*
 * Binds the moment_top_layout_null layout, which exposes no child views, only its LinearLayout
 * root through getRoot. Inflate builds it and calls bind, which rejects null and casts.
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

public final class MomentTopLayoutNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MomentTopLayoutNullBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTopLayoutNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTopLayoutNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned view is the layout root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_top_layout_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTopLayoutNullBinding bind(@NonNull View rootView) {
    // There are no child lookups to catch a bad root, so null is checked explicitly; a
    // non-LinearLayout root throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MomentTopLayoutNullBinding((LinearLayout) rootView);
  }
}
