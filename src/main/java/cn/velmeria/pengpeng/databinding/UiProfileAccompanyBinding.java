/*
 * Holds typed references to the views of the ui_profile_accompany layout, so callers do not repeat
 * ID lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * seventeen required child views by ID and stops at the first one that is absent, naming its
 * resource in the error. Each field is assigned once, in the private constructor, and bind is the
 * only place that calls it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;

import profile.widget.AutoChangeColorView;

public final class UiProfileAccompanyBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed through getRoot with the narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoChangeColorView autoChangeAccompanyBg;

  @NonNull
  public final CircleWebImageProxyView avatarAccompanyMe;

  @NonNull
  public final CircleWebImageProxyView avatarAccompanyTarget;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivAccompanyGenderMe;

  @NonNull
  public final ImageView ivAccompanyGenderTarget;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Despite the ll prefix, this is a RelativeLayout. If the layout puts a view of another type
   * under ll_accompany, bind fails with a ClassCastException on assignment instead of the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout llAccompany;

  @NonNull
  public final LinearLayout llAccompanyNameMe;

  @NonNull
  public final LinearLayout llAccompanyNameTarget;

  @NonNull
  public final RecyclerView recycleAccompanyDetails;

  @NonNull
  public final BaseSVGAImageView svgaAccompany;

  @NonNull
  public final TextView tvAccompanyAttenuation;

  @NonNull
  public final TextView tvAccompanyNameMe;

  @NonNull
  public final TextView tvAccompanyNameTarget;

  @NonNull
  public final TextView tvAccompanyProportion;

  @NonNull
  public final TextView tvAccompanyValue;

  private UiProfileAccompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoChangeColorView autoChangeAccompanyBg,
      @NonNull CircleWebImageProxyView avatarAccompanyMe,
      @NonNull CircleWebImageProxyView avatarAccompanyTarget, @NonNull ImageButton ibBack,
      @NonNull ImageView ivAccompanyGenderMe, @NonNull ImageView ivAccompanyGenderTarget,
      @NonNull ImageView ivHelp, @NonNull RelativeLayout llAccompany,
      @NonNull LinearLayout llAccompanyNameMe, @NonNull LinearLayout llAccompanyNameTarget,
      @NonNull RecyclerView recycleAccompanyDetails, @NonNull BaseSVGAImageView svgaAccompany,
      @NonNull TextView tvAccompanyAttenuation, @NonNull TextView tvAccompanyNameMe,
      @NonNull TextView tvAccompanyNameTarget, @NonNull TextView tvAccompanyProportion,
      @NonNull TextView tvAccompanyValue) {
    this.rootView = rootView;
    this.autoChangeAccompanyBg = autoChangeAccompanyBg;
    this.avatarAccompanyMe = avatarAccompanyMe;
    this.avatarAccompanyTarget = avatarAccompanyTarget;
    this.ibBack = ibBack;
    this.ivAccompanyGenderMe = ivAccompanyGenderMe;
    this.ivAccompanyGenderTarget = ivAccompanyGenderTarget;
    this.ivHelp = ivHelp;
    this.llAccompany = llAccompany;
    this.llAccompanyNameMe = llAccompanyNameMe;
    this.llAccompanyNameTarget = llAccompanyNameTarget;
    this.recycleAccompanyDetails = recycleAccompanyDetails;
    this.svgaAccompany = svgaAccompany;
    this.tvAccompanyAttenuation = tvAccompanyAttenuation;
    this.tvAccompanyNameMe = tvAccompanyNameMe;
    this.tvAccompanyNameTarget = tvAccompanyNameTarget;
    this.tvAccompanyProportion = tvAccompanyProportion;
    this.tvAccompanyValue = tvAccompanyValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, so moving or attaching it carries the whole
    // bound tree along.
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater creates no layout params for the root and leaves it
   * detached; the caller must add it to a container.
   */
  @NonNull
  public static UiProfileAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root.
    // Attach is always false here and done by hand below, so bind receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.ui_profile_accompany, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent is required whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and builds the binding only if all seventeen are
   * present. When several are absent, only the first in this order is reported: with
   * svga_accompany and tv_accompany_value both missing, the message names svga_accompany.
   */
  @NonNull
  public static UiProfileAccompanyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the error.
    int id;
    // Labelled block: any break skips the return and reaches the error code below, with id still
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.auto_change_accompany_bg;
      AutoChangeColorView autoChangeAccompanyBg = ViewBindings.findChildViewById(rootView, id);
      if (autoChangeAccompanyBg == null) {
        break missingId;
      }

      id = R.id.avatar_accompany_me;
      CircleWebImageProxyView avatarAccompanyMe = ViewBindings.findChildViewById(rootView, id);
      if (avatarAccompanyMe == null) {
        break missingId;
      }

      id = R.id.avatar_accompany_target;
      CircleWebImageProxyView avatarAccompanyTarget = ViewBindings.findChildViewById(rootView, id);
      if (avatarAccompanyTarget == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_accompany_gender_me;
      ImageView ivAccompanyGenderMe = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyGenderMe == null) {
        break missingId;
      }

      id = R.id.iv_accompany_gender_target;
      ImageView ivAccompanyGenderTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyGenderTarget == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_accompany;
      RelativeLayout llAccompany = ViewBindings.findChildViewById(rootView, id);
      if (llAccompany == null) {
        break missingId;
      }

      id = R.id.ll_accompany_name_me;
      LinearLayout llAccompanyNameMe = ViewBindings.findChildViewById(rootView, id);
      if (llAccompanyNameMe == null) {
        break missingId;
      }

      id = R.id.ll_accompany_name_target;
      LinearLayout llAccompanyNameTarget = ViewBindings.findChildViewById(rootView, id);
      if (llAccompanyNameTarget == null) {
        break missingId;
      }

      id = R.id.recycle_accompany_details;
      RecyclerView recycleAccompanyDetails = ViewBindings.findChildViewById(rootView, id);
      if (recycleAccompanyDetails == null) {
        break missingId;
      }

      id = R.id.svga_accompany;
      BaseSVGAImageView svgaAccompany = ViewBindings.findChildViewById(rootView, id);
      if (svgaAccompany == null) {
        break missingId;
      }

      id = R.id.tv_accompany_attenuation;
      TextView tvAccompanyAttenuation = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyAttenuation == null) {
        break missingId;
      }

      id = R.id.tv_accompany_name_me;
      TextView tvAccompanyNameMe = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyNameMe == null) {
        break missingId;
      }

      id = R.id.tv_accompany_name_target;
      TextView tvAccompanyNameTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyNameTarget == null) {
        break missingId;
      }

      id = R.id.tv_accompany_proportion;
      TextView tvAccompanyProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyProportion == null) {
        break missingId;
      }

      id = R.id.tv_accompany_value;
      TextView tvAccompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAccompanyValue == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of any other type throws ClassCastException
      // here even after every child was found.
      return new UiProfileAccompanyBinding((RelativeLayout) rootView, autoChangeAccompanyBg,
          avatarAccompanyMe, avatarAccompanyTarget, ibBack, ivAccompanyGenderMe,
          ivAccompanyGenderTarget, ivHelp, llAccompany, llAccompanyNameMe, llAccompanyNameTarget,
          recycleAccompanyDetails, svgaAccompany, tvAccompanyAttenuation, tvAccompanyNameMe,
          tvAccompanyNameTarget, tvAccompanyProportion, tvAccompanyValue);
    }
    // Converts the failed numeric ID into its full resource name, so the message identifies the
    // view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a binding with a null field can never be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
