/*
 * Binds the ui_order layout, a LinearLayout root holding a FrameLayout, a nested LinearLayout and
 * a TextView, each required. Callers inflate through an inflate overload or pass an existing root
 * to bind. bind resolves the three ids in order and throws, naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout orderDialogContent;

  /**
   * A LinearLayout child that is distinct from the root, even though both have the same class.
   */
  @NonNull
  public final LinearLayout orderDialogMask;

  @NonNull
  public final TextView orderDialogOrderText;

  private UiOrderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout orderDialogContent, @NonNull LinearLayout orderDialogMask,
      @NonNull TextView orderDialogOrderText) {
    this.rootView = rootView;
    this.orderDialogContent = orderDialogContent;
    this.orderDialogMask = orderDialogMask;
    this.orderDialogOrderText = orderDialogOrderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout root; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOrderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.order_dialog_content;
      FrameLayout orderDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogContent == null) {
        break missingId;
      }

      id = R.id.order_dialog_mask;
      LinearLayout orderDialogMask = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogMask == null) {
        break missingId;
      }

      id = R.id.order_dialog_orderText;
      TextView orderDialogOrderText = ViewBindings.findChildViewById(rootView, id);
      if (orderDialogOrderText == null) {
        break missingId;
      }

      // Reached only after all three children were found; the root cast requires a LinearLayout.
      return new UiOrderBinding((LinearLayout) rootView, orderDialogContent, orderDialogMask,
          orderDialogOrderText);
    }
    // For example, if only order_dialog_mask is absent, id still holds R.id.order_dialog_mask here
    // and the text lookup was skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
