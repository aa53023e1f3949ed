/*
 * Wraps the ornament-type item layout so its child views can be reached as typed fields. Either
 * inflate builds the view tree from the layout resource and passes it to bind, or bind is called
 * directly on a tree that already exists. bind looks up three child views by id, stops at the
 * first one that is absent, and hands the found views to the private constructor. Callers then use
 * the public final fields and reach the root through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class LayoutCpHouseOrnamentTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final RedDotView redDotView;

  @NonNull
  public final AppCompatTextView tvOrnamentTypeName;

  /**
   * Private, so bind is the only way to get an instance, and each field is assigned exactly once
   * here.
   */
  private LayoutCpHouseOrnamentTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorView, @NonNull RedDotView redDotView,
      @NonNull AppCompatTextView tvOrnamentTypeName) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.redDotView = redDotView;
    this.tvOrnamentTypeName = tvOrnamentTypeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseOrnamentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseOrnamentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater derive layout params from parent,
    // while the attach itself is left to the addView below; attachToParent true with a null parent
    // fails on that call.
    View root = inflater.inflate(R.layout.layout_cp_house_ornament_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseOrnamentTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.redDotView;
      RedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.tvOrnamentTypeName;
      AppCompatTextView tvOrnamentTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrnamentTypeName == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new LayoutCpHouseOrnamentTypeItemBinding((ConstraintLayout) rootView, indicatorView,
          redDotView, tvOrnamentTypeName);
    }
    // id still holds the id of the lookup that broke out: if redDotView is absent, the message
    // names R.id.redDotView's resource name and tvOrnamentTypeName is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
