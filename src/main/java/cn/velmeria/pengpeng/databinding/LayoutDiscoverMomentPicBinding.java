/*
 * Binds the layout_discover_moment_pic layout, a RelativeLayout root that holds a
 * WebImageProxyView and an ImageView. The inflate overloads inflate without attaching, add to the
 * parent on request and defer to bind. bind looks up both children by id and throws a
 * NullPointerException naming the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutDiscoverMomentPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView momentPicture;

  @NonNull
  public final ImageView momentPictureType;

  private LayoutDiscoverMomentPicBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView momentPicture, @NonNull ImageView momentPictureType) {
    this.rootView = rootView;
    this.momentPicture = momentPicture;
    this.momentPictureType = momentPictureType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverMomentPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverMomentPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_discover_moment_pic, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverMomentPicBinding bind(@NonNull View rootView) {
    // On the first missing child, break out and report its id.
    int id;
    missingId: {
      // momentPicture is checked first, so if both children are missing, only moment_picture
      // appears in the error.
      id = R.id.moment_picture;
      WebImageProxyView momentPicture = ViewBindings.findChildViewById(rootView, id);
      if (momentPicture == null) {
        break missingId;
      }

      id = R.id.moment_picture_type;
      ImageView momentPictureType = ViewBindings.findChildViewById(rootView, id);
      if (momentPictureType == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after both lookups pass; a root of another
      // type throws ClassCastException.
      return new LayoutDiscoverMomentPicBinding((RelativeLayout) rootView, momentPicture,
          momentPictureType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
