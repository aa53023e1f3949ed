/*
 * Wraps the item_yw_glide_menu_recycle layout, a RelativeLayout root with four required children.
 * inflate builds the view tree without attaching it, optionally adds it to the parent, then hands
 * it to bind. bind searches for ivToolLock, share_icon, share_name and state_icon in that order
 * and throws naming the first one it does not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemYwGlideMenuRecycleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivToolLock;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareName;

    @NonNull
    public final ImageView stateIcon;

    private ItemYwGlideMenuRecycleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivToolLock,
            @NonNull ImageView shareIcon, @NonNull TextView shareName, @NonNull ImageView stateIcon) {
        this.rootView = rootView;
        this.ivToolLock = ivToolLock;
        this.shareIcon = shareIcon;
        this.shareName = shareName;
        this.stateIcon = stateIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemYwGlideMenuRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes have no container to build layout
        // parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemYwGlideMenuRecycleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here, and any requested attaching is done by addView below, so the
        // returned view is the item root.
        View root = inflater.inflate(R.layout.item_yw_glide_menu_recycle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemYwGlideMenuRecycleBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id of that view.
        int id;
        // Each assignment to id comes before its lookup, so a break leaves id on the view that
        // failed. For example, if state_icon alone is missing, the first three lookups pass and
        // the message names state_icon.
        missingId: {
            id = R.id.ivToolLock;
            ImageView ivToolLock = ViewBindings.findChildViewById(rootView, id);
            if (ivToolLock == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.share_name;
            TextView shareName = ViewBindings.findChildViewById(rootView, id);
            if (shareName == null) {
                break missingId;
            }

            id = R.id.state_icon;
            ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon == null) {
                break missingId;
            }

            return new ItemYwGlideMenuRecycleBinding((RelativeLayout) rootView, ivToolLock, shareIcon, shareName,
                    stateIcon);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // exception is NullPointerException even though no null is dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
