/*
 * Wraps the item_my_ornament_texture_header layout, which exposes no child views, so the binding
 * holds only its LinearLayout root. The inflate overloads build the layout and pass it to bind,
 * which only null-checks and casts the root.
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

public final class ItemMyOrnamentTextureHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMyOrnamentTextureHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrnamentTextureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrnamentTextureHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent contributes layout params only; attaching is done
    // explicitly, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_my_ornament_texture_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrnamentTextureHeaderBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this check is the only one; a null root fails here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws a ClassCastException here.
    return new ItemMyOrnamentTextureHeaderBinding((LinearLayout) rootView);
  }
}
