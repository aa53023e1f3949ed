/*
 * Wraps the custom_ptr_list_view_wrapper layout, whose root is itself a PtrWithListView, so the
 * binding holds that one view under two names and does no child lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class CustomPtrListViewWrapperBinding implements ViewBinding {
  @NonNull
  private final PtrWithListView rootView;

  @NonNull
  public final PtrWithListView ptrListview;

  private CustomPtrListViewWrapperBinding(@NonNull PtrWithListView rootView,
      @NonNull PtrWithListView ptrListview) {
    this.rootView = rootView;
    this.ptrListview = ptrListview;
  }

  @Override
  @NonNull
  public PtrWithListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPtrListViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPtrListViewWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ptr_list_view_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPtrListViewWrapperBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass both casts below
    // and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ptrListview and getRoot() are the same object; a root of any other type throws
    // ClassCastException here.
    PtrWithListView ptrListview = (PtrWithListView) rootView;

    return new CustomPtrListViewWrapperBinding((PtrWithListView) rootView, ptrListview);
  }
}
