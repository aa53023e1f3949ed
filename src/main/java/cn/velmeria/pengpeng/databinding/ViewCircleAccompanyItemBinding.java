/*
 * Binds a ConstraintLayout root holding a TextView and an ImageView. inflate creates the root,
 * optionally adds it to a parent, and calls bind. bind finds accompany_red_dot and then icon, and
 * throws a NullPointerException naming whichever is missing first.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewCircleAccompanyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accompanyRedDot;

  @NonNull
  public final ImageView icon;

  private ViewCircleAccompanyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accompanyRedDot, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.accompanyRedDot = accompanyRedDot;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleAccompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleAccompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent only supplies layout params. Adding to the parent
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_circle_accompany_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleAccompanyItemBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are missing, the message names accompany_red_dot, since it is checked first.
    missingId: {
      id = R.id.accompany_red_dot;
      TextView accompanyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (accompanyRedDot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when both children exist.
      return new ViewCircleAccompanyItemBinding((ConstraintLayout) rootView, accompanyRedDot, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
