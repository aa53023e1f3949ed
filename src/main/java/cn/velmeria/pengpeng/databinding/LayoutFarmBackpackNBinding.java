/*
 * Binds the farm backpack layout, rooted in a LinearLayoutCompat, to six child views: a Space, a
 * close image, a divider, a SmartTabLayout, a title and a SafeRtlViewPager. bind finds them in
 * that order and throws a NullPointerException that names the first id it cannot find. The inflate
 * methods inflate the layout and hand its root to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import common.widget.SafeRtlViewPager;

public final class LayoutFarmBackpackNBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field is named Guideline and matches R.id.Guideline, but it is typed as a plain Space; the
   * capitalized name is kept as the field name.
   */
  @NonNull
  public final Space Guideline;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * Typed as a bare View, so the view with this id can be of any class in the layout without
   * causing a cast failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SafeRtlViewPager viewpager;

  private LayoutFarmBackpackNBinding(@NonNull LinearLayoutCompat rootView, @NonNull Space Guideline,
      @NonNull AppCompatImageView closeBtn, @NonNull View divider1,
      @NonNull SmartTabLayout tabLayout, @NonNull AppCompatTextView title,
      @NonNull SafeRtlViewPager viewpager) {
    this.rootView = rootView;
    this.Guideline = Guideline;
    this.closeBtn = closeBtn;
    this.divider1 = divider1;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmBackpackNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmBackpackNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the LinearLayoutCompat root; passing
    // true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_farm_backpack_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmBackpackNBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is set first so that a miss reports the view that was
      // being looked for.
      id = R.id.Guideline;
      Space Guideline = ViewBindings.findChildViewById(rootView, id);
      if (Guideline == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SafeRtlViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat; any other root type throws a
      // ClassCastException here.
      return new LayoutFarmBackpackNBinding((LinearLayoutCompat) rootView, Guideline, closeBtn,
          divider1, tabLayout, title, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
