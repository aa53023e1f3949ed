/*
 * Binds the two clickable text views of dialog_auto_follow_invite_tips, a left one and a right
 * one, to fields of a binding whose root is a FrameLayout. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up both children by ID in order and builds the
 * binding only when both exist, otherwise it throws with the missing view's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogAutoFollowInviteTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvLeftClick;

    @NonNull
    public final TextView tvRightClick;

    /**
     * Private, so instances come only from bind, after both text views have been found non-null.
     */
    private DialogAutoFollowInviteTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLeftClick,
            @NonNull TextView tvRightClick) {
        this.rootView = rootView;
        this.tvLeftClick = tvLeftClick;
        this.tvRightClick = tvRightClick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoFollowInviteTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent supplies the root's layout params during inflation. Adding the root to the
     * parent is a separate step and needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static DialogAutoFollowInviteTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_follow_invite_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoFollowInviteTipsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Lookups run left then right, so when both views are absent the error names
            // tvLeftClick.
            id = R.id.tvLeftClick;
            TextView tvLeftClick = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftClick == null) {
                break missingId;
            }

            id = R.id.tvRightClick;
            TextView tvRightClick = ViewBindings.findChildViewById(rootView, id);
            if (tvRightClick == null) {
                break missingId;
            }

            // The root is cast rather than looked up. A root of another type throws
            // ClassCastException here, after both children were found.
            return new DialogAutoFollowInviteTipsBinding((FrameLayout) rootView, tvLeftClick, tvRightClick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
