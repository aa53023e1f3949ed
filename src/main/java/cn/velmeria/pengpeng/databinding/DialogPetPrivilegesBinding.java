/*
 * Gives typed access to the dialog_pet_privileges layout, rooted at a FrameLayout, through fields
 * holding its three required child views. Callers either go through inflate, which delegates to
 * bind, or call bind on an existing view. bind checks each child in field order and stops at the
 * first absent one, so a returned binding never holds a null view.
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

import pet.widget.PetBoxView;
import pet.widget.PetSkillView;

public final class DialogPetPrivilegesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  /**
   * The lookup result is assigned to PetBoxView here and to PetSkillView below. The layout must
   * declare compatible classes under these IDs, or assignment fails with ClassCastException.
   */
  @NonNull
  public final PetBoxView petBoxView;

  @NonNull
  public final PetSkillView petPrivilegeView;

  private DialogPetPrivilegesBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogClose, @NonNull PetBoxView petBoxView,
      @NonNull PetSkillView petPrivilegeView) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.petBoxView = petBoxView;
    this.petPrivilegeView = petPrivilegeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, which bind requires. The optional
    // addView then attaches it; this needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pet_privileges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetPrivilegesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The three lookups run in field order. If ivDialogClose is missing, neither petBoxView nor
    // petPrivilegeView is looked up, and id still holds R.id.ivDialogClose at the break.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.petBoxView;
      PetBoxView petBoxView = ViewBindings.findChildViewById(rootView, id);
      if (petBoxView == null) {
        break missingId;
      }

      id = R.id.petPrivilegeView;
      PetSkillView petPrivilegeView = ViewBindings.findChildViewById(rootView, id);
      if (petPrivilegeView == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed. The root must be a FrameLayout for the
      // cast.
      return new DialogPetPrivilegesBinding((FrameLayout) rootView, ivDialogClose, petBoxView,
          petPrivilegeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
