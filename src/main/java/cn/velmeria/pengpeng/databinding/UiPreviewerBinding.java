/*
 * Binds the ui_previewer layout, whose FrameLayout root holds three required children: a
 * FrameLayout, a GestureWebImageProxyView and a SafeViewPager. bind finds them by id and keeps
 * them in public final fields. The root is stored twice, as the private rootView behind getRoot
 * and as the public rootLayout. The inflate overloads pass through bind, so a failed lookup stops
 * construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.GestureWebImageProxyView;

import common.widget.SafeViewPager;

public final class UiPreviewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRect;

  @NonNull
  public final GestureWebImageProxyView pictureThumbnail;

  @NonNull
  public final SafeViewPager pictureViewPager;

  @NonNull
  public final FrameLayout rootLayout;

  private UiPreviewerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRect,
      @NonNull GestureWebImageProxyView pictureThumbnail,
      @NonNull SafeViewPager pictureViewPager, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.flRect = flRect;
    this.pictureThumbnail = pictureThumbnail;
    this.pictureViewPager = pictureViewPager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPreviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPreviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams. Attaching is done by hand below so that bind gets the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.ui_previewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPreviewerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    // Lookups run in the order fl_rect, picture_thumbnail, picture_view_pager, and the first
    // missing one is the id reported.
    missingId: {
      id = R.id.fl_rect;
      FrameLayout flRect = ViewBindings.findChildViewById(rootView, id);
      if (flRect == null) {
        break missingId;
      }

      id = R.id.picture_thumbnail;
      GestureWebImageProxyView pictureThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (pictureThumbnail == null) {
        break missingId;
      }

      id = R.id.picture_view_pager;
      SafeViewPager pictureViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewPager == null) {
        break missingId;
      }

      // rootLayout is not looked up; it is the root itself, so binding.rootLayout and
      // binding.getRoot() are the same object. A root that is not a FrameLayout throws
      // ClassCastException here, after all three children were found.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new UiPreviewerBinding((FrameLayout) rootView, flRect, pictureThumbnail,
          pictureViewPager, rootLayout);
    }
    // Reached only through a break. For example, id holds picture_view_pager when fl_rect and
    // picture_thumbnail were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
