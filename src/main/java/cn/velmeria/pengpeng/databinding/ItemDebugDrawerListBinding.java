/*
 * Binds the item_debug_drawer_list layout, whose root view is the single TextView it exposes.
 * inflate creates the view and delegates to bind, which throws on a null root and otherwise casts
 * it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemDebugDrawerListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView; the layout has no other views.
   */
  @NonNull
  public final TextView drawerListItemText;

  private ItemDebugDrawerListBinding(@NonNull TextView rootView,
      @NonNull TextView drawerListItemText) {
    this.rootView = rootView;
    this.drawerListItemText = drawerListItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugDrawerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugDrawerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_debug_drawer_list, parent, false);
    // Only valid with a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugDrawerListBinding bind(@NonNull View rootView) {
    // A null cast would pass silently in Java, so this check is what stops a binding with null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the inflated root is some other view type.
    TextView drawerListItemText = (TextView) rootView;

    return new ItemDebugDrawerListBinding((TextView) rootView, drawerListItemText);
  }
}
