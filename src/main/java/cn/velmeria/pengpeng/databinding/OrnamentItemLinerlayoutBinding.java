/*
 * Wraps the ornament_item_linerlayout layout, whose LinearLayout root is the only view this
 * binding exposes, since bind looks up no children.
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

public final class OrnamentItemLinerlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OrnamentItemLinerlayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrnamentItemLinerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrnamentItemLinerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is inflated. The parent supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.ornament_item_linerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrnamentItemLinerlayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a named NullPointerException, since there are no child
    // lookups that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a LinearLayout throws ClassCastException here.
    return new OrnamentItemLinerlayoutBinding((LinearLayout) rootView);
  }
}
