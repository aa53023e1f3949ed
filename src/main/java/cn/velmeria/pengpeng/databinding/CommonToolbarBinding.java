/*
 * Wraps the common_toolbar resource, whose root is an androidx Toolbar. The binding exposes that
 * root twice, through getRoot and through commonToolbar, and both refer to the same object. bind
 * checks for null and casts; it does no id lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar commonToolbar;

  private CommonToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar commonToolbar) {
    this.rootView = rootView;
    // Both fields always hold the same Toolbar, because bind passes one cast view for both
    // arguments.
    this.commonToolbar = commonToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the later addView does the attaching, so bind always
    // receives the Toolbar itself.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // Without this check the casts below would accept null and produce a binding with both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The toolbar is the root itself, so this cast is the binding's only requirement; any root
    // that is not a Toolbar throws ClassCastException here.
    Toolbar commonToolbar = (Toolbar) rootView;

    return new CommonToolbarBinding((Toolbar) rootView, commonToolbar);
  }
}
