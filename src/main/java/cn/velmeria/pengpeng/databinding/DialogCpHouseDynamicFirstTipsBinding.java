/*
 * Holds the dialog_cp_house_dynamic_first_tips layout's FrameLayout root and its close icon.
 * inflate passes the new tree to bind, which needs only ivDialogClose and throws a
 * NullPointerException naming it if it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCpHouseDynamicFirstTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  private DialogCpHouseDynamicFirstTipsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpHouseDynamicFirstTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpHouseDynamicFirstTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored after inflation by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cp_house_dynamic_first_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpHouseDynamicFirstTipsBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either returns on success or breaks with id equal to
    // R.id.ivDialogClose.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new DialogCpHouseDynamicFirstTipsBinding((FrameLayout) rootView, ivDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
