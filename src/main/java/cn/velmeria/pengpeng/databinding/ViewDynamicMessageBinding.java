/*
 * Binds the view_dynamic_message layout, whose RelativeLayout root hosts four custom message
 * views: a default one, a special one, an enter one and an SE one. inflate builds the layout and
 * hands its root to bind, which looks the four children up in a fixed order and stops at the first
 * one missing. The root is exposed twice, through getRoot and through the public root field, and
 * both refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.DynamicMessageDefView;
import chatroom.core.widget.DynamicMessageEnterView;
import chatroom.core.widget.DynamicMessageSEView;
import chatroom.core.widget.DynamicSpecialMessageView;

import cn.velmeria.pengpeng.R;

public final class ViewDynamicMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DynamicMessageDefView defMessageView;

  @NonNull
  public final DynamicSpecialMessageView dynamicSpecialView;

  @NonNull
  public final DynamicMessageEnterView enterMessageView;

  /**
   * Same object as rootView; bind fills it with a cast of rootView rather than a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final DynamicMessageSEView seMessageView;

  private ViewDynamicMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicMessageDefView defMessageView,
      @NonNull DynamicSpecialMessageView dynamicSpecialView,
      @NonNull DynamicMessageEnterView enterMessageView, @NonNull RelativeLayout root,
      @NonNull DynamicMessageSEView seMessageView) {
    this.rootView = rootView;
    this.defMessageView = defMessageView;
    this.dynamicSpecialView = dynamicSpecialView;
    this.enterMessageView = enterMessageView;
    this.root = root;
    this.seMessageView = seMessageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDynamicMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDynamicMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in the addView below, so the
    // binding's root is always the inflated view and never parent.
    View root = inflater.inflate(R.layout.view_dynamic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDynamicMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The order of the checks decides the message: defMessageView, dynamicSpecialView,
    // enterMessageView, then seMessageView. If enterMessageView and seMessageView are both absent,
    // only enterMessageView's id is reported.
    missingId: {
      id = R.id.defMessageView;
      DynamicMessageDefView defMessageView = ViewBindings.findChildViewById(rootView, id);
      if (defMessageView == null) {
        break missingId;
      }

      id = R.id.dynamicSpecialView;
      DynamicSpecialMessageView dynamicSpecialView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSpecialView == null) {
        break missingId;
      }

      id = R.id.enterMessageView;
      DynamicMessageEnterView enterMessageView = ViewBindings.findChildViewById(rootView, id);
      if (enterMessageView == null) {
        break missingId;
      }

      // No id is assigned for this cast, so a root of the wrong type surfaces as a
      // ClassCastException, not as a missing-view message.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.seMessageView;
      DynamicMessageSEView seMessageView = ViewBindings.findChildViewById(rootView, id);
      if (seMessageView == null) {
        break missingId;
      }

      return new ViewDynamicMessageBinding((RelativeLayout) rootView, defMessageView,
          dynamicSpecialView, enterMessageView, root, seMessageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
