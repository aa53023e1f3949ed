/*
 * Binds the layout mask_item_layout: a FrameLayout root and one WebImageProxyView, found under the
 * id img_mask and exposed as imgMask. Both inflate overloads route through bind, which either
 * returns a complete binding or throws, naming the missing id.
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

import image.view.WebImageProxyView;

public final class MaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView imgMask;

  private MaskItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView imgMask) {
    this.rootView = rootView;
    this.imgMask = imgMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout's root; if attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mask_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaskItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.img_mask;
      // The field name imgMask differs from the resource id img_mask; code that looks the view up
      // by id must use R.id.img_mask.
      WebImageProxyView imgMask = ViewBindings.findChildViewById(rootView, id);
      if (imgMask == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new MaskItemLayoutBinding((FrameLayout) rootView, imgMask);
    }
    // Only one lookup exists, so id is always R.id.img_mask when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
