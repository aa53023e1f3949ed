/*
 * Declares the fields and factory methods of a data binding for the right-side group chat message
 * layout, and leaves setMessage to a subclass. The constructor only stores the eleven views it
 * receives and passes the binding component, root and observable field count on to
 * ViewDataBinding. The inflate and bind overloads without a component fetch DataBindingUtil's
 * default component and call the deprecated overloads that take one. Those overloads inflate
 * item_group_chat_message_right through ViewDataBinding or bind an existing view of it. The bound
 * Message is kept in mMessage and read back through getMessage.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public abstract class ItemGroupChatMessageRightBinding extends ViewDataBinding {

    @NonNull
    public final CircleWebImageProxyView itemChatRoomGroupChatRightAvatar;
    @NonNull
    public final TextView itemChatRoomGroupChatRightDate;
    @NonNull
    public final WebImageProxyView nobleIcon;
    @NonNull
    public final AnimationBubbleLayout rightAnimBubble;
    @NonNull
    public final RelativeLayout rightIconAvatar;
    @NonNull
    public final MessageRightLayout rightMessageLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightMessageLayoutContainer;
    @NonNull
    public final MessageShareLinkView rightMessageShare;
    @NonNull
    public final ProgressBar rightTextProgress;
    @NonNull
    public final ImageView rightTextReadState;
    @NonNull
    public final ImageView rightTextState;
    /**
     * Protected so the subclass that implements setMessage can store the value. getMessage returns
     * whatever was stored last, or null before any set.
     */
    @Bindable
    protected Message mMessage;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
     */
    protected ItemGroupChatMessageRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               CircleWebImageProxyView itemChatRoomGroupChatRightAvatar, TextView itemChatRoomGroupChatRightDate,
                                               WebImageProxyView nobleIcon, AnimationBubbleLayout rightAnimBubble, RelativeLayout rightIconAvatar,
                                               MessageRightLayout rightMessageLayout, androidx.constraintlayout.widget.ConstraintLayout rightMessageLayoutContainer,
                                               MessageShareLinkView rightMessageShare, ProgressBar rightTextProgress, ImageView rightTextReadState,
                                               ImageView rightTextState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemChatRoomGroupChatRightAvatar = itemChatRoomGroupChatRightAvatar;
        this.itemChatRoomGroupChatRightDate = itemChatRoomGroupChatRightDate;
        this.nobleIcon = nobleIcon;
        this.rightAnimBubble = rightAnimBubble;
        this.rightIconAvatar = rightIconAvatar;
        this.rightMessageLayout = rightMessageLayout;
        this.rightMessageLayoutContainer = rightMessageLayoutContainer;
        this.rightMessageShare = rightMessageShare;
        this.rightTextProgress = rightTextProgress;
        this.rightTextReadState = rightTextReadState;
        this.rightTextState = rightTextState;
    }

    /**
     * Each implementation decides how storing the message leads to view updates.
     */
    public abstract void setMessage(@Nullable Message message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }

    @NonNull
    public static ItemGroupChatMessageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupChatMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached and gets no container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ItemGroupChatMessageRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGroupChatMessageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root, so root must then be
        // non-null.
        return ViewDataBinding.<ItemGroupChatMessageRightBinding>inflateInternal(inflater, R.layout.item_group_chat_message_right, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemGroupChatMessageRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGroupChatMessageRightBinding>inflateInternal(inflater, R.layout.item_group_chat_message_right, null, false, component);
    }
    @Deprecated
    public static ItemGroupChatMessageRightBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from item_group_chat_message_right; that layout id is
        // passed so bind can select the matching binding.
        return (ItemGroupChatMessageRightBinding)bind(component, view, R.layout.item_group_chat_message_right);
    }
}
