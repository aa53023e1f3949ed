/*
 * Binds the custom_guide_view layout, a RelativeLayout root holding an SVGA animation view, a tip
 * text and an acknowledgement text. inflate creates the view unattached, optionally adds it to the
 * parent, and passes it to bind. bind resolves the three children and builds the holder.
 * guideLayout and the private root are the same view object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

public final class CustomGuideViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideIKnown;

  /**
   * The lookup result is assigned to a BaseSVGAImageView variable, so a view of another class at
   * guide_img throws ClassCastException in bind.
   */
  @NonNull
  public final BaseSVGAImageView guideImg;

  @NonNull
  public final RelativeLayout guideLayout;

  @NonNull
  public final TextView guideTip;

  private CustomGuideViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView guideIKnown,
      @NonNull BaseSVGAImageView guideImg, @NonNull RelativeLayout guideLayout,
      @NonNull TextView guideTip) {
    this.rootView = rootView;
    this.guideIKnown = guideIKnown;
    this.guideImg = guideImg;
    this.guideLayout = guideLayout;
    this.guideTip = guideTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_guide_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomGuideViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.guide_i_known;
      TextView guideIKnown = ViewBindings.findChildViewById(rootView, id);
      if (guideIKnown == null) {
        break missingId;
      }

      id = R.id.guide_img;
      BaseSVGAImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      // Taken from the root without an id check, so id still holds guide_img until guide_tip is
      // assigned; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout guideLayout = (RelativeLayout) rootView;

      id = R.id.guide_tip;
      TextView guideTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTip == null) {
        break missingId;
      }

      return new CustomGuideViewBinding((RelativeLayout) rootView, guideIKnown, guideImg,
          guideLayout, guideTip);
    }
    // id names whichever of guide_i_known, guide_img or guide_tip was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
