/*
 * Binds a layout whose root is a LinearLayoutCompat and which exposes no child views, so the
 * binding only carries that root. inflate loads R.layout.layout_my_ornament_empty and passes the
 * result to bind, which checks it for null and casts it. Callers use getRoot to place or show the
 * inflated tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class LayoutMyOrnamentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutMyOrnamentEmptyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyOrnamentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyOrnamentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens separately, and a null parent
    // combined with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_my_ornament_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyOrnamentEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is ever changed to a view class that
    // is not a LinearLayoutCompat.
    return new LayoutMyOrnamentEmptyBinding((LinearLayoutCompat) rootView);
  }
}
