/*
 * Binds a photo-preview page whose FrameLayout root holds a progress bar, a gesture-enabled web
 * image view and a subsampling scale image view. Callers reach bind through the inflate overloads
 * or directly on an existing view. All three children must be present for a holder to be built.
 * The first one missing is reported in a thrown NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import image.view.GestureWebImageProxyView;

public final class ItemPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final GestureWebImageProxyView pictureDraweeview;

  @NonNull
  public final SubsamplingScaleImageView pictureSubsampling;

  private ItemPreviewPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgressbar,
      @NonNull GestureWebImageProxyView pictureDraweeview,
      @NonNull SubsamplingScaleImageView pictureSubsampling) {
    this.rootView = rootView;
    this.loadingProgressbar = loadingProgressbar;
    this.pictureDraweeview = pictureDraweeview;
    this.pictureSubsampling = pictureSubsampling;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false while passing the parent gives the root params from that parent.
    // The explicit addView below then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go progress bar, then drawee-style view, then subsampling view. When several are
    // missing, only the earliest in this order is named.
    missingId: {
      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.picture_draweeview;
      GestureWebImageProxyView pictureDraweeview = (GestureWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (pictureDraweeview == null) {
        break missingId;
      }

      // Reached only after the first two lookups succeeded, so a failure here names
      // picture_subsampling.
      id = R.id.picture_subsampling;
      SubsamplingScaleImageView pictureSubsampling = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureSubsampling == null) {
        break missingId;
      }

      // Both image views are required here, and the holder is built with the root cast to
      // FrameLayout.
      return new ItemPreviewPhotoBinding((FrameLayout) rootView, loadingProgressbar,
          pictureDraweeview, pictureSubsampling);
    }
    // Reached only through a break; id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
