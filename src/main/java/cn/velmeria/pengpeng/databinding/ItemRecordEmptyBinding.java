/*
 * Holds the two views of the item_record_empty layout, a bottom stroke view and an empty-state
 * text, under a ConstraintLayout root. bind resolves both children by id, checking bottomStroke
 * first, and returns the holder; the inflate overloads only produce the root view that bind works
 * on.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView recordEmptyTv;

  private ItemRecordEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomStroke,
      @NonNull TextView recordEmptyTv) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.recordEmptyTv = recordEmptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so its
    // layout_width and layout_height attributes take effect only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomStroke;
      View bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.record_empty_tv;
      TextView recordEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (recordEmptyTv == null) {
        break missingId;
      }

      return new ItemRecordEmptyBinding((ConstraintLayout) rootView, bottomStroke, recordEmptyTv);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // turns it into a full name such as package:id/record_empty_tv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
