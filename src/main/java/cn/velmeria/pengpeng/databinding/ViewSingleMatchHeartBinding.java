/*
 * Binds the view_single_match_heart layout: a RelativeLayout root with four ImageViews, a
 * SingleMatchLineView and a SingleMatchLittleHeartView, each exposed as a final field. Instances
 * come from inflate, which creates a detached tree and optionally adds it to a parent, or from
 * bind on an existing root. bind checks six ids in a fixed order and constructs the holder only
 * once all of them are found. Any returned instance therefore holds six non-null views. A missing
 * id aborts with a NullPointerException carrying that id's resource name.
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

import call.singlematch.widget.SingleMatchLineView;
import call.singlematch.widget.SingleMatchLittleHeartView;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchHeartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivSingleMatchBoyLeftCosmonaut;

  @NonNull
  public final ImageView ivSingleMatchGirlRightCosmonaut;

  @NonNull
  public final SingleMatchLineView line;

  @NonNull
  public final SingleMatchLittleHeartView littleHeart;

  /**
   * Private, so instances come only from bind, which has already verified every view.
   */
  private ViewSingleMatchHeartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCircle, @NonNull ImageView ivHeart,
      @NonNull ImageView ivSingleMatchBoyLeftCosmonaut,
      @NonNull ImageView ivSingleMatchGirlRightCosmonaut, @NonNull SingleMatchLineView line,
      @NonNull SingleMatchLittleHeartView littleHeart) {
    this.rootView = rootView;
    this.ivCircle = ivCircle;
    this.ivHeart = ivHeart;
    this.ivSingleMatchBoyLeftCosmonaut = ivSingleMatchBoyLeftCosmonaut;
    this.ivSingleMatchGirlRightCosmonaut = ivSingleMatchGirlRightCosmonaut;
    this.line = line;
    this.littleHeart = littleHeart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params from it, even though
    // attachment is deferred to addView below.
    View root = inflater.inflate(R.layout.view_single_match_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the views below rootView, not rootView itself. The first child
      // subtree containing the id wins.
      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_single_match_boy_left_cosmonaut;
      ImageView ivSingleMatchBoyLeftCosmonaut = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchBoyLeftCosmonaut == null) {
        break missingId;
      }

      id = R.id.iv_single_match_girl_right_cosmonaut;
      ImageView ivSingleMatchGirlRightCosmonaut = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchGirlRightCosmonaut == null) {
        break missingId;
      }

      // Order matters for the message: if both line and little_heart are absent, the exception
      // names line.
      id = R.id.line;
      SingleMatchLineView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.little_heart;
      SingleMatchLittleHeartView littleHeart = ViewBindings.findChildViewById(rootView, id);
      if (littleHeart == null) {
        break missingId;
      }

      // rootView must be this layout's RelativeLayout root. Binding any other kind of view fails
      // here with ClassCastException, after all six lookups have already succeeded.
      return new ViewSingleMatchHeartBinding((RelativeLayout) rootView, ivCircle, ivHeart,
          ivSingleMatchBoyLeftCosmonaut, ivSingleMatchGirlRightCosmonaut, line, littleHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
