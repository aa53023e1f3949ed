/*
 * Gives typed access to the check icon, details text and divider of the item_dialog_bottom_normal
 * layout. inflate creates the tree and passes its root to bind. bind looks up each child by id
 * under a ConstraintLayout root and builds the binding only when all three are present. Otherwise
 * it throws, naming the first absent id.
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

public final class ItemDialogBottomNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView tvDetails;

  /**
   * Typed as plain View, so any widget carrying the view_divider id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemDialogBottomNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckIcon, @NonNull TextView tvDetails, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.tvDetails = tvDetails;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogBottomNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBottomNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_bottom_normal, parent, false);
    // With attachToParent true a null parent fails here, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBottomNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the constructor call, so id still holds the failed lookup. If tv_details is
    // missing, id stays R.id.tv_details and the view_divider lookup never runs.
    missingId: {
      id = R.id.iv_check_icon;
      ImageView ivCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemDialogBottomNormalBinding((ConstraintLayout) rootView, ivCheckIcon, tvDetails,
          viewDivider);
    }
    // Converts the numeric id to its package:type/name string for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
