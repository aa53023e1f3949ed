/*
 * Wraps the custom_room_thank_word layout, whose ConstraintLayout root also serves as rootLayout,
 * together with two required children, an ImageView and a TextView. bind checks those two children
 * by id and builds the binding only when both are present.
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

public final class CustomRoomThankWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView topicLabel;

  private CustomRoomThankWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView topicLabel) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    this.rootLayout = rootLayout;
    this.topicLabel = topicLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRoomThankWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRoomThankWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView afterwards when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_room_thank_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRoomThankWordBinding bind(@NonNull View rootView) {
    int id;
    // If delete_view is missing, id still holds its value at the break and topic_label is never
    // searched; if only topic_label is missing, the message names topic_label.
    missingId: {
      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // The root view itself is the root_layout view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The rootLayout cast runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if topic_label is also missing. rootLayout needs no lookup,
      // so the error below never names root_layout.
      id = R.id.topic_label;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      return new CustomRoomThankWordBinding((ConstraintLayout) rootView, deleteView, rootLayout,
          topicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
