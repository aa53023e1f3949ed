/*
 * Binds the ui_gallery_folder layout: a LinearLayout root with one required GridView,
 * gallery_folder_container. The inflate overloads create the root, optionally add it to a parent,
 * and pass it to bind. bind returns a binding only when the grid is found and otherwise throws
 * with the id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiGalleryFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView galleryFolderContainer;

  private UiGalleryFolderBinding(@NonNull LinearLayout rootView,
      @NonNull GridView galleryFolderContainer) {
    this.rootView = rootView;
    this.galleryFolderContainer = galleryFolderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and its own layout
    // attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGalleryFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater, so the root is added once
    // and the bound view is the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.ui_gallery_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGalleryFolderBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gallery_folder_container;
      GridView galleryFolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryFolderContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view of another type passed to bind directly throws
      // ClassCastException here.
      return new UiGalleryFolderBinding((LinearLayout) rootView, galleryFolderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
