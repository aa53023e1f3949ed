/*
 * Holds typed references to the views of the full-screen SVGA dialog layout: a RelativeLayout
 * root, two circular avatar views, the RelativeLayout around them, an ImageView and a
 * BaseSVGAImageView. Callers get an instance either by inflating the layout with one of the
 * inflate overloads, which always end in bind, or by handing an already inflated root straight to
 * bind. bind checks each required view beneath the root in a fixed order, so any instance it
 * returns has every field set.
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

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

public final class DialogFullScreenPlaySvgaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarA;

  @NonNull
  public final CircleWebImageProxyView avatarB;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final ImageView baseLineA;

  @NonNull
  public final BaseSVGAImageView svgaImage;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned a
   * non-null view.
   */
  private DialogFullScreenPlaySvgaBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleWebImageProxyView avatarA, @NonNull CircleWebImageProxyView avatarB,
      @NonNull RelativeLayout avatarLayout, @NonNull ImageView baseLineA,
      @NonNull BaseSVGAImageView svgaImage) {
    this.rootView = rootView;
    this.avatarA = avatarA;
    this.avatarB = avatarB;
    this.avatarLayout = avatarLayout;
    this.baseLineA = baseLineA;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenPlaySvgaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenPlaySvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_full_screen_play_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenPlaySvgaBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.avatar_a;
      CircleWebImageProxyView avatarA = ViewBindings.findChildViewById(rootView, id);
      if (avatarA == null) {
        break missingId;
      }

      id = R.id.avatar_b;
      CircleWebImageProxyView avatarB = ViewBindings.findChildViewById(rootView, id);
      if (avatarB == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.base_line_a;
      ImageView baseLineA = ViewBindings.findChildViewById(rootView, id);
      if (baseLineA == null) {
        break missingId;
      }

      id = R.id.svga_image;
      BaseSVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new DialogFullScreenPlaySvgaBinding((RelativeLayout) rootView, avatarA, avatarB,
          avatarLayout, baseLineA, svgaImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
