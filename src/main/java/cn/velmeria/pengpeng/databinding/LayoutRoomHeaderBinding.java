/*
 * Binds the room header layout: room name marquee, online count, hot and entry-limit texts, action
 * icons, a reconnect progress bar, a member list, an avatar container and a nested rank view. bind
 * looks up seventeen children of the root in a fixed order. It hands the rank view subtree to
 * LayoutRoomRankViewBinding.bind, so the header carries a nested binding rather than a plain view.
 * It reuses the root itself as rlRoomHeaderRoot. Any missing view aborts binding with a
 * NullPointerException, raised either here or by the nested bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class LayoutRoomHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout avatarContainer;

    @NonNull
    public final RedDotView chatRoomMainTaskInviteRedDot;

    @NonNull
    public final ConstraintLayout clOtherInfo;

    @NonNull
    public final ConstraintLayout clRoomInfo;

    @NonNull
    public final AppCompatImageView ivAction;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivInvite;

    @NonNull
    public final AppCompatImageView ivSignal;

    @NonNull
    public final AppCompatImageView ivZoomOut;

    /**
     * A nested binding, not a view: use layoutRankView.getRoot() for the rank view itself and its
     * fields for the views inside it.
     */
    @NonNull
    public final LayoutRoomRankViewBinding layoutRankView;

    @NonNull
    public final LinearLayout llMemberList;

    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View onlineListClickEvent;

    @NonNull
    public final ProgressBar pbReconnectLoading;

    /**
     * Not looked up by id: it is the header root itself, so the root's id in the layout plays no
     * part in binding.
     */
    @NonNull
    public final RelativeLayout rlRoomHeaderRoot;

    @NonNull
    public final AppCompatTextView tvEnterLimit;

    @NonNull
    public final AppCompatTextView tvHot;

    @NonNull
    public final AppCompatTextView tvOnlineNum;

    @NonNull
    public final ControllableMarquee tvRoomName;

    private LayoutRoomHeaderBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout avatarContainer,
                                    @NonNull RedDotView chatRoomMainTaskInviteRedDot,
                                    @NonNull ConstraintLayout clOtherInfo, @NonNull ConstraintLayout clRoomInfo,
                                    @NonNull AppCompatImageView ivAction, @NonNull AppCompatImageView ivClose,
                                    @NonNull AppCompatImageView ivInvite, @NonNull AppCompatImageView ivSignal,
                                    @NonNull AppCompatImageView ivZoomOut,
                                    @NonNull LayoutRoomRankViewBinding layoutRankView,
                                    @NonNull LinearLayout llMemberList, @NonNull View onlineListClickEvent,
                                    @NonNull ProgressBar pbReconnectLoading,
                                    @NonNull RelativeLayout rlRoomHeaderRoot, @NonNull AppCompatTextView tvEnterLimit,
                                    @NonNull AppCompatTextView tvHot, @NonNull AppCompatTextView tvOnlineNum,
                                    @NonNull ControllableMarquee tvRoomName) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.chatRoomMainTaskInviteRedDot = chatRoomMainTaskInviteRedDot;
        this.clOtherInfo = clOtherInfo;
        this.clRoomInfo = clRoomInfo;
        this.ivAction = ivAction;
        this.ivClose = ivClose;
        this.ivInvite = ivInvite;
        this.ivSignal = ivSignal;
        this.ivZoomOut = ivZoomOut;
        this.layoutRankView = layoutRankView;
        this.llMemberList = llMemberList;
        this.onlineListClickEvent = onlineListClickEvent;
        this.pbReconnectLoading = pbReconnectLoading;
        this.rlRoomHeaderRoot = rlRoomHeaderRoot;
        this.tvEnterLimit = tvEnterLimit;
        this.tvHot = tvHot;
        this.tvOnlineNum = tvOnlineNum;
        this.tvRoomName = tvRoomName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent layout params; the caller must add getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false, so parent only supplies layout params. A true attachToParent
        // adds the root on the next line, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_room_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomHeaderBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that could not be found.
        int id;
        // Each step stores the id before searching, so a break reports the first missing view in
        // this order; views after it are not looked up.
        missingId: {
            id = R.id.avatarContainer;
            FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            // This id is written in snake_case while the field uses camel case, so search the
            // layout for chat_room_main_task_invite_red_dot, not for the field name.
            id = R.id.chat_room_main_task_invite_red_dot;
            RedDotView chatRoomMainTaskInviteRedDot = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomMainTaskInviteRedDot == null) {
                break missingId;
            }

            id = R.id.clOtherInfo;
            ConstraintLayout clOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (clOtherInfo == null) {
                break missingId;
            }

            id = R.id.clRoomInfo;
            ConstraintLayout clRoomInfo = ViewBindings.findChildViewById(rootView, id);
            if (clRoomInfo == null) {
                break missingId;
            }

            id = R.id.ivAction;
            AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
            if (ivAction == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivInvite;
            AppCompatImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
            if (ivInvite == null) {
                break missingId;
            }

            id = R.id.ivSignal;
            AppCompatImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
            if (ivSignal == null) {
                break missingId;
            }

            id = R.id.ivZoomOut;
            AppCompatImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
            if (ivZoomOut == null) {
                break missingId;
            }

            id = R.id.layout_rank_view;
            // Found as a plain View because it is the root of the rank layout, whose own children
            // are bound on the next step.
            View layoutRankView = ViewBindings.findChildViewById(rootView, id);
            if (layoutRankView == null) {
                break missingId;
            }
            // The nested bind searches inside the rank view and casts it to LinearLayout. If one
            // of its seven children is missing, it throws its own NullPointerException, and that
            // message names the rank view's child. In that case the header views after this point
            // are not looked up.
            LayoutRoomRankViewBinding binding_layoutRankView = LayoutRoomRankViewBinding.bind(layoutRankView);

            id = R.id.llMemberList;
            LinearLayout llMemberList = ViewBindings.findChildViewById(rootView, id);
            if (llMemberList == null) {
                break missingId;
            }

            id = R.id.onlineListClickEvent;
            View onlineListClickEvent = ViewBindings.findChildViewById(rootView, id);
            if (onlineListClickEvent == null) {
                break missingId;
            }

            id = R.id.pbReconnectLoading;
            ProgressBar pbReconnectLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbReconnectLoading == null) {
                break missingId;
            }

            // The root doubles as rlRoomHeaderRoot, so no lookup or break is needed here. A root
            // that is not a RelativeLayout throws ClassCastException at this point, before the
            // remaining four lookups run.
            RelativeLayout rlRoomHeaderRoot = (RelativeLayout) rootView;

            id = R.id.tvEnterLimit;
            AppCompatTextView tvEnterLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterLimit == null) {
                break missingId;
            }

            id = R.id.tvHot;
            AppCompatTextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tvOnlineNum;
            AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineNum == null) {
                break missingId;
            }

            id = R.id.tvRoomName;
            ControllableMarquee tvRoomName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            // The same root appears twice in the arguments, once as rootView and once as
            // rlRoomHeaderRoot.
            return new LayoutRoomHeaderBinding((RelativeLayout) rootView, avatarContainer, chatRoomMainTaskInviteRedDot,
                    clOtherInfo, clRoomInfo, ivAction, ivClose, ivInvite, ivSignal, ivZoomOut,
                    binding_layoutRankView, llMemberList, onlineListClickEvent, pbReconnectLoading, rlRoomHeaderRoot,
                    tvEnterLimit, tvHot, tvOnlineNum, tvRoomName);
        }
        // Reached only by a break, so id names a lookup made directly in this method. For a
        // missing tvRoomName, the message ends in ':id/tvRoomName'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
