/*
 * Binds the public user-card dialog's layout to typed fields. inflate builds the tree from
 * R.layout.dialog_mask_user_card_public and passes its root to bind, which looks up sixteen views
 * by ID and stores them with the FrameLayout root. The views include three ConstraintLayout
 * Groups, an avatar image, a Space, a plain View and several text and image views. bind either
 * returns a binding with every field set or throws NullPointerException naming the first missing
 * ID. The checks run in the order the fields are declared, and that order decides which ID is
 * reported when several are absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogMaskUserCardPublicBinding implements ViewBinding {
    /**
     * Root of the layout, taken from the view handed to bind, not looked up by ID.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * One of three Groups in this binding; setting a Group's visibility applies it to every view
     * the Group references in the layout.
     */
    @NonNull
    public final Group addFriendGroup;

    @NonNull
    public final AppCompatImageView addFriendIv;

    @NonNull
    public final AppCompatTextView addFriendTv;

    @NonNull
    public final CircleWebImageProxyView avatarIv;

    @NonNull
    public final TextView followTv;

    @NonNull
    public final AppCompatTextView genderAndAgeTv;

    @NonNull
    public final Group kickOutGroup;

    @NonNull
    public final AppCompatImageView kickOutIv;

    @NonNull
    public final AppCompatTextView kickOutTv;

    @NonNull
    public final AppCompatTextView publicIDTv;

    @NonNull
    public final AppCompatTextView publicNameTv;

    @NonNull
    public final TextView reportTv;

    @NonNull
    public final Group sendMsgGroup;

    /**
     * Exposed only as View, so callers get View methods such as visibility and click listeners
     * without a cast.
     */
    @NonNull
    public final View sendMsgLayer;

    @NonNull
    public final AppCompatTextView sendMsgTv;

    /**
     * A Space draws nothing and only reserves room, yet bind still requires it and throws if it is
     * absent.
     */
    @NonNull
    public final Space topSpace;

    private DialogMaskUserCardPublicBinding(@NonNull FrameLayout rootView,
            @NonNull Group addFriendGroup, @NonNull AppCompatImageView addFriendIv,
            @NonNull AppCompatTextView addFriendTv, @NonNull CircleWebImageProxyView avatarIv,
            @NonNull TextView followTv, @NonNull AppCompatTextView genderAndAgeTv,
            @NonNull Group kickOutGroup, @NonNull AppCompatImageView kickOutIv,
            @NonNull AppCompatTextView kickOutTv, @NonNull AppCompatTextView publicIDTv,
            @NonNull AppCompatTextView publicNameTv, @NonNull TextView reportTv,
            @NonNull Group sendMsgGroup, @NonNull View sendMsgLayer,
            @NonNull AppCompatTextView sendMsgTv, @NonNull Space topSpace) {
        this.rootView = rootView;
        this.addFriendGroup = addFriendGroup;
        this.addFriendIv = addFriendIv;
        this.addFriendTv = addFriendTv;
        this.avatarIv = avatarIv;
        this.followTv = followTv;
        this.genderAndAgeTv = genderAndAgeTv;
        this.kickOutGroup = kickOutGroup;
        this.kickOutIv = kickOutIv;
        this.kickOutTv = kickOutTv;
        this.publicIDTv = publicIDTv;
        this.publicNameTv = publicNameTv;
        this.reportTv = reportTv;
        this.sendMsgGroup = sendMsgGroup;
        this.sendMsgLayer = sendMsgLayer;
        this.sendMsgTv = sendMsgTv;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaskUserCardPublicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaskUserCardPublicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root. The
        // parent, if any, is used only to build layout params, and attaching happens through
        // addView below.
        View root = inflater.inflate(R.layout.dialog_mask_user_card_public, parent, false);
        // With attachToParent true the parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is also the entry point for a caller that inflated the layout itself, so both paths
        // apply the same checks.
        return bind(root);
    }

    @NonNull
    public static DialogMaskUserCardPublicBinding bind(@NonNull View rootView) {
        // Set before each of the sixteen lookups; when a lookup returns null, the break leaves the
        // labeled block with this variable still holding the failed ID.
        int id;
        missingId: {
            id = R.id.addFriendGroup;
            Group addFriendGroup = ViewBindings.findChildViewById(rootView, id);
            if (addFriendGroup == null) {
                break missingId;
            }

            id = R.id.addFriendIv;
            AppCompatImageView addFriendIv = ViewBindings.findChildViewById(rootView, id);
            if (addFriendIv == null) {
                break missingId;
            }

            id = R.id.addFriendTv;
            AppCompatTextView addFriendTv = ViewBindings.findChildViewById(rootView, id);
            if (addFriendTv == null) {
                break missingId;
            }

            id = R.id.avatarIv;
            CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.followTv;
            TextView followTv = ViewBindings.findChildViewById(rootView, id);
            if (followTv == null) {
                break missingId;
            }

            id = R.id.genderAndAgeTv;
            AppCompatTextView genderAndAgeTv = ViewBindings.findChildViewById(rootView, id);
            if (genderAndAgeTv == null) {
                break missingId;
            }

            id = R.id.kickOutGroup;
            Group kickOutGroup = ViewBindings.findChildViewById(rootView, id);
            if (kickOutGroup == null) {
                break missingId;
            }

            id = R.id.kickOutIv;
            AppCompatImageView kickOutIv = ViewBindings.findChildViewById(rootView, id);
            if (kickOutIv == null) {
                break missingId;
            }

            id = R.id.kickOutTv;
            AppCompatTextView kickOutTv = ViewBindings.findChildViewById(rootView, id);
            if (kickOutTv == null) {
                break missingId;
            }

            id = R.id.publicIDTv;
            AppCompatTextView publicIDTv = ViewBindings.findChildViewById(rootView, id);
            if (publicIDTv == null) {
                break missingId;
            }

            id = R.id.publicNameTv;
            AppCompatTextView publicNameTv = ViewBindings.findChildViewById(rootView, id);
            if (publicNameTv == null) {
                break missingId;
            }

            id = R.id.reportTv;
            TextView reportTv = ViewBindings.findChildViewById(rootView, id);
            if (reportTv == null) {
                break missingId;
            }

            id = R.id.sendMsgGroup;
            Group sendMsgGroup = ViewBindings.findChildViewById(rootView, id);
            if (sendMsgGroup == null) {
                break missingId;
            }

            id = R.id.sendMsgLayer;
            // Because this lookup is typed as View, a view of any class with this ID passes. The
            // lookups assigned to narrower types throw ClassCastException if the found view is of
            // another class.
            View sendMsgLayer = ViewBindings.findChildViewById(rootView, id);
            if (sendMsgLayer == null) {
                break missingId;
            }

            id = R.id.sendMsgTv;
            AppCompatTextView sendMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (sendMsgTv == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new DialogMaskUserCardPublicBinding((FrameLayout) rootView, addFriendGroup,
                    addFriendIv, addFriendTv, avatarIv, followTv, genderAndAgeTv, kickOutGroup,
                    kickOutIv, kickOutTv, publicIDTv, publicNameTv, reportTv, sendMsgGroup,
                    sendMsgLayer, sendMsgTv, topSpace);
        }
        // Yields a name such as cn.velmeria.pengpeng:id/sendMsgLayer for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding object ever exists with a null field; one is built only
        // when every view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
