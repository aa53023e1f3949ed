/*
 * Gives typed access to a LinearLayout that holds an ExpressionTabIndicator and a
 * SafeRtlViewPager, and also exposes the root itself as rootLayout. inflate builds the tree and
 * hands it to bind, which throws naming the first missing child.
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

import chatroom.expression.widget.ExpressionTabIndicator;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class ViewRoomEntertainmentUiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpressionTabIndicator expressionTabIndicator;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SafeRtlViewPager viewPager;

  private ViewRoomEntertainmentUiBinding(@NonNull LinearLayout rootView,
      @NonNull ExpressionTabIndicator expressionTabIndicator, @NonNull LinearLayout rootLayout,
      @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.expressionTabIndicator = expressionTabIndicator;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomEntertainmentUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomEntertainmentUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only sizes the layout params; attaching, when requested, is the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_room_entertainment_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomEntertainmentUiBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the missing view. Only two IDs
    // are checked: the indicator first, then the pager.
    missingId: {
      id = R.id.expression_tab_indicator;
      ExpressionTabIndicator expressionTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expressionTabIndicator == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a child looked up by ID, so it cannot be missing
      // and is the same object as getRoot(). A root that is not a LinearLayout throws
      // ClassCastException here, before the pager lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.view_pager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewRoomEntertainmentUiBinding((LinearLayout) rootView, expressionTabIndicator,
          rootLayout, viewPager);
    }
    // Reached only through a break, with id naming either the indicator or the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
