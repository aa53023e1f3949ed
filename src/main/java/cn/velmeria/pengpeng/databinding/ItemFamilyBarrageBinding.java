/*
 * Binds a row whose whole layout is a single FamilyBarrageLayout with no child views to look up,
 * so the binding only wraps and returns that root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import family.barrage.FamilyBarrageLayout;

public final class ItemFamilyBarrageBinding implements ViewBinding {
  @NonNull
  private final FamilyBarrageLayout rootView;

  private ItemFamilyBarrageBinding(@NonNull FamilyBarrageLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FamilyBarrageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_family_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyBarrageBinding bind(@NonNull View rootView) {
    // The explicit null check gives a named failure, since there is no child lookup to report a
    // missing id; a root of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFamilyBarrageBinding((FamilyBarrageLayout) rootView);
  }
}
