/*
 * Binds slot_four_state_image_view, whose ConstraintLayout root must contain one ImageView with ID
 * iv_image_btn. inflate builds the tree and passes its root to bind. bind either returns a binding
 * holding both views or throws naming the missing ID.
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

public final class SlotFourStateImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by bind after a successful lookup, so it is never null.
   */
  @NonNull
  public final ImageView ivImageBtn;

  private SlotFourStateImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImageBtn) {
    this.rootView = rootView;
    this.ivImageBtn = ivImageBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotFourStateImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, since true adds the root to parent.
   */
  @NonNull
  public static SlotFourStateImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slot_four_state_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotFourStateImageViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID so it can be reported below.
    int id;
    // With a single lookup, a failure always reports iv_image_btn; a root that is not a ViewGroup
    // also ends here because it has no children to search.
    missingId: {
      id = R.id.iv_image_btn;
      ImageView ivImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBtn == null) {
        break missingId;
      }

      // The root cast happens only once the image view is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new SlotFourStateImageViewBinding((ConstraintLayout) rootView, ivImageBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
