/*
 * Binds the ui_couple_invite layout to typed references: a LinearLayout root holding a
 * RecyclerView and a FrameLayout. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout and hands the root to bind. bind can also wrap a tree inflated
 * elsewhere. It builds the object only when both children are found, and otherwise throws naming
 * the first id it missed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiCoupleInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView coupleInvite;

    @NonNull
    public final FrameLayout flContainer;

    private UiCoupleInviteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView coupleInvite,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.coupleInvite = coupleInvite;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiCoupleInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiCoupleInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching. Attaching is done by hand below, so the inflated root itself reaches bind
        // either way.
        View root = inflater.inflate(R.layout.ui_couple_invite, parent, false);
        // With attachToParent true and parent null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiCoupleInviteBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.couple_invite;
            RecyclerView coupleInvite = ViewBindings.findChildViewById(rootView, id);
            if (coupleInvite == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed, so a root that is not a LinearLayout
            // gives a ClassCastException rather than the missing-view error.
            return new UiCoupleInviteBinding((LinearLayout) rootView, coupleInvite, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
