/*
 * Caches the child views of a left-aligned feedback message row, so callers reach the avatar,
 * feedback layout, message container and date text without repeated lookups. inflate builds the
 * layout and passes its root to bind, and bind can also wrap a view inflated elsewhere. bind
 * resolves every child by id and builds the object only when all four are found; otherwise it
 * throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import message.widget.MessageFeedbackLeftLayout;

public final class ItemOfficialChatMessageFeedbackLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final MessageFeedbackLeftLayout feedbackLayout;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final TextView textDate;

  private ItemOfficialChatMessageFeedbackLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull MessageFeedbackLeftLayout feedbackLayout,
      @NonNull ConstraintLayout messageLayoutContainer, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.feedbackLayout = feedbackLayout;
    this.messageLayoutContainer = messageLayoutContainer;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's layout
    // attributes, but false keeps the root detached, so attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_official_chat_message_feedback_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackLeftBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each step sets id before its search, so a break leaves the block with the id to report, and
    // the return inside is the only path that skips the throw.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.feedback_layout;
      MessageFeedbackLeftLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.message_layout_container;
      ConstraintLayout messageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all four lookups succeed, so a root of another
      // type fails here with a ClassCastException.
      return new ItemOfficialChatMessageFeedbackLeftBinding((LinearLayout) rootView, avatar,
          feedbackLayout, messageLayoutContainer, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in a fixed order, so if avatar and text_date are both missing, only the avatar
    // id is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
