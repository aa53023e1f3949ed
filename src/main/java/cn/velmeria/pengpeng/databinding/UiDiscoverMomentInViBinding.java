/*
 * Binds the ui_discover_moment_in_vi layout, a RelativeLayout root with one MomentPtrWithListView
 * child, to a typed field. inflate creates the view tree and hands its root to bind. bind finds
 * the child by its list id and builds the binding, or throws an exception naming that id when it
 * is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.moment.MomentPtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiDiscoverMomentInViBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MomentPtrWithListView list;

    /**
     * Private; bind calls it only after the lookup succeeds, so list is never null.
     */
    private UiDiscoverMomentInViBinding(@NonNull RelativeLayout rootView, @NonNull MomentPtrWithListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiDiscoverMomentInViBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDiscoverMomentInViBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // false keeps the returned view as the new root rather than the parent; addView attaches
        // it afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.ui_discover_moment_in_vi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDiscoverMomentInViBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            id = R.id.list;
            // The lookup goes by id alone, and a view with id list that is not a
            // MomentPtrWithListView makes this assignment throw a ClassCastException.
            MomentPtrWithListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new UiDiscoverMomentInViBinding((RelativeLayout) rootView, list);
        }
        // Reached only when the list lookup returned null; getResourceName turns the id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
