/*
 * Maps the picture_edit_layout layout to its RelativeLayout root and a single FrameLayout child,
 * pictureEditFragment. inflate produces the root and passes it to bind, which throws a
 * NullPointerException naming the child if it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * 图片编辑-根布局
 */
public final class PictureEditLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout pictureEditFragment;

  private PictureEditLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout pictureEditFragment) {
    this.rootView = rootView;
    this.pictureEditFragment = pictureEditFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the returned view is the layout root, not parent; addView then attaches
    // it on request.
    View root = inflater.inflate(R.layout.picture_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureEditLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by name.
    int id;
    // With only one lookup, a break can only mean picture_edit_fragment was missing.
    missingId: {
      id = R.id.picture_edit_fragment;
      FrameLayout pictureEditFragment = ViewBindings.findChildViewById(rootView, id);
      if (pictureEditFragment == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new PictureEditLayoutBinding((RelativeLayout) rootView, pictureEditFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
