/*
 * Binds the widget_family_box_progress layout to typed fields: four progress bars, five image
 * views, five spaces and five text views, all under a ConstraintLayout root. inflate creates the
 * tree from the layout resource and always passes it to bind. bind resolves the nineteen ids one
 * after another in the order the fields are declared. It stops at the first missing id and throws
 * an exception naming that id. Otherwise it builds the binding through the private constructor.
 * Callers then read the public final fields directly, and getRoot returns the root view to place
 * on screen.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class WidgetFamilyBoxProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are four progress bars but five image views, spaces and text views, and bind requires
   * every one of them, so the layout must define all nineteen ids.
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

  /**
   * The constructor is private, so instances only come from bind, which passes a value for every
   * parameter only after finding that view.
   */
  private WidgetFamilyBoxProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar boxProgressbar1, @NonNull ProgressBar boxProgressbar2,
      @NonNull ProgressBar boxProgressbar3, @NonNull ProgressBar boxProgressbar4,
      @NonNull ImageView ivBox1, @NonNull ImageView ivBox2, @NonNull ImageView ivBox3,
      @NonNull ImageView ivBox4, @NonNull ImageView ivBox5, @NonNull Space space1,
      @NonNull Space space2, @NonNull Space space3, @NonNull Space space4, @NonNull Space space5,
      @NonNull TextView tvFamilyBoxPowerValue1, @NonNull TextView tvFamilyBoxPowerValue2,
      @NonNull TextView tvFamilyBoxPowerValue3, @NonNull TextView tvFamilyBoxPowerValue4,
      @NonNull TextView tvFamilyBoxPowerValue5) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFamilyBoxProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root gets no LayoutParams from the XML
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFamilyBoxProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater create LayoutParams suited to
    // the parent type without adding the view; addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.widget_family_box_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFamilyBoxProgressBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives a single exit for every missing view: each lookup stores its id
    // first, and a null result breaks straight to the throw below.
    missingId: {
      id = R.id.box_progressbar1;
      // findChildViewById searches the root's descendants for the id. Its result is assigned to a
      // ProgressBar, so a view of another type under this id throws ClassCastException here
      // instead of taking the missing-id path.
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

      // The Space lookups are checked like every visible view, so removing a spacer from the
      // layout makes bind throw.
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

      // The root is cast only after all nineteen children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new WidgetFamilyBoxProgressBinding((ConstraintLayout) rootView, boxProgressbar1,
          boxProgressbar2, boxProgressbar3, boxProgressbar4, ivBox1, ivBox2, ivBox3, ivBox4, ivBox5,
          space1, space2, space3, space4, space5, tvFamilyBoxPowerValue1, tvFamilyBoxPowerValue2,
          tvFamilyBoxPowerValue3, tvFamilyBoxPowerValue4, tvFamilyBoxPowerValue5);
    }
    // id holds the last id tried. For example, if only space3 is absent, the break comes after
    // space1 and space2 succeed, and the message names space3's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
