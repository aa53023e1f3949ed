/*
 * Inflates the fragment_hallof_fame_root layout, whose root is a RelativeLayout, and holds its
 * SmartTabLayout and SafeViewPager children. inflate creates the tree and bind looks up tab_layout
 * before viewpager. The first missing id is reported by name in a NullPointerException, so a
 * returned binding always has both views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.widget.SafeViewPager;

public final class FragmentHallofFameRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final SafeViewPager viewpager;

  /**
   * Private, so each instance comes from bind with both child views already checked for null.
   */
  private FragmentHallofFameRootBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartTabLayout tabLayout, @NonNull SafeViewPager viewpager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallofFameRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallofFameRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the inflater is told not to attach, and attachment
    // is done below if asked.
    View root = inflater.inflate(R.layout.fragment_hallof_fame_root, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallofFameRootBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A missing tab_layout breaks out at once, so viewpager is never looked up and the message
    // names tab_layout.
    missingId: {
      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SafeViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though both
      // lookups succeeded.
      return new FragmentHallofFameRootBinding((RelativeLayout) rootView, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
