/*
 * Binds a layout inflated straight into a caller-supplied parent, so the parent becomes the
 * binding's root and the view pager and its indicator are found among the parent's children. There
 * is no detached inflate; callers must pass the ViewGroup that will hold the layout. bind throws
 * naming the first of the two IDs it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.YWViewPagerIndicatorLayout;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class ViewShareToThreeViewpagerBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever parent was passed to inflate, not a view taken from
   * the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final YWViewPagerIndicatorLayout indicatorView;

  @NonNull
  public final SafeRtlViewPager viewpager;

  private ViewShareToThreeViewpagerBinding(@NonNull View rootView,
      @NonNull YWViewPagerIndicatorLayout indicatorView, @NonNull SafeRtlViewPager viewpager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShareToThreeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the annotation does not stop null at run time, and the layout cannot
    // be inflated here without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so no addView follows and
    // bind receives parent rather than the inflated result.
    inflater.inflate(R.layout.view_share_to_three_viewpager, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewShareToThreeViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_view;
      YWViewPagerIndicatorLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SafeRtlViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // No cast is made, so any View holding these two children can serve as root.
      return new ViewShareToThreeViewpagerBinding(rootView, indicatorView, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
