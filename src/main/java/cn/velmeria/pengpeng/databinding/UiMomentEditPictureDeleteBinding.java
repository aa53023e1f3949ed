/*
 * Binds the ui_moment_edit_picture_delete layout, whose only required child is the gallery pager.
 * Inflation hands the root to bind, which either finds that pager or throws, naming its ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeViewPager;

public final class UiMomentEditPictureDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SafeViewPager galleryViewer;

  private UiMomentEditPictureDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull SafeViewPager galleryViewer) {
    this.rootView = rootView;
    this.galleryViewer = galleryViewer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentEditPictureDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentEditPictureDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_moment_edit_picture_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentEditPictureDeleteBinding bind(@NonNull View rootView) {
    // With a single lookup there is nothing to skip, so the failure is handled inline.
    int id = R.id.gallery_viewer;
    SafeViewPager galleryViewer = ViewBindings.findChildViewById(rootView, id);
    if (galleryViewer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after the
    // pager was already found.
    return new UiMomentEditPictureDeleteBinding((RelativeLayout) rootView, galleryViewer);
  }
}
