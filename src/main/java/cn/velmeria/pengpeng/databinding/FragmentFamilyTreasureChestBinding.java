/*
 * Binds the fragment_family_treasure_chest layout, a NestedScrollView root around one required
 * FamilyTreasureChestView. bind finds that single view or throws, and both inflate overloads end
 * in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import family.widgets.FamilyTreasureChestView;

public final class FragmentFamilyTreasureChestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FamilyTreasureChestView familyTreasureChestView;

  private FragmentFamilyTreasureChestBinding(@NonNull NestedScrollView rootView,
      @NonNull FamilyTreasureChestView familyTreasureChestView) {
    this.rootView = rootView;
    this.familyTreasureChestView = familyTreasureChestView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyTreasureChestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyTreasureChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so root is the layout, not the parent; a true attachToParent
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_treasure_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyTreasureChestBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way out of this block before the return is that
    // familyTreasureChestView is absent, so the message always names that id.
    missingId: {
      id = R.id.familyTreasureChestView;
      FamilyTreasureChestView familyTreasureChestView = ViewBindings.findChildViewById(rootView, id);
      if (familyTreasureChestView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the bound root is a NestedScrollView.
      return new FragmentFamilyTreasureChestBinding((NestedScrollView) rootView,
          familyTreasureChestView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
