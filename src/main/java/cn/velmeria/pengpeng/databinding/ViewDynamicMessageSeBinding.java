/*
 * Binds the view_dynamic_message_se layout: a RelativeLayout root with a TextView content and an
 * ImageView vipTag. The inflate overloads and direct calls to bind all end in the same lookup, so
 * only bind fills the fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewDynamicMessageSeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView vipTag;

  private ViewDynamicMessageSeBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull ImageView vipTag) {
    this.rootView = rootView;
    this.content = content;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicMessageSeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the layout is created detached and its root does not take layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicMessageSeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_message_se, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicMessageSeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // content is checked before vipTag. The first null breaks out with id still naming that child,
    // and the code after the block turns it into a resource name for the NullPointerException
    // message.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.vipTag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new ViewDynamicMessageSeBinding((RelativeLayout) rootView, content, vipTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
