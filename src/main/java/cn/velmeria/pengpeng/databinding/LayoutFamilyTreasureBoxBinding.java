/*
 * Binds the family treasure box layout, whose root is a FrameLayout, to typed references for
 * twenty-three of its child views. Both inflate methods end in bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up each child by its resource id in a
 * fixed order and then builds the object through the private constructor, so every public field is
 * final and set exactly once. If any id is not found under the root, no object is built and bind
 * throws a NullPointerException that names that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * The numbered fields follow the numbered ids in R.id, so boxProgressbar1 maps to box_progressbar1
 * and ivBox1 maps to iv_box_1; besides those come an info image, a title and two power labels.
 */
public final class LayoutFamilyTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * There are four progress bar fields but five each of box images, spaces and value labels, so
   * index 5 has no matching bar.
   */
  @NonNull
  public final ProgressBar boxProgressbar1;

  @NonNull
  public final ProgressBar boxProgressbar2;

  @NonNull
  public final ProgressBar boxProgressbar3;

  @NonNull
  public final ProgressBar boxProgressbar4;

  @NonNull
  public final ImageView ivBox1;

  @NonNull
  public final ImageView ivBox2;

  @NonNull
  public final ImageView ivBox3;

  @NonNull
  public final ImageView ivBox4;

  @NonNull
  public final ImageView ivBox5;

  @NonNull
  public final ImageView ivFamilyPowerInfo;

  @NonNull
  public final TextView powerTitle;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final TextView tvFamilyBoxPowerValue1;

  @NonNull
  public final TextView tvFamilyBoxPowerValue2;

  @NonNull
  public final TextView tvFamilyBoxPowerValue3;

  @NonNull
  public final TextView tvFamilyBoxPowerValue4;

  @NonNull
  public final TextView tvFamilyBoxPowerValue5;

  @NonNull
  public final TextView tvFamilyPower;

  @NonNull
  public final TextView tvFamilyPowerInfo;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already found and checked for null.
   */
  private LayoutFamilyTreasureBoxBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar boxProgressbar1, @NonNull ProgressBar boxProgressbar2,
      @NonNull ProgressBar boxProgressbar3, @NonNull ProgressBar boxProgressbar4,
      @NonNull ImageView ivBox1, @NonNull ImageView ivBox2, @NonNull ImageView ivBox3,
      @NonNull ImageView ivBox4, @NonNull ImageView ivBox5, @NonNull ImageView ivFamilyPowerInfo,
      @NonNull TextView powerTitle, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull TextView tvFamilyBoxPowerValue1, @NonNull TextView tvFamilyBoxPowerValue2,
      @NonNull TextView tvFamilyBoxPowerValue3, @NonNull TextView tvFamilyBoxPowerValue4,
      @NonNull TextView tvFamilyBoxPowerValue5, @NonNull TextView tvFamilyPower,
      @NonNull TextView tvFamilyPowerInfo) {
    this.rootView = rootView;
    this.boxProgressbar1 = boxProgressbar1;
    this.boxProgressbar2 = boxProgressbar2;
    this.boxProgressbar3 = boxProgressbar3;
    this.boxProgressbar4 = boxProgressbar4;
    this.ivBox1 = ivBox1;
    this.ivBox2 = ivBox2;
    this.ivBox3 = ivBox3;
    this.ivBox4 = ivBox4;
    this.ivBox5 = ivBox5;
    this.ivFamilyPowerInfo = ivFamilyPowerInfo;
    this.powerTitle = powerTitle;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.tvFamilyBoxPowerValue1 = tvFamilyBoxPowerValue1;
    this.tvFamilyBoxPowerValue2 = tvFamilyBoxPowerValue2;
    this.tvFamilyBoxPowerValue3 = tvFamilyBoxPowerValue3;
    this.tvFamilyBoxPowerValue4 = tvFamilyBoxPowerValue4;
    this.tvFamilyBoxPowerValue5 = tvFamilyBoxPowerValue5;
    this.tvFamilyPower = tvFamilyPower;
    this.tvFamilyPowerInfo = tvFamilyPowerInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than the parent, which is the view bind needs; a given parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.layout_family_treasure_box, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must
    // not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyTreasureBoxBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last id tried when a lookup
    // fails and control breaks out of the block.
    int id;
    missingId: {
      // Each step sets id before its lookup, and the first view that is not found ends the search.
      // For example, if box_progressbar1 and box_progressbar2 are present but box_progressbar3 is
      // absent, the error names box_progressbar3 and the later ids are never checked.
      id = R.id.box_progressbar1;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when no view has that id.
      ProgressBar boxProgressbar1 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar1 == null) {
        break missingId;
      }

      id = R.id.box_progressbar2;
      ProgressBar boxProgressbar2 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar2 == null) {
        break missingId;
      }

      id = R.id.box_progressbar3;
      ProgressBar boxProgressbar3 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar3 == null) {
        break missingId;
      }

      id = R.id.box_progressbar4;
      ProgressBar boxProgressbar4 = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressbar4 == null) {
        break missingId;
      }

      id = R.id.iv_box_1;
      ImageView ivBox1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox1 == null) {
        break missingId;
      }

      id = R.id.iv_box_2;
      ImageView ivBox2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox2 == null) {
        break missingId;
      }

      id = R.id.iv_box_3;
      ImageView ivBox3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox3 == null) {
        break missingId;
      }

      id = R.id.iv_box_4;
      ImageView ivBox4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox4 == null) {
        break missingId;
      }

      id = R.id.iv_box_5;
      ImageView ivBox5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBox5 == null) {
        break missingId;
      }

      id = R.id.iv_family_power_info;
      ImageView ivFamilyPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPowerInfo == null) {
        break missingId;
      }

      id = R.id.power_title;
      TextView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.space5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = R.id.tv_family_box_power_value1;
      TextView tvFamilyBoxPowerValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyBoxPowerValue1 == null) {
        break missingId;
      }

      id = R.id.tv_family_box_power_value2;
      TextView tvFamilyBoxPowerValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyBoxPowerValue2 == null) {
        break missingId;
      }

      id = R.id.tv_family_box_power_value3;
      TextView tvFamilyBoxPowerValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyBoxPowerValue3 == null) {
        break missingId;
      }

      id = R.id.tv_family_box_power_value4;
      TextView tvFamilyBoxPowerValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyBoxPowerValue4 == null) {
        break missingId;
      }

      id = R.id.tv_family_box_power_value5;
      TextView tvFamilyBoxPowerValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyBoxPowerValue5 == null) {
        break missingId;
      }

      id = R.id.tv_family_power;
      TextView tvFamilyPower = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyPower == null) {
        break missingId;
      }

      id = R.id.tv_family_power_info;
      TextView tvFamilyPowerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyPowerInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the cast throws a ClassCastException
      // if the root passed to bind is not a FrameLayout.
      return new LayoutFamilyTreasureBoxBinding((FrameLayout) rootView, boxProgressbar1,
          boxProgressbar2, boxProgressbar3, boxProgressbar4, ivBox1, ivBox2, ivBox3, ivBox4, ivBox5,
          ivFamilyPowerInfo, powerTitle, space1, space2, space3, space4, space5,
          tvFamilyBoxPowerValue1, tvFamilyBoxPowerValue2, tvFamilyBoxPowerValue3,
          tvFamilyBoxPowerValue4, tvFamilyBoxPowerValue5, tvFamilyPower, tvFamilyPowerInfo);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
