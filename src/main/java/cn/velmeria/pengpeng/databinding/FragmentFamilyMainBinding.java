/*
 * Wraps the fragment_family_main layout, a NestedScrollView whose one required child is a
 * FamilyMainInformationView. Inflate builds the tree and passes its root to bind. Bind checks the
 * single child and throws a NullPointerException naming its ID if it is absent.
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

import family.widgets.FamilyMainInformationView;

public final class FragmentFamilyMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FamilyMainInformationView levelLayout;

  private FragmentFamilyMainBinding(@NonNull NestedScrollView rootView,
      @NonNull FamilyMainInformationView levelLayout) {
    this.rootView = rootView;
    this.levelLayout = levelLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added with addView afterwards, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_family_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMainBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check takes the place of a labeled block; the error
    // names levelLayout's ID.
    int id = R.id.levelLayout;
    FamilyMainInformationView levelLayout = ViewBindings.findChildViewById(rootView, id);
    if (levelLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a NestedScrollView, or this cast throws ClassCastException.
    return new FragmentFamilyMainBinding((NestedScrollView) rootView, levelLayout);
  }
}
