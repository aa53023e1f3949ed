/*
 * Wraps the image_preview_activity layout and exposes the touch-intercepting view, the root layout
 * and the view pager as typed fields. Inflation and direct binding both pass through bind. bind
 * checks each required child in turn and throws, naming the first one it cannot find.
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
import cn.velmeria.imagepreview.view.HackyViewPager;
import cn.velmeria.imagepreview.view.InterceptTouchView;

public final class ImagePreviewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final InterceptTouchView interceptView;

  /**
   * This is the same object as rootView_, which getRoot returns. It is just exposed publicly under
   * the root's own name.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HackyViewPager viewPager;

  private ImagePreviewActivityBinding(@NonNull FrameLayout rootView_,
      @NonNull InterceptTouchView interceptView, @NonNull FrameLayout rootView,
      @NonNull HackyViewPager viewPager) {
    this.rootView_ = rootView_;
    this.interceptView = interceptView;
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent so its layout params are resolved, but it is never
    // attached here. Attaching is done explicitly below, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.image_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewActivityBinding bind(@NonNull View rootView) {
    // Breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      // interceptView is checked first, so when both children are missing the error names
      // interceptView.
      id = R.id.interceptView;
      InterceptTouchView interceptView = rootView.findViewById(id);
      if (interceptView == null) {
        break missingId;
      }

      // The root itself doubles as the rootView field. A root of another type fails here with
      // ClassCastException before the pager is looked up.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.viewPager;
      HackyViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ImagePreviewActivityBinding((FrameLayout) rootView, interceptView, rootLayout,
          viewPager);
    }
    // id holds whichever lookup failed last, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
