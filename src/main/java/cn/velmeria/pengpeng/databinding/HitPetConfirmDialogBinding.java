/*
 * Binds the hit_pet_confirm_dialog layout, whose root is an RConstraintLayout holding the
 * TextViews cancel_hit and confirm_hit, the LinearLayout ll_bottom_container and the TextView
 * tv_hit_content. inflate builds the tree and bind looks the four children up by ID; only a
 * complete set yields an instance through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

public final class HitPetConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView cancelHit;

  @NonNull
  public final TextView confirmHit;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final TextView tvHitContent;

  private HitPetConfirmDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView cancelHit, @NonNull TextView confirmHit,
      @NonNull LinearLayout llBottomContainer, @NonNull TextView tvHitContent) {
    this.rootView = rootView;
    this.cancelHit = cancelHit;
    this.confirmHit = confirmHit;
    this.llBottomContainer = llBottomContainer;
    this.tvHitContent = tvHitContent;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HitPetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitPetConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root still gets parent's layout params; when true, addView
    // attaches it and fails on a null parent.
    View root = inflater.inflate(R.layout.hit_pet_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitPetConfirmDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // A null lookup breaks out with id kept at the missing ID so the code below can name it;
    // nothing after that lookup is searched.
    missingId: {
      id = R.id.cancel_hit;
      TextView cancelHit = ViewBindings.findChildViewById(rootView, id);
      if (cancelHit == null) {
        break missingId;
      }

      id = R.id.confirm_hit;
      TextView confirmHit = ViewBindings.findChildViewById(rootView, id);
      if (confirmHit == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.tv_hit_content;
      TextView tvHitContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHitContent == null) {
        break missingId;
      }

      // RConstraintLayout is the root itself; a root of another class makes this cast throw
      // ClassCastException.
      return new HitPetConfirmDialogBinding((RConstraintLayout) rootView, cancelHit, confirmHit,
          llBottomContainer, tvHitContent);
    }
    // Example: if cancel_hit and confirm_hit exist but ll_bottom_container does not, id is
    // R.id.ll_bottom_container and the exception message ends with package:id/ll_bottom_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
