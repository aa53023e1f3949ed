/*
 * Binds the views of a left-aligned message row that holds an animated bubble, a message bubble, a
 * share-link view, the avatar, a container and a date label. inflate creates the row from its
 * layout resource and hands the root to bind, and bind locates all six children by id and wraps
 * them together with the root. A missing child ends binding with an exception that names its
 * resource, so callers never receive a partly filled object. Fields are public and final, so
 * holders can read them but not replace them.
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

import message.widget.MessageLeftLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public final class ItemOfficialChatMessageLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimationBubbleLayout animBubble;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final MessageLeftLayout layoutBubble;

  @NonNull
  public final MessageShareLinkView layoutShare;

  @NonNull
  public final ConstraintLayout messageLayoutContainer;

  @NonNull
  public final TextView textDate;

  private ItemOfficialChatMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull AnimationBubbleLayout animBubble, @NonNull CircleWebImageProxyView avatar,
      @NonNull MessageLeftLayout layoutBubble, @NonNull MessageShareLinkView layoutShare,
      @NonNull ConstraintLayout messageLayoutContainer, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.animBubble = animBubble;
    this.avatar = avatar;
    this.layoutBubble = layoutBubble;
    this.layoutShare = layoutShare;
    this.messageLayoutContainer = messageLayoutContainer;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, typed as LinearLayout after the cast in bind.
    return rootView;
  }

  @NonNull
  public static ItemOfficialChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfficialChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root keep layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.item_official_chat_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfficialChatMessageLeftBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below without nesting
    // six if statements.
    missingId: {
      id = R.id.anim_bubble;
      // anim_bubble is searched first, so it is reported ahead of any other missing child.
      AnimationBubbleLayout animBubble = ViewBindings.findChildViewById(rootView, id);
      if (animBubble == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layout_bubble;
      MessageLeftLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; with any other root it
      // throws ClassCastException even though all children were found.
      return new ItemOfficialChatMessageLeftBinding((LinearLayout) rootView, animBubble, avatar,
          layoutBubble, layoutShare, messageLayoutContainer, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
