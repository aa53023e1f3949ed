/*
 * Wraps the view tree of the ui_share_in_invitation layout, whose root is a RelativeLayout, and
 * exposes twelve of its views as fields, including two RecyclerViews, a WebImageProxyView and
 * views from the com.ruffian widget library. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up all twelve views in a fixed order and builds the binding only if
 * every one is present. Otherwise it throws a NullPointerException that names the first id it
 * failed to find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

/**
 * ui_share_in_invitation.xml
 */
public final class UiShareInInvitationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RLinearLayout LLinvitationInfo;
    @NonNull
    public final TextView cancel;
    /**
     * Declared as plain View, so the binding gives access only to View methods for this one unless
     * the caller casts it.
     */
    @NonNull
    public final View cancelDivider;
    @NonNull
    public final LinearLayout content;
    /**
     * Filled from the invite_content id, through the local inviteNumTips in bind.
     */
    @NonNull
    public final TextView inviteContent;
    @NonNull
    public final WebImageProxyView inviteIv;
    @NonNull
    public final RTextView inviteNum;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final View line1;
    @NonNull
    public final RecyclerView recyclerviewFunc;
    @NonNull
    public final RecyclerView recyclerviewShare;
    @NonNull
    public final TextView viewTitle;

    /**
     * Arguments are taken in the same order that bind looks the views up, so a new field must be
     * added at the matching place in both the constructor and the call to it in bind.
     */
    private UiShareInInvitationBinding(@NonNull RelativeLayout rootView, @NonNull RLinearLayout LLinvitationInfo,
                                 @NonNull TextView cancel, @NonNull View cancelDivider, @NonNull LinearLayout content,
                                 @NonNull TextView inviteContent, @NonNull WebImageProxyView inviteIv,
                                 @NonNull RTextView inviteNum, @NonNull ImageView ivClose,
                                 @NonNull View line1, @NonNull RecyclerView recyclerviewFunc,
                                 @NonNull RecyclerView recyclerviewShare, @NonNull TextView viewTitle) {
        this.rootView = rootView;
        this.LLinvitationInfo = LLinvitationInfo;
        this.cancel = cancel;
        this.cancelDivider = cancelDivider;
        this.content = content;
        this.inviteContent = inviteContent;
        this.inviteIv = inviteIv;
        this.inviteNum = inviteNum;
        this.ivClose = ivClose;
        this.line1 = line1;
        this.recyclerviewFunc = recyclerviewFunc;
        this.recyclerviewShare = recyclerviewShare;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiShareInInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiShareInInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is always inflated unattached; when attachToParent is true, parent must be
        // non-null because it is attached with addView in the next step.
        View root = inflater.inflate(R.layout.ui_share_in_invitation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiShareInInvitationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId: {
            // Each lookup below sets id before it searches, so when a lookup breaks out, id holds
            // exactly the id that was not found.
            id = R.id.LLinvitationInfo;
            RLinearLayout LLinvitationInfo = ViewBindings.findChildViewById(rootView, id);
            if (LLinvitationInfo == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancel_divider;
            View cancelDivider = ViewBindings.findChildViewById(rootView, id);
            if (cancelDivider == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.invite_content;
            // The local is named inviteNumTips, but it is the view with id invite_content, and it
            // is stored in the inviteContent field.
            TextView inviteNumTips = ViewBindings.findChildViewById(rootView, id);
            if (inviteNumTips == null) {
                break missingId;
            }

            id = R.id.invite_iv;
            WebImageProxyView inviteIv = ViewBindings.findChildViewById(rootView, id);
            if (inviteIv == null) {
                break missingId;
            }

            id = R.id.invite_num;
            RTextView inviteNum = ViewBindings.findChildViewById(rootView, id);
            if (inviteNum == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.recyclerview_func;
            RecyclerView recyclerviewFunc = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewFunc == null) {
                break missingId;
            }

            id = R.id.recyclerview_share;
            RecyclerView recyclerviewShare = ViewBindings.findChildViewById(rootView, id);
            if (recyclerviewShare == null) {
                break missingId;
            }

            id = R.id.view_title;
            TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a tree with a different root type throws
            // ClassCastException here even after every lookup has succeeded.
            return new UiShareInInvitationBinding((RelativeLayout) rootView, LLinvitationInfo,
                    cancel, cancelDivider, content, inviteNumTips, inviteIv, inviteNum, ivClose, line1,
                    recyclerviewFunc, recyclerviewShare, viewTitle);
        }
        // For example, if the first four views are found but invite_content is not, id is
        // R.id.invite_content, and the message ends with its full name in the form
        // package:id/invite_content; views further down the list are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
