/*
 * Gives typed references to the dialog_message_normal_bottom_base layout: two required TextViews
 * and its LinearLayout root. inflate leads to bind, which checks each child by id and throws
 * naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMessageNormalBottomBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopy;

  private DialogMessageNormalBottomBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBg, @NonNull TextView tvCancel, @NonNull TextView tvCopy) {
    this.rootView = rootView;
    this.llBg = llBg;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageNormalBottomBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageNormalBottomBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. Attaching is done below
    // only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_message_normal_bottom_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageNormalBottomBaseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // llBg is the root view itself, cast without a lookup. It cannot be missing, and it refers
      // to the same object that getRoot returns.
      LinearLayout llBg = (LinearLayout) rootView;

      // The cancel view is checked before the copy view, so when both are absent only tv_cancel is
      // named.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      return new DialogMessageNormalBottomBaseBinding((LinearLayout) rootView, llBg, tvCancel,
          tvCopy);
    }
    // Reached only through a break, with id holding the first missing view's id. That id is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
