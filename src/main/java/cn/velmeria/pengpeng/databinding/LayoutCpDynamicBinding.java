/*
 * Holds typed references to the sixteen child views of the layout_cp_dynamic layout, whose root is
 * a RelativeLayout, so callers use fields instead of repeated id lookups. Both inflate overloads
 * lead into bind. bind resolves every id below the root in a fixed order and hands the results to
 * the private constructor, so an instance exists only if every lookup succeeded. The fields are
 * final and are never looked up again, so they keep pointing at the views found at bind time.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import couple.cphouse.dynamic.CpDynamicFloatingActionView;

import image.view.CircleWebImageProxyView;

public final class LayoutCpDynamicBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot hands it back
   * without any further check.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CpDynamicFloatingActionView cpDynamicFloatingView;

  @NonNull
  public final TextView cpDynamicTitle;

  @NonNull
  public final FrameLayout flCpDynamicParent;

  @NonNull
  public final ImageView ivCpCenterHint;

  @NonNull
  public final ImageView ivCpDynamicBack;

  @NonNull
  public final ImageView ivCpDynamicBg;

  @NonNull
  public final ImageView ivCpDynamicHint;

  @NonNull
  public final CircleWebImageProxyView ivUserLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView tvCpDynamicDate;

  /**
   * Distinct from cpDynamicTitle: the two fields come from separate ids, so changing the text of
   * one leaves the other as it was.
   */
  @NonNull
  public final TextView tvCpDynamicTitle;

  @NonNull
  public final TextView tvCpDynamicValue;

  @NonNull
  public final TextView tvUserLeft;

  @NonNull
  public final TextView tvUserRight;

  /**
   * Declared only as View, so code that needs a subclass API has to cast it itself.
   */
  @NonNull
  public final View viewCpTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null; the references are stored as given.
   */
  private LayoutCpDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull CpDynamicFloatingActionView cpDynamicFloatingView, @NonNull TextView cpDynamicTitle,
      @NonNull FrameLayout flCpDynamicParent, @NonNull ImageView ivCpCenterHint,
      @NonNull ImageView ivCpDynamicBack, @NonNull ImageView ivCpDynamicBg,
      @NonNull ImageView ivCpDynamicHint, @NonNull CircleWebImageProxyView ivUserLeft,
      @NonNull CircleWebImageProxyView ivUserRight, @NonNull Space spaceView,
      @NonNull TextView tvCpDynamicDate, @NonNull TextView tvCpDynamicTitle,
      @NonNull TextView tvCpDynamicValue, @NonNull TextView tvUserLeft,
      @NonNull TextView tvUserRight, @NonNull View viewCpTitle) {
    this.rootView = rootView;
    this.cpDynamicFloatingView = cpDynamicFloatingView;
    this.cpDynamicTitle = cpDynamicTitle;
    this.flCpDynamicParent = flCpDynamicParent;
    this.ivCpCenterHint = ivCpCenterHint;
    this.ivCpDynamicBack = ivCpDynamicBack;
    this.ivCpDynamicBg = ivCpDynamicBg;
    this.ivCpDynamicHint = ivCpDynamicHint;
    this.ivUserLeft = ivUserLeft;
    this.ivUserRight = ivUserRight;
    this.spaceView = spaceView;
    this.tvCpDynamicDate = tvCpDynamicDate;
    this.tvCpDynamicTitle = tvCpDynamicTitle;
    this.tvCpDynamicValue = tvCpDynamicValue;
    this.tvUserLeft = tvUserLeft;
    this.tvUserRight = tvUserRight;
    this.viewCpTitle = viewCpTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout params from a parent
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become params of that parent's
    // type; attaching is always false here and is done by the explicit addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cp_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, not on parent, so the lookups stay inside this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static LayoutCpDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id holding
    // exactly the id that was missing. Lookups run in field order and stop at the first miss: if
    // ivUserLeft and tvUserRight are both absent, only ivUserLeft is reported.
    missingId: {
      id = R.id.cpDynamicFloatingView;
      // The lookup result is assigned to the declared type, so a view of another class under this
      // id fails here with ClassCastException rather than returning null.
      CpDynamicFloatingActionView cpDynamicFloatingView = ViewBindings.findChildViewById(rootView, id);
      if (cpDynamicFloatingView == null) {
        break missingId;
      }

      id = R.id.cpDynamicTitle;
      TextView cpDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpDynamicTitle == null) {
        break missingId;
      }

      id = R.id.flCpDynamicParent;
      FrameLayout flCpDynamicParent = ViewBindings.findChildViewById(rootView, id);
      if (flCpDynamicParent == null) {
        break missingId;
      }

      id = R.id.ivCpCenterHint;
      ImageView ivCpCenterHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCpCenterHint == null) {
        break missingId;
      }

      id = R.id.ivCpDynamicBack;
      ImageView ivCpDynamicBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCpDynamicBack == null) {
        break missingId;
      }

      id = R.id.ivCpDynamicBg;
      ImageView ivCpDynamicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCpDynamicBg == null) {
        break missingId;
      }

      id = R.id.ivCpDynamicHint;
      ImageView ivCpDynamicHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCpDynamicHint == null) {
        break missingId;
      }

      id = R.id.ivUserLeft;
      CircleWebImageProxyView ivUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tvCpDynamicDate;
      TextView tvCpDynamicDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCpDynamicDate == null) {
        break missingId;
      }

      id = R.id.tvCpDynamicTitle;
      TextView tvCpDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCpDynamicTitle == null) {
        break missingId;
      }

      id = R.id.tvCpDynamicValue;
      TextView tvCpDynamicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpDynamicValue == null) {
        break missingId;
      }

      id = R.id.tvUserLeft;
      TextView tvUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLeft == null) {
        break missingId;
      }

      id = R.id.tvUserRight;
      TextView tvUserRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRight == null) {
        break missingId;
      }

      id = R.id.viewCpTitle;
      View viewCpTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewCpTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast still throws ClassCastException
      // if the given root is not a RelativeLayout.
      return new LayoutCpDynamicBinding((RelativeLayout) rootView, cpDynamicFloatingView,
          cpDynamicTitle, flCpDynamicParent, ivCpCenterHint, ivCpDynamicBack, ivCpDynamicBg,
          ivCpDynamicHint, ivUserLeft, ivUserRight, spaceView, tvCpDynamicDate, tvCpDynamicTitle,
          tvCpDynamicValue, tvUserLeft, tvUserRight, viewCpTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing viewCpTitle yields a
    // message ending in :id/viewCpTitle. The failure surfaces as an exception, never as a null
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
