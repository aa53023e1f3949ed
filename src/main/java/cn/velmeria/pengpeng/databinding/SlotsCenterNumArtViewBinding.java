/*
 * Binds the views of the slots_center_num_art_view layout. It inflates that layout or takes a root
 * that is already inflated, then finds three numbered image views, a background image and a linear
 * layout by id and keeps them as final fields. Both inflate overloads end in bind, so every
 * instance comes from the same lookup. If a required view is not found, construction stops with an
 * exception that names its resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SlotsCenterNumArtViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSlotsCenterNum1;

  @NonNull
  public final ImageView ivSlotsCenterNum2;

  @NonNull
  public final ImageView ivSlotsCenterNum3;

  @NonNull
  public final ImageView ivSlotsCenterNumArtBg;

  @NonNull
  public final LinearLayout llSlotsScoreNum;

  /**
   * Only bind calls this, after every child has been found, so no field ever holds null.
   */
  private SlotsCenterNumArtViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSlotsCenterNum1, @NonNull ImageView ivSlotsCenterNum2,
      @NonNull ImageView ivSlotsCenterNum3, @NonNull ImageView ivSlotsCenterNumArtBg,
      @NonNull LinearLayout llSlotsScoreNum) {
    this.rootView = rootView;
    this.ivSlotsCenterNum1 = ivSlotsCenterNum1;
    this.ivSlotsCenterNum2 = ivSlotsCenterNum2;
    this.ivSlotsCenterNum3 = ivSlotsCenterNum3;
    this.ivSlotsCenterNumArtBg = ivSlotsCenterNumArtBg;
    this.llSlotsScoreNum = llSlotsScoreNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotsCenterNumArtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotsCenterNumArtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here, and attaching is done by the addView
    // call below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.slots_center_num_art_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotsCenterNumArtViewBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be reported.
    int id;
    // Each lookup sets id before it searches, so a break out of this block leaves id on the view
    // that was missing. Lookups run in declaration order, so the first absent view is the one
    // reported.
    missingId: {
      id = R.id.iv_slots_center_num_1;
      ImageView ivSlotsCenterNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotsCenterNum1 == null) {
        break missingId;
      }

      id = R.id.iv_slots_center_num_2;
      ImageView ivSlotsCenterNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotsCenterNum2 == null) {
        break missingId;
      }

      id = R.id.iv_slots_center_num_3;
      ImageView ivSlotsCenterNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotsCenterNum3 == null) {
        break missingId;
      }

      id = R.id.iv_slots_center_num_art_bg;
      ImageView ivSlotsCenterNumArtBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotsCenterNumArtBg == null) {
        break missingId;
      }

      id = R.id.ll_slots_score_num;
      LinearLayout llSlotsScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (llSlotsScoreNum == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new SlotsCenterNumArtViewBinding((ConstraintLayout) rootView, ivSlotsCenterNum1,
          ivSlotsCenterNum2, ivSlotsCenterNum3, ivSlotsCenterNumArtBg, llSlotsScoreNum);
    }
    // This is reached only through a break, and it turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
