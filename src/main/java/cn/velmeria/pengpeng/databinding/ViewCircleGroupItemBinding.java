/*
 * Binds the view_circle_group_item layout: a ConstraintLayout root holding a TextView
 * group_red_dot and an ImageView icon. Both inflate overloads end in bind, which looks each child
 * up once and stores it in a final field, so callers read fields instead of searching the tree
 * again.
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

public final class ViewCircleGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupRedDot;

  @NonNull
  public final ImageView icon;

  private ViewCircleGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupRedDot, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.groupRedDot = groupRedDot;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCircleGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without attaching the
    // view. The addView below attaches only when asked, and a null parent with attachToParent true
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_circle_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleGroupItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first miss breaks out with id still set, so only that id
    // is reported; if group_red_dot is absent, icon is never searched.
    missingId: {
      id = R.id.group_red_dot;
      TextView groupRedDot = ViewBindings.findChildViewById(rootView, id);
      if (groupRedDot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewCircleGroupItemBinding((ConstraintLayout) rootView, groupRedDot, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
