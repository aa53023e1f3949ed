/*
 * Binds layout_farm_steal_result, whose ConstraintLayout root holds nine FarmStealResultView
 * children with ids steal_result1 to steal_result9, to one typed field per view. The inflate
 * overloads create the tree and delegate to bind, which resolves the nine ids in ascending order
 * and either builds the binding or throws a NullPointerException naming the first absent id. The
 * nine views are held as separate named fields rather than in an array, so code that picks a view
 * by position must map the numbers 1 to 9 onto the fields itself.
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

import farm.landoperationresult.FarmStealResultView;

public final class LayoutFarmStealResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field takes its XML id in camel case: steal_result1 becomes stealResult1, and so on up to
   * 9; renaming an id in the layout renames the field and breaks callers.
   */
  @NonNull
  public final FarmStealResultView stealResult1;

  @NonNull
  public final FarmStealResultView stealResult2;

  @NonNull
  public final FarmStealResultView stealResult3;

  @NonNull
  public final FarmStealResultView stealResult4;

  @NonNull
  public final FarmStealResultView stealResult5;

  @NonNull
  public final FarmStealResultView stealResult6;

  @NonNull
  public final FarmStealResultView stealResult7;

  @NonNull
  public final FarmStealResultView stealResult8;

  @NonNull
  public final FarmStealResultView stealResult9;

  private LayoutFarmStealResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FarmStealResultView stealResult1, @NonNull FarmStealResultView stealResult2,
      @NonNull FarmStealResultView stealResult3, @NonNull FarmStealResultView stealResult4,
      @NonNull FarmStealResultView stealResult5, @NonNull FarmStealResultView stealResult6,
      @NonNull FarmStealResultView stealResult7, @NonNull FarmStealResultView stealResult8,
      @NonNull FarmStealResultView stealResult9) {
    this.rootView = rootView;
    this.stealResult1 = stealResult1;
    this.stealResult2 = stealResult2;
    this.stealResult3 = stealResult3;
    this.stealResult4 = stealResult4;
    this.stealResult5 = stealResult5;
    this.stealResult6 = stealResult6;
    this.stealResult7 = stealResult7;
    this.stealResult8 = stealResult8;
    this.stealResult9 = stealResult9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmStealResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmStealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root as the inflated
    // layout, not the parent, while still letting the parent shape its layout parameters; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_farm_steal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmStealResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run from steal_result1 upward; if, say, steal_result4 is absent, the three views
      // already found are dropped and the message names steal_result4 even when later ids are also
      // missing.
      id = R.id.steal_result1;
      FarmStealResultView stealResult1 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult1 == null) {
        break missingId;
      }

      id = R.id.steal_result2;
      FarmStealResultView stealResult2 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult2 == null) {
        break missingId;
      }

      id = R.id.steal_result3;
      FarmStealResultView stealResult3 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult3 == null) {
        break missingId;
      }

      id = R.id.steal_result4;
      FarmStealResultView stealResult4 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult4 == null) {
        break missingId;
      }

      id = R.id.steal_result5;
      FarmStealResultView stealResult5 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult5 == null) {
        break missingId;
      }

      id = R.id.steal_result6;
      FarmStealResultView stealResult6 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult6 == null) {
        break missingId;
      }

      id = R.id.steal_result7;
      FarmStealResultView stealResult7 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult7 == null) {
        break missingId;
      }

      id = R.id.steal_result8;
      FarmStealResultView stealResult8 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult8 == null) {
        break missingId;
      }

      id = R.id.steal_result9;
      FarmStealResultView stealResult9 = ViewBindings.findChildViewById(rootView, id);
      if (stealResult9 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast is unchecked and needs the
      // layout's root element to be a ConstraintLayout.
      return new LayoutFarmStealResultBinding((ConstraintLayout) rootView, stealResult1,
          stealResult2, stealResult3, stealResult4, stealResult5, stealResult6, stealResult7,
          stealResult8, stealResult9);
    }
    // id still holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
