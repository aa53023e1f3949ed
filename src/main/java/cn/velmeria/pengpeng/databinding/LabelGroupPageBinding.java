/*
 * Wraps the label_group_page layout, a ConstraintLayout root holding a LabelChooseLayout and a
 * YwHorizontalScrollView. inflate creates the tree unattached, optionally adds it to the parent,
 * and calls bind. bind looks up labelLayout, then scrollView, and throws if either is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import profile.label.LabelChooseLayout;

import widget.YwHorizontalScrollView;

public final class LabelGroupPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LabelChooseLayout labelLayout;

    @NonNull
    public final YwHorizontalScrollView scrollView;

    private LabelGroupPageBinding(@NonNull ConstraintLayout rootView, @NonNull LabelChooseLayout labelLayout,
            @NonNull YwHorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.labelLayout = labelLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelGroupPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelGroupPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters during inflation; attaching is left to the
        // addView below.
        View root = inflater.inflate(R.layout.label_group_page, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelGroupPageBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id of that view.
        int id;
        missingId: {
            id = R.id.labelLayout;
            // The assignment to id comes first, so a failed lookup leaves the matching id for the
            // error message.
            LabelChooseLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            YwHorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Both children were found, so the constructor gets non-null views matching its
            // @NonNull parameters.
            return new LabelGroupPageBinding((ConstraintLayout) rootView, labelLayout, scrollView);
        }
        // For example, if scrollView is absent, id still equals R.id.scrollView and the thrown
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
