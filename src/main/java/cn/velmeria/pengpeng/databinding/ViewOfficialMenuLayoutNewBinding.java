/*
 * Holds typed references to the views of the view_official_menu_layout_new layout: a LinearLayout
 * root with three TextView and RelativeLayout pairs. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up the six child IDs and builds the binding only when every one
 * is found; otherwise it throws, naming the first missing ID. All fields are final, so one binding
 * describes one view tree for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewOfficialMenuLayoutNewBinding implements ViewBinding {
  /**
   * Returned as is by getRoot; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final TextView torvedor;

  @NonNull
  public final RelativeLayout torvedorLayout;

  private ViewOfficialMenuLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activity, @NonNull RelativeLayout activityLayout,
      @NonNull TextView feedback, @NonNull RelativeLayout feedbackLayout, @NonNull TextView torvedor,
      @NonNull RelativeLayout torvedorLayout) {
    this.rootView = rootView;
    this.activity = activity;
    this.activityLayout = activityLayout;
    this.feedback = feedback;
    this.feedbackLayout = feedbackLayout;
    this.torvedor = torvedor;
    this.torvedorLayout = torvedorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfficialMenuLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialMenuLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new layout root instead of parent, while a non-null
    // parent still supplies its layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_official_menu_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialMenuLayoutNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the ID that
    // failed; lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_layout;
      RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      RelativeLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.torvedor;
      TextView torvedor = ViewBindings.findChildViewById(rootView, id);
      if (torvedor == null) {
        break missingId;
      }

      id = R.id.torvedor_layout;
      RelativeLayout torvedorLayout = ViewBindings.findChildViewById(rootView, id);
      if (torvedorLayout == null) {
        break missingId;
      }

      return new ViewOfficialMenuLayoutNewBinding((LinearLayout) rootView, activity, activityLayout,
          feedback, feedbackLayout, torvedor, torvedorLayout);
    }
    // Example: with activity present but activity_layout absent, id is R.id.activity_layout and
    // the message ends with a name such as cn.velmeria.pengpeng:id/activity_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
