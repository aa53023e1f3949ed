/*
 * Holds the single WebImageProxyView that makes up the seat relation image layout, exposing it
 * both as the root and as chatSeatRelationImage, which are one object. inflate creates it and
 * passes it to bind, which checks for null and casts without searching children.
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

public final class ViewSeatRelationImageBinding implements ViewBinding {
  @NonNull
  private final WebImageProxyView rootView;

  @NonNull
  public final WebImageProxyView chatSeatRelationImage;

  private ViewSeatRelationImageBinding(@NonNull WebImageProxyView rootView,
      @NonNull WebImageProxyView chatSeatRelationImage) {
    this.rootView = rootView;
    this.chatSeatRelationImage = chatSeatRelationImage;
  }

  @Override
  @NonNull
  public WebImageProxyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatRelationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeatRelationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_seat_relation_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeatRelationImageBinding bind(@NonNull View rootView) {
    // Fails early with a named exception, since the annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a view of another class causes ClassCastException.
    WebImageProxyView chatSeatRelationImage = (WebImageProxyView) rootView;

    return new ViewSeatRelationImageBinding((WebImageProxyView) rootView, chatSeatRelationImage);
  }
}
