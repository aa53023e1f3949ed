/*
 * Binds the layout_bottom_vegetable_list layout, whose root is a ConstraintLayout, to six typed
 * child fields. Either inflate path creates the view and passes it to bind. bind checks that each
 * child exists, in declaration order, and throws on the first gap.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutBottomVegetableListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get just the base View API, such as click listeners and
   * visibility, unless they cast it.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View ivClose;

  @NonNull
  public final AppCompatTextView sortByEfficiency;

  @NonNull
  public final AppCompatTextView sortByLevelText;

  /**
   * A ConstraintLayout helper that refers to other views by id. Changes to its visibility or
   * transform can reach the referenced views, not only the helper itself.
   */
  @NonNull
  public final Layer sortLayer;

  @NonNull
  public final RecyclerView vegetableRv;

  private LayoutBottomVegetableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgView, @NonNull View ivClose, @NonNull AppCompatTextView sortByEfficiency,
      @NonNull AppCompatTextView sortByLevelText, @NonNull Layer sortLayer,
      @NonNull RecyclerView vegetableRv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivClose = ivClose;
    this.sortByEfficiency = sortByEfficiency;
    this.sortByLevelText = sortByLevelText;
    this.sortLayer = sortLayer;
    this.vegetableRv = vegetableRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVegetableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVegetableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when asked, attaching is done by the addView call below.
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_bottom_vegetable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVegetableListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out, skipping the
    // constructor call, with id still set to the view that was not found.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sortByEfficiency;
      AppCompatTextView sortByEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (sortByEfficiency == null) {
        break missingId;
      }

      id = R.id.sortByLevelText;
      AppCompatTextView sortByLevelText = ViewBindings.findChildViewById(rootView, id);
      if (sortByLevelText == null) {
        break missingId;
      }

      id = R.id.sortLayer;
      Layer sortLayer = ViewBindings.findChildViewById(rootView, id);
      if (sortLayer == null) {
        break missingId;
      }

      id = R.id.vegetableRv;
      RecyclerView vegetableRv = ViewBindings.findChildViewById(rootView, id);
      if (vegetableRv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutBottomVegetableListBinding((ConstraintLayout) rootView, bgView, ivClose,
          sortByEfficiency, sortByLevelText, sortLayer, vegetableRv);
    }
    // For example, if sortLayer is absent, id is still R.id.sortLayer, and the exception names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
