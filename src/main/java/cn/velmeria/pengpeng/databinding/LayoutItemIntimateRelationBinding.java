/*
 * Binds the layout_item_intimate_relation layout, which has a single required child, relation_tv.
 * The inflate overloads build the view tree and pass its root to bind. bind finds the text view
 * and wraps it, together with the root, in a new binding. With only one lookup, no labeled block
 * is needed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutItemIntimateRelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView relationTv;

  private LayoutItemIntimateRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView relationTv) {
    this.rootView = rootView;
    this.relationTv = relationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_item_intimate_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateRelationBinding bind(@NonNull View rootView) {
    // Only one id is checked, so the failure message can only name relation_tv.
    int id = R.id.relation_tv;
    TextView relationTv = ViewBindings.findChildViewById(rootView, id);
    if (relationTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new LayoutItemIntimateRelationBinding((ConstraintLayout) rootView, relationTv);
  }
}
