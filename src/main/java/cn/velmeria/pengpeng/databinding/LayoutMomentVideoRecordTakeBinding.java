/*
 * Binds the moment video record take layout, a FrameLayout holding a text label, a DrawImageView
 * outer circle and an ImageView ring. Callers inflate it, optionally adding it to a parent, and
 * get typed references back from bind, which throws naming the first of the three ids it cannot
 * find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.DrawImageView;

public final class LayoutMomentVideoRecordTakeBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts the root to it; a layout with another top element
   * would fail at that cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final DrawImageView takeOutsideCircle;

  @NonNull
  public final ImageView takeRing;

  private LayoutMomentVideoRecordTakeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnText, @NonNull DrawImageView takeOutsideCircle,
      @NonNull ImageView takeRing) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.takeOutsideCircle = takeOutsideCircle;
    this.takeRing = takeRing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentVideoRecordTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentVideoRecordTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root pick up layout params from parent; addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.layout_moment_video_record_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentVideoRecordTakeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is btn_text, take_outside_circle, take_ring; e.g. with only take_ring absent, the
    // first two are found and the message names take_ring.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.take_outside_circle;
      DrawImageView takeOutsideCircle = ViewBindings.findChildViewById(rootView, id);
      if (takeOutsideCircle == null) {
        break missingId;
      }

      id = R.id.take_ring;
      ImageView takeRing = ViewBindings.findChildViewById(rootView, id);
      if (takeRing == null) {
        break missingId;
      }

      return new LayoutMomentVideoRecordTakeBinding((FrameLayout) rootView, btnText,
          takeOutsideCircle, takeRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
