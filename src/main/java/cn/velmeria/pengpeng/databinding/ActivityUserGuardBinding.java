/*
 * Binds the activity_user_guard layout: six required children under a ConstraintLayout root,
 * including a MagicIndicator, an RFrameLayout and a SafeRtlViewPager, are resolved by id into
 * public final fields. inflate builds the tree and calls bind, which checks each id in turn. bind
 * either returns a holder with every view set or throws a NullPointerException naming the first id
 * it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;

import common.widget.CommonHeaderView;
import common.widget.SafeRtlViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * @see R.id#headerView
 * @see R.id#indicator
 * @see R.id#space
 * @see R.id#tabsLayout
 * @see R.id#titleBarContainer
 * @see R.id#viewPager
 */
public final class ActivityUserGuardBinding implements ViewBinding {
  /**
   * Root view, handed out by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonHeaderView headerView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Declared as plain View, so whatever view class carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View space;

  @NonNull
  public final RFrameLayout tabsLayout;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final SafeRtlViewPager viewPager;

  /**
   * Private; bind calls it only after all six views have been found.
   */
  private ActivityUserGuardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeaderView headerView, @NonNull MagicIndicator indicator, @NonNull View space,
      @NonNull RFrameLayout tabsLayout, @NonNull FrameLayout titleBarContainer,
      @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.indicator = indicator;
    this.space = space;
    this.tabsLayout = tabsLayout;
    this.titleBarContainer = titleBarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching; the caller adds getRoot() where needed.
   */
  @NonNull
  public static ActivityUserGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams only; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_user_guard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six ids in field order; a view of the wrong class under a typed id fails at its
   * assignment with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public static ActivityUserGuardBinding bind(@NonNull View rootView) {
    int id;
    // A break here jumps to the throw with id still set to the id that failed, skipping the later
    // lookups.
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

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      RFrameLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityUserGuardBinding((ConstraintLayout) rootView, headerView, indicator, space,
          tabsLayout, titleBarContainer, viewPager);
    }
    // Example: if headerView and indicator are found but space is not, the message ends with
    // space's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
