/*
 * Gives typed access to the twelve views of the view_moment_tool_bar layout, which is inflated
 * straight into a caller's container rather than under a root of its own. The only inflate method
 * needs a parent, puts the layout's views into it, and binds against that parent, so the parent
 * becomes rootView and getRoot returns it. bind looks up each view by id under the given root and
 * passes them to the private constructor, throwing if any is absent. Fields are final and stay
 * tied to that one root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentCommentActionView;
import moment.widget.MomentLikeView;
import moment.widget.MomentRewardView;
import moment.widget.MomentShareActionView;
import moment.widget.MomentViewerLayout;

public final class ViewMomentToolBarBinding implements ViewBinding {
    /**
     * Typed as plain View because on the inflate path it is whatever container the caller passed
     * in, not a view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MomentCommentActionView momentComment;

    @NonNull
    public final TextView momentForwardNum;

    @NonNull
    public final MomentLikeView momentLike;

    @NonNull
    public final LinearLayout momentLikeRoot;

    @NonNull
    public final FrameLayout momentQuestionLikeEntrance;

    @NonNull
    public final ImageView momentQuestionLikeIcon;

    @NonNull
    public final MomentRewardView momentReward;

    @NonNull
    public final MomentShareActionView momentShare;

    @NonNull
    public final FrameLayout momentToolContainer;

    @NonNull
    public final View momentToolSpacer;

    @NonNull
    public final MomentViewerLayout momentViewerLayout;

    @NonNull
    public final TextView momentViewerNum;

    /**
     * Private; bind builds an instance only after all twelve lookups have found a view.
     */
    private ViewMomentToolBarBinding(@NonNull View rootView,
            @NonNull MomentCommentActionView momentComment, @NonNull TextView momentForwardNum,
            @NonNull MomentLikeView momentLike, @NonNull LinearLayout momentLikeRoot,
            @NonNull FrameLayout momentQuestionLikeEntrance,
            @NonNull ImageView momentQuestionLikeIcon, @NonNull MomentRewardView momentReward,
            @NonNull MomentShareActionView momentShare,
            @NonNull FrameLayout momentToolContainer, @NonNull View momentToolSpacer,
            @NonNull MomentViewerLayout momentViewerLayout, @NonNull TextView momentViewerNum) {
        this.rootView = rootView;
        this.momentComment = momentComment;
        this.momentForwardNum = momentForwardNum;
        this.momentLike = momentLike;
        this.momentLikeRoot = momentLikeRoot;
        this.momentQuestionLikeEntrance = momentQuestionLikeEntrance;
        this.momentQuestionLikeIcon = momentQuestionLikeIcon;
        this.momentReward = momentReward;
        this.momentShare = momentShare;
        this.momentToolContainer = momentToolContainer;
        this.momentToolSpacer = momentToolSpacer;
        this.momentViewerLayout = momentViewerLayout;
        this.momentViewerNum = momentViewerNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMomentToolBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at run time, so this check fails early with the
        // message "parent" before inflate is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's views become part of
        // parent's tree. The return value is not used because bind works on parent.
        inflater.inflate(R.layout.view_moment_tool_bar, parent);
        // Binding against parent means the lookups search all of parent's children, including any
        // views the caller had added before.
        return bind(parent);
    }

    @NonNull
    public static ViewMomentToolBarBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        // The first lookup that returns null ends the block with id still set to it. Later views
        // are not checked, so the message names one missing id even if several are missing.
        missingId: {
            id = R.id.moment_comment;
            MomentCommentActionView momentComment = ViewBindings.findChildViewById(rootView, id);
            if (momentComment == null) {
                break missingId;
            }

            id = R.id.moment_forward_num;
            TextView momentForwardNum = ViewBindings.findChildViewById(rootView, id);
            if (momentForwardNum == null) {
                break missingId;
            }

            id = R.id.momentLike;
            MomentLikeView momentLike = ViewBindings.findChildViewById(rootView, id);
            if (momentLike == null) {
                break missingId;
            }

            id = R.id.moment_like_root;
            LinearLayout momentLikeRoot = ViewBindings.findChildViewById(rootView, id);
            if (momentLikeRoot == null) {
                break missingId;
            }

            id = R.id.moment_question_like_entrance;
            FrameLayout momentQuestionLikeEntrance = ViewBindings.findChildViewById(rootView, id);
            if (momentQuestionLikeEntrance == null) {
                break missingId;
            }

            id = R.id.moment_question_like_icon;
            ImageView momentQuestionLikeIcon = ViewBindings.findChildViewById(rootView, id);
            if (momentQuestionLikeIcon == null) {
                break missingId;
            }

            id = R.id.momentReward;
            MomentRewardView momentReward = ViewBindings.findChildViewById(rootView, id);
            if (momentReward == null) {
                break missingId;
            }

            id = R.id.moment_share;
            MomentShareActionView momentShare = ViewBindings.findChildViewById(rootView, id);
            if (momentShare == null) {
                break missingId;
            }

            id = R.id.moment_tool_container;
            FrameLayout momentToolContainer = ViewBindings.findChildViewById(rootView, id);
            if (momentToolContainer == null) {
                break missingId;
            }

            id = R.id.moment_tool_spacer;
            View momentToolSpacer = ViewBindings.findChildViewById(rootView, id);
            if (momentToolSpacer == null) {
                break missingId;
            }

            id = R.id.moment_viewer_layout;
            MomentViewerLayout momentViewerLayout = ViewBindings.findChildViewById(rootView, id);
            if (momentViewerLayout == null) {
                break missingId;
            }

            id = R.id.moment_viewer_num;
            TextView momentViewerNum = ViewBindings.findChildViewById(rootView, id);
            if (momentViewerNum == null) {
                break missingId;
            }

            // rootView is stored uncast, so any view type is accepted as the root.
            return new ViewMomentToolBarBinding(rootView, momentComment, momentForwardNum,
                    momentLike, momentLikeRoot, momentQuestionLikeEntrance, momentQuestionLikeIcon,
                    momentReward, momentShare, momentToolContainer, momentToolSpacer,
                    momentViewerLayout, momentViewerNum);
        }
        // The id left by the break is turned into its full resource name for the message, e.g. the
        // momentReward id if that view was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers therefore never receive a binding with a null field; the exception escapes from
        // inflate as well as from bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
