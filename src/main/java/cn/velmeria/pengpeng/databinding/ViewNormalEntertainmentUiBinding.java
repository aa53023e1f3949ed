/*
 * Inflates the entertainment layout straight into a caller-supplied parent and wraps the
 * expression pager found inside it. Because inflate attaches the layout to the parent and then
 * binds against that parent, the parent itself becomes the binding's root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.expression.widget.ExpressionViewPager;

import cn.velmeria.pengpeng.R;

public final class ViewNormalEntertainmentUiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpressionViewPager entertainmentViewpager;

  private ViewNormalEntertainmentUiBinding(@NonNull View rootView,
      @NonNull ExpressionViewPager entertainmentViewpager) {
    this.rootView = rootView;
    this.entertainmentViewpager = entertainmentViewpager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNormalEntertainmentUiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one shared error path, and at that point id
    // still holds the resource id that was not found.
    missingId: {
      id = R.id.entertainment_viewpager;
      ExpressionViewPager entertainmentViewpager = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentViewpager == null) {
        break missingId;
      }

      return new ViewNormalEntertainmentUiBinding(rootView, entertainmentViewpager);
    }
    // Turns the missing id into its resource name so the message identifies the view; a layout
    // without the pager yields "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNormalEntertainmentUiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent's
    // descendants and getRoot later returns parent rather than the layout's own top view.
    inflater.inflate(R.layout.view_normal_entertainment_ui, parent);
    return bind(parent);
  }
}
