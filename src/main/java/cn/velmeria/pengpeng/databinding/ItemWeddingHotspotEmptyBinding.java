/*
 * Wraps the root of the item_wedding_hotspot_empty layout without looking up any children, so the
 * only view it exposes is the root itself. Both inflate overloads end in bind, which accepts any
 * non-null View.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemWeddingHotspotEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemWeddingHotspotEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeddingHotspotEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeddingHotspotEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wedding_hotspot_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeddingHotspotEmptyBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException that names rootView, because the annotation
    // alone does not stop a null at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made here, so any View type is accepted as the root.
    return new ItemWeddingHotspotEmptyBinding(rootView);
  }
}
