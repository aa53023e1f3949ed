/*
 * Binds the dialog_activity_web layout: a ConstraintLayout root holding a WebImageProxyView and an
 * ImageView used as a close button. Both inflate overloads end in bind. bind looks the two
 * children up by id in a fixed order, and it either returns a binding with every field set or
 * throws an exception naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivActivity;

  @NonNull
  public final ImageView ivClose;

  private DialogActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView ivActivity, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivActivity = ivActivity;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout parameters without being
    // added to it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivActivity;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails with ClassCastException rather than returning null.
      WebImageProxyView ivActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This assumes the layout's top element is a ConstraintLayout; any other root view makes the
      // cast throw.
      return new DialogActivityWebBinding((ConstraintLayout) rootView, ivActivity, ivClose);
    }
    // Reached only through a break, so id holds the lookup that failed; if ivActivity is found but
    // ivClose is not, the message names ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
