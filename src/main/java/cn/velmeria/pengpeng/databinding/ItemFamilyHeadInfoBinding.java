/*
 * Gives typed access to the views of the item_family_head_info layout, a ConstraintLayout with a
 * hint image, a patriarch avatar, a name text and a value text. Both inflate overloads build the
 * view tree through bind, which finds each required child by ID and returns a binding only when
 * all four are present. Callers then read the public view fields and use getRoot to place the
 * root, so no view lookup happens after binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFamilyHeadInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final WebImageProxyView patriarchAvatarIv;

  @NonNull
  public final TextView patriarchNameTv;

  @NonNull
  public final TextView tvValue;

  private ItemFamilyHeadInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHint,
      @NonNull WebImageProxyView patriarchAvatarIv, @NonNull TextView patriarchNameTv,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.patriarchAvatarIv = patriarchAvatarIv;
    this.patriarchNameTv = patriarchNameTv;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params, and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here. The parent, when given, only supplies
    // layout params, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_family_head_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHeadInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the error names the first missing view in the order ivHint, patriarchAvatarIv,
    // patriarchNameTv, tvValue.
    missingId: {
      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.patriarchAvatarIv;
      WebImageProxyView patriarchAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (patriarchAvatarIv == null) {
        break missingId;
      }

      id = R.id.patriarchNameTv;
      TextView patriarchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (patriarchNameTv == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemFamilyHeadInfoBinding((ConstraintLayout) rootView, ivHint, patriarchAvatarIv,
          patriarchNameTv, tvValue);
    }
    // Turns the numeric ID into its full resource name, such as package:id/tvValue, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
