/*
 * Holds typed references to the views of the custom_room_topic_label layout: a delete ImageView, a
 * label TextView and the ConstraintLayout root. Both inflate overloads end in bind, and bind can
 * also be called on a view that was inflated elsewhere. bind looks up each child by id in a fixed
 * order. It either builds the holder or throws, naming the first id it could not find.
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

public final class CustomRoomTopicLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView topicLabel;

  private CustomRoomTopicLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView topicLabel) {
    this.rootView = rootView;
    this.deleteView = deleteView;
    // rootLayout and rootView always hold the same object, because bind passes the root view for
    // both.
    this.rootLayout = rootLayout;
    this.topicLabel = topicLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRoomTopicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRoomTopicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always false here. Any attaching happens in the next lines, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_room_topic_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRoomTopicLabelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the exception below.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw only when a required child is missing. If delete_view is absent, the message names
    // delete_view even when topic_label is also absent.
    missingId: {
      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as rootLayout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.topic_label;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      return new CustomRoomTopicLabelBinding((ConstraintLayout) rootView, deleteView, rootLayout,
          topicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
