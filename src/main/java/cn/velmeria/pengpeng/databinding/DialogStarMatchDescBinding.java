/*
 * Binds the views of the dialog_star_match_desc layout into typed fields. The root must be a
 * RelativeLayout. The inflate methods build the hierarchy, and bind looks up each required child
 * by ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogStarMatchDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final TextView tvStarMatchDesc;

  private DialogStarMatchDescBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnExit,
      @NonNull TextView tvStarMatchDesc) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.tvStarMatchDesc = tvStarMatchDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarMatchDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarMatchDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent supplies layout parameters only. The later
    // addView leaves bind's argument as the layout root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_star_match_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarMatchDescBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps out of the labelled block with id still holding that view's ID, so the
    // exception names the first missing view in lookup order.
    missingId: {
      id = R.id.btn_exit;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.tv_star_match_desc;
      TextView tvStarMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStarMatchDesc == null) {
        break missingId;
      }

      // The root cast fails if the layout's root is not a RelativeLayout.
      return new DialogStarMatchDescBinding((RelativeLayout) rootView, btnExit, tvStarMatchDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
