/*
 * Wraps the item_image_preview layout and exposes its drag-to-close helper and its image view as
 * typed fields. Inflation and direct binding both pass through bind. bind looks the children up in
 * order and throws, naming the first one that is missing.
 */
package cn.velmeria.imagepreview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.imagepreview.R;
import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView;
import cn.velmeria.imagepreview.component.dragclose.FingerDragCloseHelper;

public final class ItemImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FingerDragCloseHelper dragHelper;

  @NonNull
  public final BigImageView imageView;

  private ItemImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FingerDragCloseHelper dragHelper, @NonNull BigImageView imageView) {
    this.rootView = rootView;
    this.dragHelper = dragHelper;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so its layout params are resolved, but it is never
    // attached here. Attaching is done explicitly below, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePreviewBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.dragHelper;
      FingerDragCloseHelper dragHelper = rootView.findViewById(id);
      if (dragHelper == null) {
        break missingId;
      }

      // This lookup is reached only after dragHelper was found. A layout missing both therefore
      // reports dragHelper.
      id = R.id.imageView;
      BigImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type fails with
      // ClassCastException.
      return new ItemImagePreviewBinding((FrameLayout) rootView, dragHelper, imageView);
    }
    // id holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
