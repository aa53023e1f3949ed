/*
 * Wraps the item_cp_house_barrage layout, whose root CpHouseBarrageLayout is its only view. The
 * inflate overloads inflate unattached, optionally add the view to the parent, and call bind. bind
 * casts the root to CpHouseBarrageLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import couple.cphouse.house.barrage.CpHouseBarrageLayout;

public final class ItemCpHouseBarrageBinding implements ViewBinding {
  @NonNull
  private final CpHouseBarrageLayout rootView;

  private ItemCpHouseBarrageBinding(@NonNull CpHouseBarrageLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CpHouseBarrageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCpHouseBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCpHouseBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root itself is returned. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_cp_house_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCpHouseBarrageBinding bind(@NonNull View rootView) {
    // Rejects a null view explicitly, even though the parameter is annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CpHouseBarrageLayout.
    return new ItemCpHouseBarrageBinding((CpHouseBarrageLayout) rootView);
  }
}
