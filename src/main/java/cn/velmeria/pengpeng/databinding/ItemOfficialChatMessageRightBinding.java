/*
 * Binds a right-aligned message row whose root is a RelativeLayout and which holds nine child
 * views: an animated bubble, the avatar, a content layout, a message bubble, a share-link view, a
 * container, an icon image, and text labels for date and state. inflate builds the row and passes
 * it to bind, while bind can also wrap a root created elsewhere. bind looks up the children one by
 * one, keeping the current id in a local so that a failed lookup can name it, and only then
 * constructs the binding. Unlike the left-side row bindings, the root field and getRoot use
 * RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.widget.MessageRightLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public final class ItemOfficialChatMessageRightBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AnimationBubbleLayout animBubble;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MessageRightLayout layoutBubble;

  @NonNull
  public final MessageShareLinkView layoutShare;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textState;

  private ItemOfficialChatMessageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull AnimationBubbleLayout animBubble, @NonNull CircleWebImageProxyView avatar,
      @NonNull LinearLayout contentLayout, @NonNull MessageRightLayout layoutBubble,
      @NonNull MessageShareLinkView layoutShare, @NonNull ConstraintLayout messageLayoutContainer,
      @NonNull WebImageProxyView nobleIcon, @NonNull TextView textDate,
      @NonNull TextView textState) {
    this.rootView = rootView;
    this.animBubble = animBubble;
    this.avatar = avatar;
    this.contentLayout = contentLayout;
    this.layoutBubble = layoutBubble;
    this.layoutShare = layoutShare;
    this.messageLayoutContainer = messageLayoutContainer;
    this.nobleIcon = nobleIcon;
    this.textDate = textDate;
    this.textState = textState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfficialChatMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflate from attaching; parent still supplies layout params, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_official_chat_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChatMessageRightBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.anim_bubble;
      AnimationBubbleLayout animBubble = ViewBindings.findChildViewById(rootView, id);
      if (animBubble == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      MessageRightLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
      if (layoutBubble == null) {
        break missingId;
      }

      id = R.id.layout_share;
      MessageShareLinkView layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.message_layout_container;
      ConstraintLayout messageLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutContainer == null) {
        break missingId;
      }

      // This resource id is spelled nobleIcon rather than in snake case, so renaming it in the
      // layout also requires changing this reference and the field.
      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_state;
      TextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the root cast happens last, so a wrong root
      // type is only detected after every lookup has run.
      return new ItemOfficialChatMessageRightBinding((RelativeLayout) rootView, animBubble, avatar,
          contentLayout, layoutBubble, layoutShare, messageLayoutContainer, nobleIcon, textDate,
          textState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If content_layout is missing, the checks stop at the third step and the message names
    // content_layout, whether or not later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
