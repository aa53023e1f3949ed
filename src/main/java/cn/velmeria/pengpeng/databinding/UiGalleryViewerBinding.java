/*
 * Binds the ui_gallery_viewer layout: a RelativeLayout root holding a CheckBox and a
 * GalleryViewer, both required. The inflate overloads build the root, optionally add it to a
 * parent, and hand it to bind. bind returns the binding only when both ids are found, and
 * otherwise throws with the name of the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.GalleryViewer;

public final class UiGalleryViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox galleryViewerCheckbox;

  @NonNull
  public final GalleryViewer galleryViewerSelf;

  /**
   * Private; bind passes both views only after their null checks, so neither field is ever null.
   */
  private UiGalleryViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox galleryViewerCheckbox, @NonNull GalleryViewer galleryViewerSelf) {
    this.rootView = rootView;
    this.galleryViewerCheckbox = galleryViewerCheckbox;
    this.galleryViewerSelf = galleryViewerSelf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGalleryViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGalleryViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does it, so a null parent
    // with true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.ui_gallery_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up gallery_viewer_checkbox first, then gallery_viewer_self; if both are missing, only
   * the checkbox id is named in the exception.
   */
  @NonNull
  public static UiGalleryViewerBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gallery_viewer_checkbox;
      CheckBox galleryViewerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewerCheckbox == null) {
        break missingId;
      }

      // Reached only after the checkbox was found, so id now names the viewer if this lookup
      // fails.
      id = R.id.gallery_viewer_self;
      GalleryViewer galleryViewerSelf = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewerSelf == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind accepts only a root of that class; any other root
      // throws ClassCastException.
      return new UiGalleryViewerBinding((RelativeLayout) rootView, galleryViewerCheckbox,
          galleryViewerSelf);
    }
    // Resolves the failed id to its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
