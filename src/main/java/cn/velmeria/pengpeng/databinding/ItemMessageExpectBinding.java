/*
 * Wraps the item_message_expect layout, whose ConstraintLayout root holds a Space and two
 * AppCompatTextView children. The inflate overloads end in bind, which finds space,
 * tvExpectContent and tvExpectTip in that order. It stops at the first one absent and throws with
 * its resource name; otherwise it builds the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageExpectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvExpectContent;

  @NonNull
  public final AppCompatTextView tvExpectTip;

  private ItemMessageExpectBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull AppCompatTextView tvExpectContent, @NonNull AppCompatTextView tvExpectTip) {
    this.rootView = rootView;
    this.space = space;
    this.tvExpectContent = tvExpectContent;
    this.tvExpectTip = tvExpectTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageExpectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, and with no parent its own layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageExpectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the result; attachment, if requested, is a separate addView.
    View root = inflater.inflate(R.layout.item_message_expect, parent, false);
    if (attachToParent) {
      // parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageExpectBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Order matters for the error text. If both text views are missing, the message names
      // tvExpectContent, since the break comes before tvExpectTip is tried.
      id = R.id.tvExpectContent;
      AppCompatTextView tvExpectContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectContent == null) {
        break missingId;
      }

      id = R.id.tvExpectTip;
      AppCompatTextView tvExpectTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpectTip == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a ConstraintLayout.
      return new ItemMessageExpectBinding((ConstraintLayout) rootView, space, tvExpectContent,
          tvExpectTip);
    }
    // id holds the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
