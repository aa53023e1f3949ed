/*
 * Binds the layout_farm_ry layout to typed fields: its ConstraintLayout root, a FarmBackpackBubble
 * under id description and a RecyclerView under id ry. Both inflate methods build the view tree
 * and pass it to bind, and callers holding an already inflated tree can call bind directly. bind
 * resolves each id in turn and either returns a binding whose fields are all non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.backpack.widget.FarmBackpackBubble;

public final class LayoutFarmRyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FarmBackpackBubble description;

  @NonNull
  public final RecyclerView ry;

  private LayoutFarmRyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FarmBackpackBubble description, @NonNull RecyclerView ry) {
    this.rootView = rootView;
    this.description = description;
    this.ry = ry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmRyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmRyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent shape the
    // root's layout parameters while the returned view stays the inflated root, not the parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_farm_ry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmRyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.description;
      FarmBackpackBubble description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ry;
      RecyclerView ry = ViewBindings.findChildViewById(rootView, id);
      if (ry == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the unchecked cast requires the layout's root
      // element to be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new LayoutFarmRyBinding((ConstraintLayout) rootView, description, ry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
