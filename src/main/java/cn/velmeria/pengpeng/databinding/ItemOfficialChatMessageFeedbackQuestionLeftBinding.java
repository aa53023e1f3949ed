/*
 * Keeps references to the views of a left-aligned feedback question message row: the avatar,
 * message container, question layout and date text. A caller gets an instance from inflate, which
 * creates the layout from its resource and then delegates to bind, or calls bind directly on an
 * existing root. The constructor is private, so bind is the single place where the references are
 * checked and assigned.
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

import message.widget.MessageFeedbackQuestionLeftLayout;

public final class ItemOfficialChatMessageFeedbackQuestionLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final MessageFeedbackQuestionLeftLayout messageQuestionLayout;

  @NonNull
  public final TextView textDate;

  private ItemOfficialChatMessageFeedbackQuestionLeftBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull ConstraintLayout messageLayoutContainer,
      @NonNull MessageFeedbackQuestionLeftLayout messageQuestionLayout,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.messageLayoutContainer = messageLayoutContainer;
    this.messageQuestionLayout = messageQuestionLayout;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackQuestionLeftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root has no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackQuestionLeftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_official_chat_message_feedback_question_left, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChatMessageFeedbackQuestionLeftBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.message_layout_container;
      ConstraintLayout messageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainer == null) {
        break missingId;
      }

      id = R.id.message_question_layout;
      // findChildViewById is generic, so if the view under this id has a different class, the
      // assignment fails with a ClassCastException rather than yielding null.
      MessageFeedbackQuestionLeftLayout messageQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageQuestionLayout == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Reaching this return means all four lookups succeeded, so every field gets a non-null
      // view, matching the @NonNull annotations.
      return new ItemOfficialChatMessageFeedbackQuestionLeftBinding((LinearLayout) rootView, avatar,
          messageLayoutContainer, messageQuestionLayout, textDate);
    }
    // getResourceName turns the integer id into its package:type/name form, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
