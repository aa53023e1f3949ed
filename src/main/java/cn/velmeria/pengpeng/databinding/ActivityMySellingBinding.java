/*
 * Binds the activity_my_selling layout, whose ConstraintLayout root holds an app bar and two
 * included layouts. For each include, bind finds that layout's root view by id and hands it to
 * that layout's own binding class. As a result, content and farmBackpack are nested binding
 * objects rather than views. Callers reach inner views through those nested bindings, for example
 * content.price.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMySellingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * content is a data-binding object for the included selling form; its SellViewModel is set
   * through content.setViewmodel, not through this class.
   */
  @NonNull
  public final ActivityMySellingContentBinding content;

  @NonNull
  public final LayoutFarmBackpackNBinding farmBackpack;

  private ActivityMySellingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ActivityMySellingContentBinding content,
      @NonNull LayoutFarmBackpackNBinding farmBackpack) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.content = content;
    this.farmBackpack = farmBackpack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySellingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySellingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_selling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySellingBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Only the presence of this view is checked here; its inner children are resolved by
      // ActivityMySellingContentBinding.bind on the next line.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      ActivityMySellingContentBinding binding_content = ActivityMySellingContentBinding.bind(content);

      id = R.id.farmBackpack;
      View farmBackpack = ViewBindings.findChildViewById(rootView, id);
      if (farmBackpack == null) {
        break missingId;
      }
      // farmBackpack is resolved the same way but after content, so a missing content view is
      // reported first.
      LayoutFarmBackpackNBinding binding_farmBackpack = LayoutFarmBackpackNBinding.bind(farmBackpack);

      // Construction happens only after appbar and both nested bindings exist.
      return new ActivityMySellingBinding((ConstraintLayout) rootView, appbar, binding_content,
          binding_farmBackpack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
