/*
 * Binds the home_show_layout layout: a ConstraintLayout root holding a HomeShowBgView and two
 * VAPView children, all required. inflate builds the tree and bind finds each child by ID before
 * the private constructor stores them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.VAPView;

import ornament.widget.HomeShowBgView;

public final class HomeShowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeShowBgView bgVideoView;

  @NonNull
  public final VAPView enterVap;

  @NonNull
  public final VAPView standbyVap;

  private HomeShowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeShowBgView bgVideoView, @NonNull VAPView enterVap,
      @NonNull VAPView standbyVap) {
    this.rootView = rootView;
    this.bgVideoView = bgVideoView;
    this.enterVap = enterVap;
    this.standbyVap = standbyVap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params; addView below
    // attaches it and needs parent non-null.
    View root = inflater.inflate(R.layout.home_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShowLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    // The first lookup that returns null ends the block with id naming that view, which the code
    // below reports.
    missingId: {
      id = R.id.bgVideoView;
      HomeShowBgView bgVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bgVideoView == null) {
        break missingId;
      }

      id = R.id.enter_vap;
      // enterVap and standbyVap share the VAPView type, so only their IDs enter_vap and
      // standby_vap decide which field gets which view.
      VAPView enterVap = ViewBindings.findChildViewById(rootView, id);
      if (enterVap == null) {
        break missingId;
      }

      id = R.id.standby_vap;
      VAPView standbyVap = ViewBindings.findChildViewById(rootView, id);
      if (standbyVap == null) {
        break missingId;
      }

      return new HomeShowLayoutBinding((ConstraintLayout) rootView, bgVideoView, enterVap,
          standbyVap);
    }
    // Example: if bgVideoView is found but enter_vap is missing, id is R.id.enter_vap and the
    // message ends with package:id/enter_vap; standby_vap is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
