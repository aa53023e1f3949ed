/*
 * Binds the view_dynamic_special_message layout, a FrameLayout root with seven required children:
 * an ImageView icon_wealth_grade, two VAPView instances, a RelativeLayout rlSpecialParent, a
 * TextView tvSpecialView and two WebImageProxyView instances. inflate produces the tree, and bind
 * resolves the seven ids in a fixed order, building the binding only when every one is found. The
 * fields are final and set once, so a binding stays tied to the tree it was made from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.VAPView;

import image.view.WebImageProxyView;

public final class ViewDynamicSpecialMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconWealthGrade;

  /**
   * Has the same type as vapSpecialView but is resolved from its own id, map4SpecialView, so the
   * two fields hold different children.
   */
  @NonNull
  public final VAPView map4SpecialView;

  @NonNull
  public final RelativeLayout rlSpecialParent;

  @NonNull
  public final TextView tvSpecialView;

  @NonNull
  public final VAPView vapSpecialView;

  @NonNull
  public final WebImageProxyView webSpecialView;

  /**
   * Has the same type as webSpecialView but is bound from the separate id webSpecialViewEnd.
   */
  @NonNull
  public final WebImageProxyView webSpecialViewEnd;

  private ViewDynamicSpecialMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconWealthGrade, @NonNull VAPView map4SpecialView,
      @NonNull RelativeLayout rlSpecialParent, @NonNull TextView tvSpecialView,
      @NonNull VAPView vapSpecialView, @NonNull WebImageProxyView webSpecialView,
      @NonNull WebImageProxyView webSpecialViewEnd) {
    this.rootView = rootView;
    this.iconWealthGrade = iconWealthGrade;
    this.map4SpecialView = map4SpecialView;
    this.rlSpecialParent = rlSpecialParent;
    this.tvSpecialView = tvSpecialView;
    this.vapSpecialView = vapSpecialView;
    this.webSpecialView = webSpecialView;
    this.webSpecialViewEnd = webSpecialViewEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicSpecialMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicSpecialMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false gives the root parent's layout params; the addView that follows
    // attaches it only on request, and it needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.view_dynamic_special_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicSpecialMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups follow field order from icon_wealth_grade to webSpecialViewEnd. If rlSpecialParent
    // is missing, the four lookups after it never run and the message names rlSpecialParent.
    missingId: {
      id = R.id.icon_wealth_grade;
      ImageView iconWealthGrade = ViewBindings.findChildViewById(rootView, id);
      if (iconWealthGrade == null) {
        break missingId;
      }

      id = R.id.map4SpecialView;
      VAPView map4SpecialView = ViewBindings.findChildViewById(rootView, id);
      if (map4SpecialView == null) {
        break missingId;
      }

      id = R.id.rlSpecialParent;
      RelativeLayout rlSpecialParent = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialParent == null) {
        break missingId;
      }

      id = R.id.tvSpecialView;
      TextView tvSpecialView = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialView == null) {
        break missingId;
      }

      id = R.id.vapSpecialView;
      VAPView vapSpecialView = ViewBindings.findChildViewById(rootView, id);
      if (vapSpecialView == null) {
        break missingId;
      }

      id = R.id.webSpecialView;
      WebImageProxyView webSpecialView = ViewBindings.findChildViewById(rootView, id);
      if (webSpecialView == null) {
        break missingId;
      }

      id = R.id.webSpecialViewEnd;
      WebImageProxyView webSpecialViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (webSpecialViewEnd == null) {
        break missingId;
      }

      // The binding is created only after all seven lookups succeed, so no field is ever null. A
      // root that is not a FrameLayout throws ClassCastException here.
      return new ViewDynamicSpecialMessageBinding((FrameLayout) rootView, iconWealthGrade,
          map4SpecialView, rlSpecialParent, tvSpecialView, vapSpecialView, webSpecialView,
          webSpecialViewEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
