/*
 * Holds typed references to the views of the view_fly_anim_dialog layout: a ConstraintLayout root
 * with an ImageView, a LinearLayout and a TextView. Both inflate overloads inflate that layout and
 * pass the resulting root to bind. bind finds each child by id and either builds the binding or
 * throws, naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewFlyAnimDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animImageview;

  @NonNull
  public final LinearLayout flyAnimLayout;

  @NonNull
  public final TextView flyTips;

  private ViewFlyAnimDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animImageview, @NonNull LinearLayout flyAnimLayout,
      @NonNull TextView flyTips) {
    this.rootView = rootView;
    this.animImageview = animImageview;
    this.flyAnimLayout = flyAnimLayout;
    this.flyTips = flyTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlyAnimDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlyAnimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent type, while the step below does the adding; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_fly_anim_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlyAnimDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.anim_imageview;
      ImageView animImageview = ViewBindings.findChildViewById(rootView, id);
      if (animImageview == null) {
        break missingId;
      }

      id = R.id.fly_anim_layout;
      LinearLayout flyAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (flyAnimLayout == null) {
        break missingId;
      }

      id = R.id.fly_tips;
      TextView flyTips = ViewBindings.findChildViewById(rootView, id);
      if (flyTips == null) {
        break missingId;
      }

      return new ViewFlyAnimDialogBinding((ConstraintLayout) rootView, animImageview,
          flyAnimLayout, flyTips);
    }
    // id still holds the last id tried: if the image and the linear layout are found but fly_tips
    // is not, the message names fly_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
