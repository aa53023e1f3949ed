/*
 * Wraps the ui_perfect_gender layout, whose root is a ConstraintLayout, in typed fields for two
 * ConstraintLayout containers, three ImageViews and four TextViews. inflate creates the view tree
 * and passes its root to bind, which searches nine child ids in a fixed order and throws a
 * NullPointerException naming the first id not found. The root is exposed both through getRoot()
 * and through the rootLayout field.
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

public final class UiPerfectGenderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFemale;

  @NonNull
  public final ConstraintLayout clMale;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFemaleBg;

  @NonNull
  public final ImageView ivMaleBg;

  /**
   * Not a child lookup: bind stores the root here, so rootLayout and getRoot() are the same object
   * for every bound instance.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  /**
   * Private so every instance comes from bind, which has already checked each view argument for
   * null.
   */
  private UiPerfectGenderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFemale, @NonNull ConstraintLayout clMale,
      @NonNull ImageView ivBack, @NonNull ImageView ivFemaleBg, @NonNull ImageView ivMaleBg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textView27,
      @NonNull TextView textView30, @NonNull TextView textView33, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.clFemale = clFemale;
    this.clMale = clMale;
    this.ivBack = ivBack;
    this.ivFemaleBg = ivFemaleBg;
    this.ivMaleBg = ivMaleBg;
    this.rootLayout = rootLayout;
    this.textView27 = textView27;
    this.textView30 = textView30;
    this.textView33 = textView33;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiPerfectGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPerfectGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false keeps root as the layout's own top view
    // for bind; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.ui_perfect_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiPerfectGenderBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the missing view for the message built
    // after the block.
    int id;
    missingId: {
      id = R.id.clFemale;
      // Returns null when no descendant of rootView carries this id, which leads to the break.
      ConstraintLayout clFemale = ViewBindings.findChildViewById(rootView, id);
      if (clFemale == null) {
        break missingId;
      }

      id = R.id.clMale;
      ConstraintLayout clMale = ViewBindings.findChildViewById(rootView, id);
      if (clMale == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFemaleBg;
      ImageView ivFemaleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleBg == null) {
        break missingId;
      }

      id = R.id.ivMaleBg;
      ImageView ivMaleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleBg == null) {
        break missingId;
      }

      // A root of the wrong type fails here with ClassCastException, before the text lookups run
      // and without the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new UiPerfectGenderBinding((ConstraintLayout) rootView, clFemale, clMale, ivBack,
          ivFemaleBg, ivMaleBg, rootLayout, textView27, textView30, textView33, textView34);
    }
    // E.g. if textView33 is missing, the lookups for clFemale through textView30 succeed, the
    // break leaves id at R.id.textView33, and the message names it; textView34 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
