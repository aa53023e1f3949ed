/*
 * Gives typed access to the dialog_pet_preview layout, a ConstraintLayout root with two required
 * children, through final fields. inflate produces the view and delegates to bind. bind finds both
 * children by ID and constructs the binding only when both exist; otherwise it throws naming the
 * absent one.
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

import image.view.WebImageProxyView;

public final class DialogPetPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * The generic lookup result is assigned to WebImageProxyView, so a view of an incompatible class
   * under this ID fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final WebImageProxyView previewImageView;

  private DialogPetPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull WebImageProxyView previewImageView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.previewImageView = previewImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root, not the parent. Attaching happens
    // afterwards only if requested.
    View root = inflater.inflate(R.layout.dialog_pet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // If closeBtn is found but previewImageView is not, id equals R.id.previewImageView when the
    // break runs, and that name goes into the message.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      WebImageProxyView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogPetPreviewBinding((ConstraintLayout) rootView, closeBtn, previewImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
