/*
 * Binds the empty placeholder layout for the ornament grid, which has only a FrameLayout root and
 * no child views to look up. Inflation follows the same steps as the other view bindings: the root
 * is inflated without attaching, added to the parent only on request, and then wrapped by bind.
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

public final class ItemGvMyOrnamentEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemGvMyOrnamentEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvMyOrnamentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvMyOrnamentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the inflated root rather than the parent, and the parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_gv_my_ornament_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvMyOrnamentEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemGvMyOrnamentEmptyBinding((FrameLayout) rootView);
  }
}
