/*
 * Holds the views of the fragment_label layout: a RelativeLayout root, a refresh TextView and a
 * LabelEditLayout, each found by ID. Both inflate overloads end in bind, and bind returns a holder
 * only when every required child is present.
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

import profile.label.LabelEditLayout;

public final class FragmentLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnRefresh;

    @NonNull
    public final LabelEditLayout labelFlowLayout;

    private FragmentLabelBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRefresh, @NonNull LabelEditLayout labelFlowLayout) {
        this.rootView = rootView;
        this.btnRefresh = btnRefresh;
        this.labelFlowLayout = labelFlowLayout;
    }

    /**
     * Returns the same root instance on every call, so the holder and the caller share one view
     * tree.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up btnRefresh, then labelFlowLayout, and viewId keeps the last ID tried, so the
     * exception names the first missing view. For example, a layout that lacks labelFlowLayout
     * reports R.id.labelFlowLayout. The root must itself be a RelativeLayout, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static FragmentLabelBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.btnRefresh;
        final TextView btnRefresh = ViewBindings.findChildViewById(view, viewId);
        if (btnRefresh != null) {
            viewId = R.id.labelFlowLayout;
            final LabelEditLayout labelFlowLayout = ViewBindings.findChildViewById(view, viewId);
            if (labelFlowLayout != null) {
                return new FragmentLabelBinding((RelativeLayout) view, btnRefresh, labelFlowLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build layout params from the
        // XML without adding the view.
        final View view = inflater.inflate(R.layout.fragment_label, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
