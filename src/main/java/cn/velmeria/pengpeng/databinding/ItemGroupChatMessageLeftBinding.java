/*
 * Declares the views and the bound Message for the item_group_chat_message_left layout as a
 * data-binding class; setMessage is left abstract for a concrete subclass. The static inflate and
 * bind helpers create an instance or attach one to an existing view built from that layout. Each
 * overload without a component argument supplies DataBindingUtil's default component and forwards
 * to a deprecated overload. That overload calls ViewDataBinding's inflateInternal or bind with
 * this layout's id and casts the result to this class.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import message.widget.MessageLeftLayout;
import message.widget.MessageShareLinkView;
import message.widget.bubble.AnimationBubbleLayout;

public abstract class ItemGroupChatMessageLeftBinding extends ViewDataBinding {
  @NonNull
  public final CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftCharm;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftDate;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftName;

  @NonNull
  public final TextView itemChatRoomGroupChatLeftNameType;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftOnline;

  @NonNull
  public final ImageView itemChatRoomGroupChatLeftWealth;

  @NonNull
  public final AnimationBubbleLayout leftAnimBubble;

  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  @NonNull
  public final ConstraintLayout leftMessageLayoutContainer;

  @NonNull
  public final MessageShareLinkView leftMessageShare;

  @NonNull
  public final ImageView leftNewIcon;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @Bindable
  protected Message mMessage;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding, then stores the
   * view references exactly as given. Unlike the lookup-based bind in the other binding class, it
   * does no null checks.
   */
  protected ItemGroupChatMessageLeftBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleWebImageProxyView itemChatRoomGroupChatLeftAvatar,
      ImageView itemChatRoomGroupChatLeftCharm, TextView itemChatRoomGroupChatLeftDate,
      TextView itemChatRoomGroupChatLeftName, TextView itemChatRoomGroupChatLeftNameType,
      ImageView itemChatRoomGroupChatLeftOnline, ImageView itemChatRoomGroupChatLeftWealth,
      AnimationBubbleLayout leftAnimBubble, MessageLeftLayout leftMessageLayout,
      ConstraintLayout leftMessageLayoutContainer, MessageShareLinkView leftMessageShare,
      ImageView leftNewIcon, WebImageProxyView nobleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChatRoomGroupChatLeftAvatar = itemChatRoomGroupChatLeftAvatar;
    this.itemChatRoomGroupChatLeftCharm = itemChatRoomGroupChatLeftCharm;
    this.itemChatRoomGroupChatLeftDate = itemChatRoomGroupChatLeftDate;
    this.itemChatRoomGroupChatLeftName = itemChatRoomGroupChatLeftName;
    this.itemChatRoomGroupChatLeftNameType = itemChatRoomGroupChatLeftNameType;
    this.itemChatRoomGroupChatLeftOnline = itemChatRoomGroupChatLeftOnline;
    this.itemChatRoomGroupChatLeftWealth = itemChatRoomGroupChatLeftWealth;
    this.leftAnimBubble = leftAnimBubble;
    this.leftMessageLayout = leftMessageLayout;
    this.leftMessageLayoutContainer = leftMessageLayoutContainer;
    this.leftMessageShare = leftMessageShare;
    this.leftNewIcon = leftNewIcon;
    this.nobleIcon = nobleIcon;
  }

  /**
   * Abstract, so what setting a message updates is up to the subclass; the annotation allows null.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ItemGroupChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static ItemGroupChatMessageLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupChatMessageLeftBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind produces the binding for this layout id. The cast assumes that binding
    // is an instance of this class and throws a ClassCastException if it is not.
    return (ItemGroupChatMessageLeftBinding)bind(component, view, R.layout.item_group_chat_message_left);
  }

  @Deprecated
  @NonNull
  public static ItemGroupChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged, so whether the new tree is attached follows
    // LayoutInflater's rules for those two arguments.
    return (ItemGroupChatMessageLeftBinding)inflateInternal(inflater, R.layout.item_group_chat_message_left, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGroupChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, matching the one-argument inflate above, which calls this
    // with the default component.
    return (ItemGroupChatMessageLeftBinding)inflateInternal(inflater, R.layout.item_group_chat_message_left, null, false, component);
  }
}
