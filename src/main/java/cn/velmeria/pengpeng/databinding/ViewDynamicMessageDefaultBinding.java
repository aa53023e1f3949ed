/*
 * Binds the view_dynamic_message_default layout: a RelativeLayout root with a TextView msg_content
 * and an ImageView newsIcon. inflate creates the tree and bind resolves both children into final
 * fields, throwing a NullPointerException that names the first id it cannot find.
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

public final class ViewDynamicMessageDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final ImageView newsIcon;

  private ViewDynamicMessageDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView msgContent, @NonNull ImageView newsIcon) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.newsIcon = newsIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicMessageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's own layout_ attributes
    // are not applied and the caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicMessageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dynamic_message_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicMessageDefaultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // msg_content is searched before newsIcon; if the layout lacks both, only msg_content is
    // reported.
    missingId: {
      id = R.id.msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.newsIcon;
      ImageView newsIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsIcon == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewDynamicMessageDefaultBinding((RelativeLayout) rootView, msgContent, newsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
