/*
 * Gives typed access to the views of the message_interaction_notify_item layout: an avatar, a red
 * dot, user name and date texts, and two RelativeLayout containers under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind resolves the six children by their
 * snake_case resource ids into camelCase fields and then builds the binding. The first id without
 * a matching view aborts binding with an exception naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class MessageInteractionNotifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is bound from the resource id in_layout. Each field name here is the camelCase form
   * of its snake_case id.
   */
  @NonNull
  public final RelativeLayout inLayout;

  @NonNull
  public final CircleWebImageProxyView interactionNotifyAvatar;

  /**
   * This is typed only as View, so a caller can use general view operations on it but nothing
   * specific to a subclass.
   */
  @NonNull
  public final View interactionNotifyRedDot;

  @NonNull
  public final RelativeLayout interactionNotifyUserInfoLayout;

  @NonNull
  public final TextView interactionNotifyUserName;

  @NonNull
  public final TextView messageInteractionNotifyDate;

  /**
   * Only bind calls this constructor, after all six lookups succeed, so every field is non-null.
   */
  private MessageInteractionNotifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout inLayout, @NonNull CircleWebImageProxyView interactionNotifyAvatar,
      @NonNull View interactionNotifyRedDot,
      @NonNull RelativeLayout interactionNotifyUserInfoLayout,
      @NonNull TextView interactionNotifyUserName, @NonNull TextView messageInteractionNotifyDate) {
    this.rootView = rootView;
    this.inLayout = inLayout;
    this.interactionNotifyAvatar = interactionNotifyAvatar;
    this.interactionNotifyRedDot = interactionNotifyRedDot;
    this.interactionNotifyUserInfoLayout = interactionNotifyUserInfoLayout;
    this.interactionNotifyUserName = interactionNotifyUserName;
    this.messageInteractionNotifyDate = messageInteractionNotifyDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageInteractionNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and is not attached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageInteractionNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that the addView below is the only attach. A null
    // parent combined with attachToParent true makes that addView fail.
    View root = inflater.inflate(R.layout.message_interaction_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageInteractionNotifyItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The lookups follow the order of the fields. Each one sets id first, so a break leaves the id
    // of the view that was not found. For example, if only message_interaction_notify_date is
    // absent, every earlier lookup passes and id holds R.id.message_interaction_notify_date.
    missingId: {
      id = R.id.in_layout;
      RelativeLayout inLayout = ViewBindings.findChildViewById(rootView, id);
      if (inLayout == null) {
        break missingId;
      }

      id = R.id.interaction_notify_avatar;
      CircleWebImageProxyView interactionNotifyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (interactionNotifyAvatar == null) {
        break missingId;
      }

      id = R.id.interaction_notify_red_dot;
      View interactionNotifyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (interactionNotifyRedDot == null) {
        break missingId;
      }

      id = R.id.interaction_notify_user_info_layout;
      RelativeLayout interactionNotifyUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (interactionNotifyUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.interaction_notify_user_name;
      TextView interactionNotifyUserName = ViewBindings.findChildViewById(rootView, id);
      if (interactionNotifyUserName == null) {
        break missingId;
      }

      id = R.id.message_interaction_notify_date;
      TextView messageInteractionNotifyDate = ViewBindings.findChildViewById(rootView, id);
      if (messageInteractionNotifyDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new MessageInteractionNotifyItemBinding((ConstraintLayout) rootView, inLayout,
          interactionNotifyAvatar, interactionNotifyRedDot, interactionNotifyUserInfoLayout,
          interactionNotifyUserName, messageInteractionNotifyDate);
    }
    // This is reached only through a break. The numeric id is turned into its resource name, so
    // the exception message shows which layout view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
