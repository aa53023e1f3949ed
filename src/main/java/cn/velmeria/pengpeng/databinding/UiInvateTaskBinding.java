/*
 * Holds typed references to the views of the ui_invate_task layout. Inflation follows a fixed
 * path: inflate detached, optionally add to the parent, then bind. bind looks up three children by
 * id and fails on the first one that is absent. inviteRootLayout is taken from the root itself
 * rather than from a lookup.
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

import common.widget.WrapHeightGridView;

public final class UiInvateTaskBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout inviteLayout;

    @NonNull
    public final TextView inviteQuestion;

    /**
     * Refers to the same object that getRoot() returns; it comes from casting the root, not from
     * an id lookup.
     */
    @NonNull
    public final RelativeLayout inviteRootLayout;

    @NonNull
    public final WrapHeightGridView thirdInviteLayout;

    private UiInvateTaskBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout inviteLayout, @NonNull TextView inviteQuestion,
            @NonNull RelativeLayout inviteRootLayout,
            @NonNull WrapHeightGridView thirdInviteLayout) {
        this.rootView = rootView;
        this.inviteLayout = inviteLayout;
        this.inviteQuestion = inviteQuestion;
        this.inviteRootLayout = inviteRootLayout;
        this.thirdInviteLayout = thirdInviteLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiInvateTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiInvateTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_invate_task, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiInvateTaskBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.invite_layout;
            RelativeLayout inviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteLayout == null) {
                break missingId;
            }

            id = R.id.invite_question;
            TextView inviteQuestion = ViewBindings.findChildViewById(rootView, id);
            if (inviteQuestion == null) {
                break missingId;
            }

            // Taken from rootView directly, so this step can never break out. It throws a
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout inviteRootLayout = (RelativeLayout) rootView;

            id = R.id.third_invite_layout;
            // The layout must use WrapHeightGridView under this id. The missing-id path reports
            // only absence, while a view of another type fails on the assignment.
            WrapHeightGridView thirdInviteLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdInviteLayout == null) {
                break missingId;
            }

            return new UiInvateTaskBinding((RelativeLayout) rootView, inviteLayout, inviteQuestion,
                    inviteRootLayout, thirdInviteLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
