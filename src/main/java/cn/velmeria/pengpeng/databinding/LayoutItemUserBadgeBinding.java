/*
 * Binds the layout_item_user_badge layout and exposes three children: one WebImageProxyView and
 * two AppCompatTextView fields. Both inflate overloads end in bind. bind checks ivProduct,
 * tvProductName and tvProductNum in that order and builds the binding only if all three are
 * present. Otherwise it throws with the resource name of the first view that is missing.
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

import image.view.WebImageProxyView;

public final class LayoutItemUserBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivProduct;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvProductNum;

  private LayoutItemUserBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivProduct, @NonNull AppCompatTextView tvProductName,
      @NonNull AppCompatTextView tvProductNum) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemUserBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemUserBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent while keeping
    // the layout's root as the return value. addView attaches it only on request, and a null
    // parent with true fails there.
    View root = inflater.inflate(R.layout.layout_item_user_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemUserBadgeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.ivProduct;
      // A view that carries this id but is of another class ends in a ClassCastException at this
      // assignment.
      WebImageProxyView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tvProductNum;
      AppCompatTextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutItemUserBadgeBinding((ConstraintLayout) rootView, ivProduct, tvProductName,
          tvProductNum);
    }
    // id still holds the last value assigned, which is the first id not found. For example, if
    // tvProductName and tvProductNum are both missing, the message reports tvProductName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
