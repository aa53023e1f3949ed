/*
 * Gives typed access to six child views of the new-user task dialog layout, which is rooted in a
 * ConstraintLayout. inflate loads R.layout.layout_new_user_task_dialog, adds it to the parent if
 * asked, and passes the root to bind. bind finds iv_close, iv_image, iv_image_bg, tv_name,
 * tv_title and v_geted_bg in that order. It stops at the first one missing and throws with that
 * ID's resource name, so any binding it returns has every field set.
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

import common.widget.GradientTextView;

import image.view.CircleWebImageProxyView;

public final class LayoutNewUserTaskDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircleWebImageProxyView ivImage;

  @NonNull
  public final ImageView ivImageBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup, but only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vGetedBg;

  private LayoutNewUserTaskDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CircleWebImageProxyView ivImage,
      @NonNull ImageView ivImageBg, @NonNull TextView tvName, @NonNull GradientTextView tvTitle,
      @NonNull View vGetedBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivImageBg = ivImageBg;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vGetedBg = vGetedBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewUserTaskDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewUserTaskDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit parent, then adds the root
    // manually; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_new_user_task_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewUserTaskDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error path after the block reports the exact child that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      // The target class comes from the declared type, so a view under this ID of an incompatible
      // class fails with ClassCastException at assignment, not at the null check.
      CircleWebImageProxyView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      ImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_geted_bg;
      View vGetedBg = ViewBindings.findChildViewById(rootView, id);
      if (vGetedBg == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException on the cast.
      return new LayoutNewUserTaskDialogBinding((ConstraintLayout) rootView, ivClose, ivImage,
          ivImageBg, tvName, tvTitle, vGetedBg);
    }
    // Converts the failing ID to its resource name, for example reporting iv_close by name rather
    // than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
