/*
 * Binds the item_bottom_meet_func layout, a FrameLayout root with a red-dot view, a
 * LinearLayoutCompat, a text view and two image views. inflate builds the tree and passes its root
 * to bind. bind looks up the five id-bearing children in order and throws on the first one
 * missing. The root is also stored a second time as farmEntranceLayout1, so two fields refer to
 * one FrameLayout and changes through either affect the same view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

/**
 * A view Binding for layout file R.layout.item_bottom_meet_func
 */
public final class ItemBottomMeetFuncBinding implements ViewBinding {

  /**
   * Same object as farmEntranceLayout1; both are set from the root view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RedDotView constellationRedView;

  @NonNull
  public final LinearLayoutCompat farmEntranceLayout;

  /**
   * Not looked up by id. ViewBindings.findChildViewById searches only the root's descendants, so a
   * view carrying this id on the root itself has to be taken from the root directly.
   */
  @NonNull
  public final FrameLayout farmEntranceLayout1;

  @NonNull
  public final AppCompatTextView farmNameTv;

  @NonNull
  public final ImageView ivFarmTipAR;

  @NonNull
  public final ImageView ivFarmTipNormal;

  private ItemBottomMeetFuncBinding(@NonNull FrameLayout rootView,
      @NonNull RedDotView constellationRedView,
      @NonNull LinearLayoutCompat farmEntranceLayout, @NonNull FrameLayout farmEntranceLayout1,
      @NonNull AppCompatTextView farmNameTv, @NonNull ImageView ivFarmTipAR,
      @NonNull ImageView ivFarmTipNormal) {
    this.rootView = rootView;
    this.constellationRedView = constellationRedView;
    this.farmEntranceLayout = farmEntranceLayout;
    this.farmEntranceLayout1 = farmEntranceLayout1;
    this.farmNameTv = farmNameTv;
    this.ivFarmTipAR = ivFarmTipAR;
    this.ivFarmTipNormal = ivFarmTipNormal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomMeetFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomMeetFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the FrameLayout root and not the parent.
    // Attaching, if requested, is done by the addView call that follows.
    View root = inflater.inflate(R.layout.item_bottom_meet_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomMeetFuncBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Any break below jumps past the return to the throw.
    missingId: {
      id = R.id.constellationRedView;
      RedDotView constellationRedView = ViewBindings.findChildViewById(rootView, id);
      if (constellationRedView == null) {
        break missingId;
      }

      // This search covers only descendants of rootView, not rootView itself.
      id = R.id.farmEntranceLayout;
      LinearLayoutCompat farmEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (farmEntranceLayout == null) {
        break missingId;
      }

      // The root view itself is exposed as farmEntranceLayout1.
      FrameLayout farmEntranceLayout1 = (FrameLayout) rootView;

      id = R.id.farmNameTv;
      AppCompatTextView farmNameTv = ViewBindings.findChildViewById(rootView, id);
      if (farmNameTv == null) {
        break missingId;
      }

      id = R.id.ivFarmTipAR;
      ImageView ivFarmTipAR = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipAR == null) {
        break missingId;
      }

      id = R.id.ivFarmTipNormal;
      ImageView ivFarmTipNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipNormal == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as farmEntranceLayout1.
      return new ItemBottomMeetFuncBinding((FrameLayout) rootView, constellationRedView,
          farmEntranceLayout, farmEntranceLayout1, farmNameTv, ivFarmTipAR, ivFarmTipNormal);
    }
    // For example, if ivFarmTipAR is absent, the lookups for constellationRedView,
    // farmEntranceLayout and farmNameTv have already succeeded, and their results are discarded.
    // The exception names ivFarmTipAR, and ivFarmTipNormal is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
