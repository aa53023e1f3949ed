/*
 * Binds the square guide-photo-wall item layout: its root is a SquareLayout that holds two image
 * views and a mask view. The inflate overloads build the view tree without attaching it, add it to
 * the parent only on request, and then pass the root to bind. bind looks up each child by id and
 * throws as soon as one is absent, so a binding always holds all three views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SquareLayout;

public final class ItemGuidePhotoWallBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView guidePhoto;

  @NonNull
  public final View guidePhotoMask;

  @NonNull
  public final ImageView guidePhotoMusicScales;

  private ItemGuidePhotoWallBinding(@NonNull SquareLayout rootView, @NonNull ImageView guidePhoto,
      @NonNull View guidePhotoMask, @NonNull ImageView guidePhotoMusicScales) {
    this.rootView = rootView;
    this.guidePhoto = guidePhoto;
    this.guidePhotoMask = guidePhotoMask;
    this.guidePhotoMusicScales = guidePhotoMusicScales;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePhotoWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the inflated root rather than the parent, which
    // is what bind must receive; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_guide_photo_wall, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePhotoWallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the variable holds the id of
    // the first missing view for the error message.
    missingId: {
      id = R.id.guide_photo;
      ImageView guidePhoto = ViewBindings.findChildViewById(rootView, id);
      if (guidePhoto == null) {
        break missingId;
      }

      id = R.id.guide_photo_mask;
      View guidePhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (guidePhotoMask == null) {
        break missingId;
      }

      id = R.id.guide_photo_music_scales;
      ImageView guidePhotoMusicScales = ViewBindings.findChildViewById(rootView, id);
      if (guidePhotoMusicScales == null) {
        break missingId;
      }

      // The root must itself be a SquareLayout, or this cast throws ClassCastException.
      return new ItemGuidePhotoWallBinding((SquareLayout) rootView, guidePhoto, guidePhotoMask,
          guidePhotoMusicScales);
    }
    // The resource name makes the message show which view is missing, instead of only a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
