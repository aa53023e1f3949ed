/*
 * Holds typed references to a RelativeLayout root and six of its children: one WebImageProxyView,
 * three TextViews and two CircleWebImageProxyViews. inflate creates the tree from the layout
 * resource without letting the inflater attach it, optionally adds it to the parent, and passes
 * the root to bind. bind casts the root, resolves the children in field order and builds the
 * binding only if all six are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemDaodaoTopGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns both from the one cast root, so getRoot and this field
     * are interchangeable.
     */
    @NonNull
    public final RelativeLayout daodaoBestGiftLayout;

    @NonNull
    public final WebImageProxyView daodaoBestGiftNotifyFlower;

    @NonNull
    public final TextView daodaoBestGiftNotifySend;

    @NonNull
    public final TextView daodaoBestGiftNotifySender;

    @NonNull
    public final TextView daodaoBestGiftNotifySuffix;

    @NonNull
    public final CircleWebImageProxyView daodaoBestGiftReceiverAvatar;

    /**
     * Both avatar fields share a type and differ only by id, so swapping the two ids in the layout
     * would compile and bind without error.
     */
    @NonNull
    public final CircleWebImageProxyView daodaoBestGiftSenderAvatar;

    private ItemDaodaoTopGiftBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout daodaoBestGiftLayout,
            @NonNull WebImageProxyView daodaoBestGiftNotifyFlower, @NonNull TextView daodaoBestGiftNotifySend,
            @NonNull TextView daodaoBestGiftNotifySender, @NonNull TextView daodaoBestGiftNotifySuffix,
            @NonNull CircleWebImageProxyView daodaoBestGiftReceiverAvatar,
            @NonNull CircleWebImageProxyView daodaoBestGiftSenderAvatar) {
        this.rootView = rootView;
        this.daodaoBestGiftLayout = daodaoBestGiftLayout;
        this.daodaoBestGiftNotifyFlower = daodaoBestGiftNotifyFlower;
        this.daodaoBestGiftNotifySend = daodaoBestGiftNotifySend;
        this.daodaoBestGiftNotifySender = daodaoBestGiftNotifySender;
        this.daodaoBestGiftNotifySuffix = daodaoBestGiftNotifySuffix;
        this.daodaoBestGiftReceiverAvatar = daodaoBestGiftReceiverAvatar;
        this.daodaoBestGiftSenderAvatar = daodaoBestGiftSenderAvatar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDaodaoTopGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when true, addView is called on it
     * after inflation. Either way, bind receives the inflated root, not the parent.
     */
    @NonNull
    public static ItemDaodaoTopGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_daodao_top_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDaodaoTopGiftBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Cast before any lookup, so a non-RelativeLayout root fails with ClassCastException
            // before any id is checked or reported.
            RelativeLayout daodaoBestGiftLayout = (RelativeLayout) rootView;

            // Each id is stored before its lookup, so the value left in id at a break is exactly
            // the one that came back null. For example, it holds R.id.daodao_best_gift_notify_send
            // if the flower view was found but that TextView was not.
            id = R.id.daodao_best_gift_notify_flower;
            WebImageProxyView daodaoBestGiftNotifyFlower = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftNotifyFlower == null) {
                break missingId;
            }

            id = R.id.daodao_best_gift_notify_send;
            TextView daodaoBestGiftNotifySend = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftNotifySend == null) {
                break missingId;
            }

            id = R.id.daodao_best_gift_notify_sender;
            TextView daodaoBestGiftNotifySender = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftNotifySender == null) {
                break missingId;
            }

            id = R.id.daodao_best_gift_notify_suffix;
            TextView daodaoBestGiftNotifySuffix = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftNotifySuffix == null) {
                break missingId;
            }

            id = R.id.daodao_best_gift_receiver_avatar;
            CircleWebImageProxyView daodaoBestGiftReceiverAvatar = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftReceiverAvatar == null) {
                break missingId;
            }

            id = R.id.daodao_best_gift_sender_avatar;
            CircleWebImageProxyView daodaoBestGiftSenderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (daodaoBestGiftSenderAvatar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded, so every constructor argument is
            // non-null.
            return new ItemDaodaoTopGiftBinding((RelativeLayout) rootView, daodaoBestGiftLayout,
                    daodaoBestGiftNotifyFlower, daodaoBestGiftNotifySend, daodaoBestGiftNotifySender,
                    daodaoBestGiftNotifySuffix, daodaoBestGiftReceiverAvatar, daodaoBestGiftSenderAvatar);
        }
        // Runs only after a break out of the labeled block; getResourceName gives the
        // package:type/name form of the failing id for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
