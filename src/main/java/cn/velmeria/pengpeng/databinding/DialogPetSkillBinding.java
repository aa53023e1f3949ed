/*
 * Gives typed access to the dialog_pet_skill layout through final fields for its FrameLayout root
 * and four children. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and then call bind. bind resolves the four children by ID in field order and builds the
 * instance only when each one is present. Otherwise it throws a NullPointerException naming the
 * first absent ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogPetSkillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDialogClose;

  @NonNull
  public final TextView tvPetSkillContent;

  @NonNull
  public final TextView tvPetSkillNum;

  /**
   * Typed as RTextView from the com.ruffian widget library. The lookup result is assigned to this
   * type, so the layout must declare a compatible class under tvSkillOpen.
   */
  @NonNull
  public final RTextView tvSkillOpen;

  private DialogPetSkillBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDialogClose,
      @NonNull TextView tvPetSkillContent, @NonNull TextView tvPetSkillNum,
      @NonNull RTextView tvSkillOpen) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.tvPetSkillContent = tvPetSkillContent;
    this.tvPetSkillNum = tvPetSkillNum;
    this.tvSkillOpen = tvSkillOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller later adds getRoot to whatever container shows
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, and bind can
    // cast it to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_pet_skill, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetSkillBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Example: if ivDialogClose and tvPetSkillContent are found but tvPetSkillNum is missing, the
    // break leaves id at R.id.tvPetSkillNum, and tvSkillOpen is never searched.
    missingId: {
      id = R.id.ivDialogClose;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.tvPetSkillContent;
      TextView tvPetSkillContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillContent == null) {
        break missingId;
      }

      id = R.id.tvPetSkillNum;
      TextView tvPetSkillNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPetSkillNum == null) {
        break missingId;
      }

      id = R.id.tvSkillOpen;
      RTextView tvSkillOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSkillOpen == null) {
        break missingId;
      }

      // Reached only with all four views found. The root must be a FrameLayout for the cast.
      return new DialogPetSkillBinding((FrameLayout) rootView, ivDialogClose, tvPetSkillContent,
          tvPetSkillNum, tvSkillOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
