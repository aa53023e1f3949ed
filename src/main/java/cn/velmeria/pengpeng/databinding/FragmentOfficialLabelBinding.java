/*
 * Wraps the fragment_official_label layout: a RelativeLayout root with a single
 * LabelOfficialEditLayout child. Callers inflate the layout or pass an existing root to bind. bind
 * fails with a NullPointerException naming the label view's id if it is missing, and otherwise
 * returns a holder with both references set.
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

import cn.velmeria.pengpeng.R;

import profile.label.LabelOfficialEditLayout;

public final class FragmentOfficialLabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LabelOfficialEditLayout labelFlowLayout;

    private FragmentOfficialLabelBinding(@NonNull RelativeLayout rootView,
            @NonNull LabelOfficialEditLayout labelFlowLayout) {
        this.rootView = rootView;
        this.labelFlowLayout = labelFlowLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOfficialLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfficialLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached by the inflater itself; the conditional addView below does
        // that. parent must therefore be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_official_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOfficialLabelBinding bind(@NonNull View rootView) {
        int id;
        // With only one required child, the break can only come from labelFlowLayout being absent.
        missingId: {
            id = R.id.labelFlowLayout;
            LabelOfficialEditLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelFlowLayout == null) {
                break missingId;
            }

            // bind requires the root to be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new FragmentOfficialLabelBinding((RelativeLayout) rootView, labelFlowLayout);
        }
        // Resolves the id into its resource name so the message says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
