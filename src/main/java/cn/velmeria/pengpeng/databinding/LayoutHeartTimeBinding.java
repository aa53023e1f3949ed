/*
 * Wraps the heart time layout in an object with one final field per view. The FrameLayout root
 * holds an avatar, a timeline image, a relative container, an SVGA reveal view, name and content
 * labels and a line view. Both inflate overloads end in bind, which resolves the seven children in
 * a fixed order. It throws on the first one it cannot find, so a layout missing any of them never
 * gives a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

import image.view.CircleWebImageProxyView;

public final class LayoutHeartTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarImageView;

  @NonNull
  public final ImageView ivHeartTimeLine;

  @NonNull
  public final RelativeLayout rlHeartTimeParent;

  @NonNull
  public final YWSVGAView svgaHeartTimeReveal;

  @NonNull
  public final TextView tvHeartTimeContent;

  @NonNull
  public final TextView tvHeartTimeName;

  @NonNull
  public final View viewLine;

  private LayoutHeartTimeBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWebImageProxyView avatarImageView, @NonNull ImageView ivHeartTimeLine,
      @NonNull RelativeLayout rlHeartTimeParent, @NonNull YWSVGAView svgaHeartTimeReveal,
      @NonNull TextView tvHeartTimeContent, @NonNull TextView tvHeartTimeName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.ivHeartTimeLine = ivHeartTimeLine;
    this.rlHeartTimeParent = rlHeartTimeParent;
    this.svgaHeartTimeReveal = svgaHeartTimeReveal;
    this.tvHeartTimeContent = tvHeartTimeContent;
    this.tvHeartTimeName = tvHeartTimeName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for creating the layout with no container; the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_heart_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartTimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order. If the avatar is missing, the exception names it even when
      // later views are also absent.
      id = R.id.avatarImageView;
      CircleWebImageProxyView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.ivHeartTimeLine;
      ImageView ivHeartTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartTimeLine == null) {
        break missingId;
      }

      id = R.id.rlHeartTimeParent;
      // Unlike the friend search header, where the relative layout is the root, this container is
      // a child found by id.
      RelativeLayout rlHeartTimeParent = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartTimeParent == null) {
        break missingId;
      }

      id = R.id.svgaHeartTimeReveal;
      // The SVGA view is located like any other child; nothing here starts or configures it.
      YWSVGAView svgaHeartTimeReveal = ViewBindings.findChildViewById(rootView, id);
      if (svgaHeartTimeReveal == null) {
        break missingId;
      }

      id = R.id.tvHeartTimeContent;
      TextView tvHeartTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartTimeContent == null) {
        break missingId;
      }

      id = R.id.tvHeartTimeName;
      TextView tvHeartTimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartTimeName == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds, so a root of another
      // type fails with ClassCastException at this point.
      return new LayoutHeartTimeBinding((FrameLayout) rootView, avatarImageView, ivHeartTimeLine,
          rlHeartTimeParent, svgaHeartTimeReveal, tvHeartTimeContent, tvHeartTimeName, viewLine);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for a readable
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
