/*
 * Holds typed references to the views of the ui_intimate_invited layout, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout detached and hand the root
 * to bind. bind looks up each required child by id in a fixed order and builds the instance only
 * when all of them are found. The preView child is wrapped in its own
 * LayoutItemIntimateFriendOtherBinding, so the children of that included layout are reached
 * through it. Every reference is final and set once, in the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiIntimateInvitedBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clWhiteRoot;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final RecyclerView giftRecyclerView;

    @NonNull
    public final TextView invitedIv;

    @NonNull
    public final TextView preGiftTipsTv;

    /**
     * A nested binding rather than a raw view; the included layout's own children are read through
     * its fields.
     */
    @NonNull
    public final LayoutItemIntimateFriendOtherBinding preView;

    @NonNull
    public final TextView preViewTipsTv;

    @NonNull
    public final TextView preViewTv;

    @NonNull
    public final TextView promptTv;

    @NonNull
    public final RecyclerView relationshipRecyclerView;

    @NonNull
    public final View test;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling here.
     */
    private UiIntimateInvitedBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clWhiteRoot, @NonNull ImageView closeIv,
            @NonNull RecyclerView giftRecyclerView, @NonNull TextView invitedIv,
            @NonNull TextView preGiftTipsTv, @NonNull LayoutItemIntimateFriendOtherBinding preView,
            @NonNull TextView preViewTipsTv, @NonNull TextView preViewTv,
            @NonNull TextView promptTv, @NonNull RecyclerView relationshipRecyclerView,
            @NonNull View test, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.clWhiteRoot = clWhiteRoot;
        this.closeIv = closeIv;
        this.giftRecyclerView = giftRecyclerView;
        this.invitedIv = invitedIv;
        this.preGiftTipsTv = preGiftTipsTv;
        this.preView = preView;
        this.preViewTipsTv = preViewTipsTv;
        this.preViewTv = preViewTv;
        this.promptTv = promptTv;
        this.relationshipRecyclerView = relationshipRecyclerView;
        this.test = test;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiIntimateInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not resolved against
        // any container until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiIntimateInvitedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. The parent, if given, only supplies layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.ui_intimate_invited, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids. Each lookup searches inside rootView,
     * so rootView's own id is never matched.
     */
    @NonNull
    public static UiIntimateInvitedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cl_white_root;
            // A view that has this id but a different type fails with a ClassCastException at this
            // assignment instead of reaching the missing-id path.
            ConstraintLayout clWhiteRoot = ViewBindings.findChildViewById(rootView, id);
            if (clWhiteRoot == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.giftRecyclerView;
            RecyclerView giftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (giftRecyclerView == null) {
                break missingId;
            }

            id = R.id.invited_iv;
            TextView invitedIv = ViewBindings.findChildViewById(rootView, id);
            if (invitedIv == null) {
                break missingId;
            }

            id = R.id.pre_gift_tips_tv;
            TextView preGiftTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (preGiftTipsTv == null) {
                break missingId;
            }

            id = R.id.pre_view;
            View preView = ViewBindings.findChildViewById(rootView, id);
            if (preView == null) {
                break missingId;
            }
            // Binding the nested layout runs that layout's own lookups, and any exception thrown
            // there escapes this method without going through the missing-id report below.
            LayoutItemIntimateFriendOtherBinding binding_preView = LayoutItemIntimateFriendOtherBinding.bind(preView);

            id = R.id.pre_view_tips_tv;
            TextView preViewTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (preViewTipsTv == null) {
                break missingId;
            }

            id = R.id.pre_view_tv;
            TextView preViewTv = ViewBindings.findChildViewById(rootView, id);
            if (preViewTv == null) {
                break missingId;
            }

            id = R.id.prompt_tv;
            TextView promptTv = ViewBindings.findChildViewById(rootView, id);
            if (promptTv == null) {
                break missingId;
            }

            id = R.id.relationshipRecyclerView;
            RecyclerView relationshipRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (relationshipRecyclerView == null) {
                break missingId;
            }

            id = R.id.test;
            View test = ViewBindings.findChildViewById(rootView, id);
            if (test == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root type
            // throws a ClassCastException here, after all children were already found.
            return new UiIntimateInvitedBinding((ConstraintLayout) rootView, clWhiteRoot, closeIv,
                    giftRecyclerView, invitedIv, preGiftTipsTv, binding_preView, preViewTipsTv,
                    preViewTv, promptTv, relationshipRecyclerView, test, titleTv);
        }
        // Turns the numeric id of the first absent view into its full resource name for the
        // message. For example, if close_iv and title_tv are both absent, only close_iv is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
