/*
 * Binds a layout whose whole content is one WebImageProxyView: the root and the public image field
 * are the same object, so getRoot and chatSeatRelationBigImage are interchangeable. inflate builds
 * the view from the layout, and bind only checks and casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ViewSeatRelationBigImageBinding implements ViewBinding {
  @NonNull
  private final WebImageProxyView rootView;

  @NonNull
  public final WebImageProxyView chatSeatRelationBigImage;

  private ViewSeatRelationBigImageBinding(@NonNull WebImageProxyView rootView,
      @NonNull WebImageProxyView chatSeatRelationBigImage) {
    this.rootView = rootView;
    this.chatSeatRelationBigImage = chatSeatRelationBigImage;
  }

  @Override
  @NonNull
  public WebImageProxyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatRelationBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatRelationBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if given, only supplies layout params; the optional
    // addView below is the one place the view joins the parent.
    View root = inflater.inflate(R.layout.view_seat_relation_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatRelationBigImageBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here by name
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed; a root that is not a WebImageProxyView throws ClassCastException.
    WebImageProxyView chatSeatRelationBigImage = (WebImageProxyView) rootView;

    return new ViewSeatRelationBigImageBinding((WebImageProxyView) rootView,
        chatSeatRelationBigImage);
  }
}
