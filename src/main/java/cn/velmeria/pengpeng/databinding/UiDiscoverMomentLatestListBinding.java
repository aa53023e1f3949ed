/*
 * Binds the ui_discover_moment_latest_list layout, a LinearLayout root holding one FrameLayout, to
 * a typed field. inflate creates the tree and passes its root to bind, which looks up the
 * FrameLayout by id. bind returns the binding when the view is found and otherwise throws an
 * exception that names the missing id. getRoot gives callers the root to add to a hierarchy.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiDiscoverMomentLatestListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout momentLatestFragment;

    /**
     * Private; instances come only from bind, after the FrameLayout lookup has succeeded.
     */
    private UiDiscoverMomentLatestListBinding(@NonNull LinearLayout rootView,
                                              @NonNull FrameLayout momentLatestFragment) {
        this.rootView = rootView;
        this.momentLatestFragment = momentLatestFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiDiscoverMomentLatestListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is left detached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDiscoverMomentLatestListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand below, rather than here, keeps the returned view as the inflated root;
        // a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.ui_discover_moment_latest_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDiscoverMomentLatestListBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // With only one lookup, a failure here is the only way to reach the exception below.
            id = R.id.moment_latest_fragment;
            FrameLayout momentLatestFragment = ViewBindings.findChildViewById(rootView, id);
            if (momentLatestFragment == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new UiDiscoverMomentLatestListBinding((LinearLayout) rootView, momentLatestFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
