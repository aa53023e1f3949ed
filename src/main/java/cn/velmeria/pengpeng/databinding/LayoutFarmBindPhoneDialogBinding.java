/*
 * Binds the farm bind phone dialog layout: a FrameLayout root that holds a bind button, a close
 * image, an inner ConstraintLayout and a tip label. The inflate methods feed bind, which checks
 * the four ids in order and throws a NullPointerException with the name of the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class LayoutFarmBindPhoneDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as RTextView from com.ruffian.library.widget, so the view with id btn_bind must be that
   * class or a subclass of it.
   */
  @NonNull
  public final RTextView btnBind;

  @NonNull
  public final ImageView btnClose;

  /**
   * An inner ConstraintLayout found by id under the root; it is a different view from the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final TextView tvTip;

  private LayoutFarmBindPhoneDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView btnBind, @NonNull ImageView btnClose,
      @NonNull ConstraintLayout clDialogRoot, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnClose = btnClose;
    this.clDialogRoot = clDialogRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmBindPhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the dialog's own root; a given parent only
    // supplies layout params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.layout_farm_bind_phone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmBindPhoneDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the error path can name the exact view that was
      // missing.
      id = R.id.btn_bind;
      RTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_dialog_root;
      ConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDialogRoot == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a FrameLayout, even when all four
      // children were found.
      return new LayoutFarmBindPhoneDialogBinding((FrameLayout) rootView, btnBind, btnClose,
          clDialogRoot, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
