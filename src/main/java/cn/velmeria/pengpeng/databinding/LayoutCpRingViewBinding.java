/*
 * Binds a layout whose root is a ConstraintLayout to typed references for its ring container and
 * web image view. Both inflate overloads hand the new view tree to bind, which looks up each child
 * by id and throws a NullPointerException naming the first id not found. A binding object
 * therefore exists only when every field has resolved.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutCpRingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ringResParent;

  @NonNull
  public final WebImageProxyView ringWebpImage;

  private LayoutCpRingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ringResParent, @NonNull WebImageProxyView ringWebpImage) {
    this.rootView = rootView;
    this.ringResParent = ringResParent;
    this.ringWebpImage = ringWebpImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpRingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpRingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; attaching is done
    // by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cp_ring_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpRingViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, which reports its id.
    int id;
    missingId: {
      id = R.id.ringResParent;
      FrameLayout ringResParent = ViewBindings.findChildViewById(rootView, id);
      if (ringResParent == null) {
        break missingId;
      }

      id = R.id.ringWebpImage;
      WebImageProxyView ringWebpImage = ViewBindings.findChildViewById(rootView, id);
      if (ringWebpImage == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LayoutCpRingViewBinding((ConstraintLayout) rootView, ringResParent, ringWebpImage);
    }
    // Converts the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
