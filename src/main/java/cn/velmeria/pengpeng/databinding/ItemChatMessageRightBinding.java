/*
 * Declares the data-binding holder for the sent-message chat row: twelve view references plus a
 * bindable Message. Unlike the view-binding rows, every inflate and bind path goes through
 * ViewDataBinding with the item_chat_message_right layout id, and the library returns the concrete
 * subclass. setMessage is abstract, so how the message is stored and applied is left to that
 * subclass. Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import message.model.Message;
import message.widget.MessageRightLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public abstract class ItemChatMessageRightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llChatMessageParent;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final AnimationBubbleLayout rightAnimBubble;

  @NonNull
  public final CircleWebImageProxyView rightIconAvatar;

  @NonNull
  public final ImageView rightIconSuperAccount;

  @NonNull
  public final MessageRightLayout rightMessageLayout;

  @NonNull
  public final ConstraintLayout rightMessageLayoutContainer;

  @NonNull
  public final MessageShareLinkView rightMessageShare;

  @NonNull
  public final TextView rightTextDate;

  @NonNull
  public final ProgressBar rightTextProgress;

  @NonNull
  public final ImageView rightTextReadState;

  @NonNull
  public final ImageView rightTextState;

  /**
   * Nothing in this class assigns it, so it is null until a subclass stores a value. getMessage
   * may therefore return null.
   */
  @Bindable
  protected Message mMessage;

  protected ItemChatMessageRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llChatMessageParent, WebImageProxyView nobleIcon,
      AnimationBubbleLayout rightAnimBubble, CircleWebImageProxyView rightIconAvatar,
      ImageView rightIconSuperAccount, MessageRightLayout rightMessageLayout,
      ConstraintLayout rightMessageLayoutContainer, MessageShareLinkView rightMessageShare,
      TextView rightTextDate, ProgressBar rightTextProgress, ImageView rightTextReadState,
      ImageView rightTextState) {
    // The component, root and local field count go unchanged to ViewDataBinding before the view
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.llChatMessageParent = llChatMessageParent;
    this.nobleIcon = nobleIcon;
    this.rightAnimBubble = rightAnimBubble;
    this.rightIconAvatar = rightIconAvatar;
    this.rightIconSuperAccount = rightIconSuperAccount;
    this.rightMessageLayout = rightMessageLayout;
    this.rightMessageLayoutContainer = rightMessageLayoutContainer;
    this.rightMessageShare = rightMessageShare;
    this.rightTextDate = rightTextDate;
    this.rightTextProgress = rightTextProgress;
    this.rightTextReadState = rightTextReadState;
    this.rightTextState = rightTextState;
  }

  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated overload that does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding typed to this class. With
    // attachToRoot true, the row is added to root.
    return ViewDataBinding.<ItemChatMessageRightBinding>inflateInternal(inflater, R.layout.item_chat_message_right, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same route as the three-argument overload but with no parent, via the component-taking
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChatMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached row whose root layout_ attributes are not resolved.
    return ViewDataBinding.<ItemChatMessageRightBinding>inflateInternal(inflater, R.layout.item_chat_message_right, null, false, component);
  }

  public static ItemChatMessageRightBinding bind(@NonNull View view) {
    // Uses the default component, as the non-deprecated inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatMessageRightBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on the given view. The cast
    // assumes that view was inflated from item_chat_message_right.
    return (ItemChatMessageRightBinding)bind(component, view, R.layout.item_chat_message_right);
  }
}
