/*
 * Inflates the glide menu layout into a caller's container and binds its indicator and pager, with
 * the container serving as the root. Both views must be found or bind throws naming the absent id.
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

import common.widget.glidemenu.YWGlideMenuViewPager;

public final class ViewYwGlideMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final YWViewPagerIndicatorLayout ywGlideMenuIndicator;

  @NonNull
  public final YWGlideMenuViewPager ywGlideMenuViewPager;

  private ViewYwGlideMenuBinding(@NonNull View rootView,
      @NonNull YWViewPagerIndicatorLayout ywGlideMenuIndicator,
      @NonNull YWGlideMenuViewPager ywGlideMenuViewPager) {
    this.rootView = rootView;
    this.ywGlideMenuIndicator = ywGlideMenuIndicator;
    this.ywGlideMenuViewPager = ywGlideMenuViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYwGlideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time, so a null parent is rejected here by
    // name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the inflated children to parent, so parent is the view that bind
    // searches and that getRoot later returns.
    inflater.inflate(R.layout.view_yw_glide_menu, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewYwGlideMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.yw_glide_menu_indicator;
      YWViewPagerIndicatorLayout ywGlideMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ywGlideMenuIndicator == null) {
        break missingId;
      }

      id = R.id.yw_glide_menu_view_pager;
      // Reached only after the indicator was found; if this pager is missing, id names
      // yw_glide_menu_view_pager in the thrown message.
      YWGlideMenuViewPager ywGlideMenuViewPager = ViewBindings.findChildViewById(rootView, id);
      if (ywGlideMenuViewPager == null) {
        break missingId;
      }

      return new ViewYwGlideMenuBinding(rootView, ywGlideMenuIndicator, ywGlideMenuViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
