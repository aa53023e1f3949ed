/*
 * Binds the layout_lm_farm_cloud layout and exposes two ImageView children under the ids leftCould
 * and rightCloud. Both inflate overloads create the tree and call bind. bind looks up both ids in
 * that order under the root and constructs the binding only when both were found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutLmFarmCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.leftCould in bind. The field and the id share this spelling.
   */
  @NonNull
  public final ImageView leftCould;

  @NonNull
  public final ImageView rightCloud;

  private LayoutLmFarmCloudBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftCould,
      @NonNull ImageView rightCloud) {
    this.rootView = rootView;
    this.leftCould = leftCould;
    this.rightCloud = rightCloud;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLmFarmCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLmFarmCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not the parent, is returned. A null parent
    // combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_lm_farm_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLmFarmCloudBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // Checked first, so if both clouds are missing the error names leftCould.
      id = R.id.leftCould;
      ImageView leftCould = ViewBindings.findChildViewById(rootView, id);
      if (leftCould == null) {
        break missingId;
      }

      id = R.id.rightCloud;
      ImageView rightCloud = ViewBindings.findChildViewById(rootView, id);
      if (rightCloud == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutLmFarmCloudBinding((ConstraintLayout) rootView, leftCould, rightCloud);
    }
    // The resource name of the first missing id becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
