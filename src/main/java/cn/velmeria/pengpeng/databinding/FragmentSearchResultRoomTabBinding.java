/*
 * Binds the room tab search result layout: a tab indicator, a divider view and a pager under a
 * LinearLayout root. inflate builds the tree from R.layout.fragment_search_result_room_tab without
 * attaching and optionally adds it to the parent. bind then resolves the three children in order
 * and throws at the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class FragmentSearchResultRoomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YwTabLayout searchPagerIndicator;

  /**
   * Typed as a plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View searchPagerIndicatorDivide;

  @NonNull
  public final SafeRtlViewPager searchViewPager;

  private FragmentSearchResultRoomTabBinding(@NonNull LinearLayout rootView,
      @NonNull YwTabLayout searchPagerIndicator, @NonNull View searchPagerIndicatorDivide,
      @NonNull SafeRtlViewPager searchViewPager) {
    this.rootView = rootView;
    this.searchPagerIndicator = searchPagerIndicator;
    this.searchPagerIndicatorDivide = searchPagerIndicatorDivide;
    this.searchViewPager = searchViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultRoomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultRoomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off so the call returns the new root itself. attachToParent true therefore
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result_room_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultRoomTabBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id left at
    // the missing child's ID. For example, if only the divider is missing, the indicator lookup
    // has passed and id is search_pager_indicator_divide when the exception is built.
    missingId: {
      id = R.id.search_pager_indicator;
      YwTabLayout searchPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (searchPagerIndicator == null) {
        break missingId;
      }

      id = R.id.search_pager_indicator_divide;
      View searchPagerIndicatorDivide = ViewBindings.findChildViewById(rootView, id);
      if (searchPagerIndicatorDivide == null) {
        break missingId;
      }

      id = R.id.search_view_pager;
      SafeRtlViewPager searchViewPager = ViewBindings.findChildViewById(rootView, id);
      if (searchViewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups return non-null. A root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentSearchResultRoomTabBinding((LinearLayout) rootView, searchPagerIndicator,
          searchPagerIndicatorDivide, searchViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
