/*
 * Binds the view_dynamic_message_enter layout, a FrameLayout root holding a TextView msgContent
 * and an ImageView vipTag. However the root is obtained, bind checks both children in turn. It
 * either returns a binding whose fields are all non-null or throws before any binding exists.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewDynamicMessageEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final ImageView vipTag;

  private ViewDynamicMessageEnterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView msgContent, @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicMessageEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicMessageEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView places the
    // root after parent's existing children, and parent must be non-null.
    View root = inflater.inflate(R.layout.view_dynamic_message_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicMessageEnterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // If msgContent is missing, vipTag is not looked up at all and the message names msgContent.
      id = R.id.msgContent;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout.
      return new ViewDynamicMessageEnterBinding((FrameLayout) rootView, msgContent, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
