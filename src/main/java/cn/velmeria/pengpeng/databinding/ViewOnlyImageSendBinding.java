/*
 * Binds the view_only_image_send layout, a RelativeLayout root with one required TextView,
 * call_send_picture; the inflate overloads create the tree, and bind finds that view or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewOnlyImageSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callSendPicture;

  private ViewOnlyImageSendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView callSendPicture) {
    this.rootView = rootView;
    this.callSendPicture = callSendPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlyImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, so the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlyImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the RelativeLayout root as the returned view; addView below then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_only_image_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlyImageSendBinding bind(@NonNull View rootView) {
    int id;
    // Only call_send_picture is checked; if it is absent the message names it, and if it is found
    // the root must be a RelativeLayout for the cast to succeed.
    missingId: {
      id = R.id.call_send_picture;
      TextView callSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (callSendPicture == null) {
        break missingId;
      }

      return new ViewOnlyImageSendBinding((RelativeLayout) rootView, callSendPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
