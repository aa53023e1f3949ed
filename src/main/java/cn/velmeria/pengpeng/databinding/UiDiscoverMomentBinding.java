/*
 * Binds the ui_discover_moment layout, a RelativeLayout root with one PtrWithListView child, to a
 * typed field. inflate creates the tree and passes it to bind, which either finds the list view by
 * id and builds the binding or throws an exception naming the missing id.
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

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiDiscoverMomentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PtrWithListView list;

    /**
     * Private so that bind is the only way to build an instance, which keeps list non-null.
     */
    private UiDiscoverMomentBinding(@NonNull RelativeLayout rootView, @NonNull PtrWithListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiDiscoverMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDiscoverMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the RelativeLayout itself;
        // attaching is then done by hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ui_discover_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDiscoverMomentBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // With a single lookup, this is the only id the exception can ever name.
            id = R.id.list;
            PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a RelativeLayout.
            return new UiDiscoverMomentBinding((RelativeLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
