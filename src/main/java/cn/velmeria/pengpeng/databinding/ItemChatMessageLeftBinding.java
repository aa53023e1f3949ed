/*
 * Declares the data-binding class for the left-side chat message row: twelve child views as final
 * fields plus a bindable Message that drives what the row shows. The shown subclass implements
 * setMessage, which stores the value in mMessage and schedules a rebind; getMessage just reads it
 * back. Every static inflate and bind method routes to the data-binding library with this row's
 * layout id. Each one uses either the default component or one passed by the caller, and the
 * library returns the concrete binding that fills these fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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

public abstract class ItemChatMessageLeftBinding extends ViewDataBinding {
  @NonNull
  public final AnimationBubbleLayout leftAnimBubble;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  @NonNull
  public final ConstraintLayout leftMessageLayoutContainer;

  @NonNull
  public final MessageShareLinkView leftMessageShare;

  @NonNull
  public final ImageView leftNewIcon;

  @NonNull
  public final TextView leftTextDate;

  @NonNull
  public final LinearLayout llChatMessageParent;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final Space nobleIconSpace;

  @NonNull
  public final Space saSpace;

  @Bindable
  protected Message mMessage;

  /**
   * _localFieldCount is the number of observable slots the subclass may register for change
   * tracking. The views arrive already found, so this constructor only stores them.
   */
  protected ItemChatMessageLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimationBubbleLayout leftAnimBubble, CircleWebImageProxyView leftIconAvatar,
      ImageView leftLayoutSuperAccountIcon, MessageLeftLayout leftMessageLayout,
      ConstraintLayout leftMessageLayoutContainer, MessageShareLinkView leftMessageShare,
      ImageView leftNewIcon, TextView leftTextDate, LinearLayout llChatMessageParent,
      WebImageProxyView nobleIcon, Space nobleIconSpace, Space saSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftAnimBubble = leftAnimBubble;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftMessageLayout = leftMessageLayout;
    this.leftMessageLayoutContainer = leftMessageLayoutContainer;
    this.leftMessageShare = leftMessageShare;
    this.leftNewIcon = leftNewIcon;
    this.leftTextDate = leftTextDate;
    this.llChatMessageParent = llChatMessageParent;
    this.nobleIcon = nobleIcon;
    this.nobleIconSpace = nobleIconSpace;
    this.saSpace = saSpace;
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the views change
   * on the next binding pass rather than inside this call.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  /**
   * Uses the application-wide default binding component held by DataBindingUtil, which may be
   * null.
   */
  @NonNull
  public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view tree of this layout with the default component.
   */
  public static ItemChatMessageLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding object registered for it.
    return ViewDataBinding.<ItemChatMessageLeftBinding>inflateInternal(inflater, R.layout.item_chat_message_left, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemChatMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChatMessageLeftBinding>inflateInternal(inflater, R.layout.item_chat_message_left, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from this layout, keyed by the layout id, and
   * casts it to this type.
   */
  @Deprecated
  public static ItemChatMessageLeftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemChatMessageLeftBinding)bind(component, view, R.layout.item_chat_message_left);
  }
}
