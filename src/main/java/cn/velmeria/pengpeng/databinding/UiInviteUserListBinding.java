/*
 * Binds the ui_invite_user_list layout, rooted in a LinearLayout, to the views with ids
 * invite_list, task_continue_invite, total_fetched_coin and v5_common_header. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass the root to bind. bind
 * checks the four ids in that order, wraps the header view in its own CommonHeaderBinding, and
 * returns the instance; if an id is missing, it throws with that id's resource name instead.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiInviteUserListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PtrWithListView inviteList;

    @NonNull
    public final Button taskContinueInvite;

    @NonNull
    public final TextView totalFetchedCoin;

    /**
     * Holds a nested binding object for the included header, not the header view itself.
     */
    @NonNull
    public final CommonHeaderBinding v5CommonHeader;

    private UiInviteUserListBinding(@NonNull LinearLayout rootView, @NonNull PtrWithListView inviteList,
            @NonNull Button taskContinueInvite, @NonNull TextView totalFetchedCoin,
            @NonNull CommonHeaderBinding v5CommonHeader) {
        this.rootView = rootView;
        this.inviteList = inviteList;
        this.taskContinueInvite = taskContinueInvite;
        this.totalFetchedCoin = totalFetchedCoin;
        this.v5CommonHeader = v5CommonHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on
     * it.
     */
    @NonNull
    public static UiInviteUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_invite_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiInviteUserListBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one ends the block and is reported below.
        int id;
        // Each assignment to id comes before its lookup, so a break leaves id set to the lookup
        // that failed.
        missingId: {
            id = R.id.invite_list;
            PtrWithListView inviteList = ViewBindings.findChildViewById(rootView, id);
            if (inviteList == null) {
                break missingId;
            }

            id = R.id.task_continue_invite;
            Button taskContinueInvite = ViewBindings.findChildViewById(rootView, id);
            if (taskContinueInvite == null) {
                break missingId;
            }

            id = R.id.total_fetched_coin;
            TextView totalFetchedCoin = ViewBindings.findChildViewById(rootView, id);
            if (totalFetchedCoin == null) {
                break missingId;
            }

            id = R.id.v5_common_header;
            // Found as a plain View because only its presence is checked here; the next step
            // resolves its typed children.
            View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
            if (v5CommonHeader == null) {
                break missingId;
            }
            // The nested bind runs only after this view passed its null check, and its result, not
            // the raw view, goes to the constructor.
            CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

            // The root is cast to LinearLayout only after all lookups, so a root of another type
            // passes every check and then fails here.
            return new UiInviteUserListBinding((LinearLayout) rootView, inviteList, taskContinueInvite,
                    totalFetchedCoin, binding_v5CommonHeader);
        }
        // Reached only through a break, with id naming the first of the four ids that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
