/*
 * Binds the two text views of an inflated empty-state layout whose root is a RelativeLayout. Both
 * inflate methods pass the new hierarchy to bind. bind finds both views by ID and either returns
 * the binding or throws, naming the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomCenterEmptyViewTextBinding implements ViewBinding {
  /**
   * Root handed to bind. The cast in bind means a root of any other type throws a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView centerEmptyViewText1;

  @NonNull
  public final TextView centerEmptyViewText2;

  private CustomCenterEmptyViewTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView centerEmptyViewText1, @NonNull TextView centerEmptyViewText2) {
    this.rootView = rootView;
    this.centerEmptyViewText1 = centerEmptyViewText1;
    this.centerEmptyViewText2 = centerEmptyViewText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCenterEmptyViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCenterEmptyViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters. The view is added to it separately
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_center_empty_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCenterEmptyViewTextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Text 1 is checked before text 2, so if both are missing the exception names only
    // center_empty_view_text_1.
    missingId: {
      id = R.id.center_empty_view_text_1;
      TextView centerEmptyViewText1 = ViewBindings.findChildViewById(rootView, id);
      if (centerEmptyViewText1 == null) {
        break missingId;
      }

      id = R.id.center_empty_view_text_2;
      TextView centerEmptyViewText2 = ViewBindings.findChildViewById(rootView, id);
      if (centerEmptyViewText2 == null) {
        break missingId;
      }

      return new CustomCenterEmptyViewTextBinding((RelativeLayout) rootView, centerEmptyViewText1,
          centerEmptyViewText2);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
