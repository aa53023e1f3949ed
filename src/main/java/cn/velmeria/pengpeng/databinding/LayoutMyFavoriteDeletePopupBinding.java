/*
 * Wraps the delete-popup layout, whose root is a LinearLayoutCompat and which needs no child
 * lookups. inflate loads R.layout.layout_my_favorite_delete_popup and hands the root to bind,
 * which only checks it for null and casts it. The same root view is exposed twice, through getRoot
 * and through the public deletePopupRoot field.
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

public final class LayoutMyFavoriteDeletePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView; both are set from the single cast made in bind.
   */
  @NonNull
  public final LinearLayoutCompat deletePopupRoot;

  private LayoutMyFavoriteDeletePopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat deletePopupRoot) {
    this.rootView = rootView;
    this.deletePopupRoot = deletePopupRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyFavoriteDeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyFavoriteDeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later by hand gives the root parent-specific layout params
    // and keeps root as the inflated view; a null parent with attachToParent true throws on
    // addView.
    View root = inflater.inflate(R.layout.layout_my_favorite_delete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFavoriteDeletePopupBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no child lookups that would otherwise fail first on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayoutCompat throws ClassCastException on this cast.
    LinearLayoutCompat deletePopupRoot = (LinearLayoutCompat) rootView;

    return new LayoutMyFavoriteDeletePopupBinding((LinearLayoutCompat) rootView, deletePopupRoot);
  }
}
