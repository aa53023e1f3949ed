/*
 * Binds the family-battle layout: a ConstraintLayout root and five children, namely a header, a
 * MagicIndicator, a title bar container, a top image and a SafeRtlViewPager. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind resolves every child by id and
 * fails at the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CommonHeaderView;
import common.widget.SafeRtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFamilyBattleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final AppCompatImageView topLayout;

  @NonNull
  public final SafeRtlViewPager viewPager;

  private ActivityFamilyBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView headerView, @NonNull MagicIndicator indicator,
      @NonNull FrameLayout titleBarContainer, @NonNull AppCompatImageView topLayout,
      @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.indicator = indicator;
    this.titleBarContainer = titleBarContainer;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBattleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBattleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; with attachToParent true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_family_battle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBattleBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, id keeps the failing value when control leaves this block, and the code
    // after it uses that value to build the error.
    missingId: {
      id = R.id.headerView;
      CommonHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.topLayout;
      AppCompatImageView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityFamilyBattleBinding((ConstraintLayout) rootView, headerView, indicator,
          titleBarContainer, topLayout, viewPager);
    }
    // Resolves the failing id to its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
