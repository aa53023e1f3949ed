/*
 * Wraps the scrawl tool bar layout with typed references to its six image views, its hint bubble
 * and its content row, so callers need no lookups by id. inflate adds the layout's views straight
 * into a given parent and then hands that parent to bind, so the parent itself becomes the root
 * this binding reports. bind resolves each child in a fixed order and either builds the binding
 * with all eight views or throws, naming the first id it could not find. Every field is final, so
 * a binding never changes once built.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.HintBubbleView;

import cn.velmeria.pengpeng.R;

/**
 * The type View room scrawl tool bar binding.
 */
public final class ViewRoomScrawlToolBarBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a layout class because inflate passes in the caller's
     * parent, whose class this code does not fix.
     */
    @NonNull
    private final View rootView;

    /**
     * The Chat room icon scrawl cancel.
     */
    @NonNull
    public final ImageView chatRoomIconScrawlCancel;
    /**
     * The Chat room icon scrawling.
     */
    @NonNull
    public final ImageView chatRoomIconScrawling;
    /**
     * The Chat room icon video close.
     */
    @NonNull
    public final ImageView chatRoomIconVideoClose;
    /**
     * The Chat room icon video paster.
     */
    @NonNull
    public final ImageView chatRoomIconVideoPaster;
    /**
     * The Chat room icon video paster tips.
     */
    @NonNull
    public final HintBubbleView chatRoomIconVideoPasterTips;
    /**
     * The Chat room icon video reverse.
     */
    @NonNull
    public final ImageView chatRoomIconVideoReverse;
    /**
     * The Chat room icon voice.
     */
    @NonNull
    public final ImageView chatRoomIconVoice;
    /**
     * The Content layout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private ViewRoomScrawlToolBarBinding(@NonNull View rootView, @NonNull ImageView chatRoomIconScrawlCancel,
                                         @NonNull ImageView chatRoomIconScrawling, @NonNull ImageView chatRoomIconVideoClose,
                                         @NonNull ImageView chatRoomIconVideoPaster, @NonNull HintBubbleView chatRoomIconVideoPasterTips,
                                         @NonNull ImageView chatRoomIconVideoReverse, @NonNull ImageView chatRoomIconVoice,
                                         @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.chatRoomIconScrawlCancel = chatRoomIconScrawlCancel;
        this.chatRoomIconScrawling = chatRoomIconScrawling;
        this.chatRoomIconVideoClose = chatRoomIconVideoClose;
        this.chatRoomIconVideoPaster = chatRoomIconVideoPaster;
        this.chatRoomIconVideoPasterTips = chatRoomIconVideoPasterTips;
        this.chatRoomIconVideoReverse = chatRoomIconVideoReverse;
        this.chatRoomIconVoice = chatRoomIconVoice;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflate view room scrawl tool bar binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @return the view room scrawl tool bar binding
     */
    @NonNull
    public static ViewRoomScrawlToolBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with an explicit exception; this form has no way to inflate without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, and its return value is
        // dropped, so the views are reached afterwards by searching parent.
        inflater.inflate(R.layout.view_room_scrawl_tool_bar, parent);
        // Binding parent rather than a separately inflated root means getRoot returns the caller's
        // own container.
        return bind(parent);
    }

    /**
     * Bind view room scrawl tool bar binding.
     *
     * @param rootView the root view
     * @return the view room scrawl tool bar binding
     */
    @NonNull
    public static ViewRoomScrawlToolBarBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after an early exit it names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path below, and
        // reaching the return inside means all eight views were found. Lookups run in declaration
        // order, so if several are absent only the first is reported: with both the cancel and
        // voice icons missing, the message names chat_room_icon_scrawl_cancel.
        missingId:
        {
            id = R.id.chat_room_icon_scrawl_cancel;
            ImageView chatRoomIconScrawlCancel = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconScrawlCancel == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_scrawling;
            ImageView chatRoomIconScrawling = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconScrawling == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_video_close;
            ImageView chatRoomIconVideoClose = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconVideoClose == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_video_paster;
            ImageView chatRoomIconVideoPaster = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconVideoPaster == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_video_paster_tips;
            HintBubbleView chatRoomIconVideoPasterTips = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconVideoPasterTips == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_video_reverse;
            ImageView chatRoomIconVideoReverse = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconVideoReverse == null) {
                break missingId;
            }

            id = R.id.chat_room_icon_voice;
            ImageView chatRoomIconVoice = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomIconVoice == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new ViewRoomScrawlToolBarBinding(rootView, chatRoomIconScrawlCancel, chatRoomIconScrawling,
                    chatRoomIconVideoClose, chatRoomIconVideoPaster, chatRoomIconVideoPasterTips, chatRoomIconVideoReverse,
                    chatRoomIconVoice, contentLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
