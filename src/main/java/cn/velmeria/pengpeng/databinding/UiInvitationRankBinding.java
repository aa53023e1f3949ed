/*
 * Binds the ui_invitation_rank layout, a FrameLayout root with one required FrameLayout child
 * whose id is invitation_rank_container. inflate inflates the root, optionally adds it to a
 * parent, and passes it to bind, which looks up that child and throws, naming its id, if it is
 * absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiInvitationRankBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout invitationRankContainer;

    private UiInvitationRankBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout invitationRankContainer) {
        this.rootView = rootView;
        this.invitationRankContainer = invitationRankContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiInvitationRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static UiInvitationRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_invitation_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiInvitationRankBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one ends the block and is reported below.
        int id;
        // With only one lookup, the labeled block does nothing more than send a missing container
        // to the error path below.
        missingId: {
            id = R.id.invitation_rank_container;
            FrameLayout invitationRankContainer = ViewBindings.findChildViewById(rootView, id);
            if (invitationRankContainer == null) {
                break missingId;
            }

            // The root is cast to FrameLayout here, so a root of another type fails with
            // ClassCastException even though the child was found.
            return new UiInvitationRankBinding((FrameLayout) rootView, invitationRankContainer);
        }
        // Converts the numeric id into its resource name, so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
