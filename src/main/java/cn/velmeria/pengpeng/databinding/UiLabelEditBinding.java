/*
 * Binds the ui_label_edit layout, rooted in a LinearLayout, to six required children: an
 * RTextView, a LabelSelectedLayout, a RelativeLayout, a ScrollView, a FrameLayout and a
 * SafeRtlViewPager. Inflation goes through inflate, which can attach the root to a parent, and
 * then through bind. bind finds each id in order and either builds the binding or throws with the
 * resource name of the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import common.widget.SafeRtlViewPager;

import profile.label.LabelSelectedLayout;

public final class UiLabelEditBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RTextView commit;

    @NonNull
    public final LabelSelectedLayout labelFlowLayout;

    @NonNull
    public final RelativeLayout layoutLabel;

    @NonNull
    public final ScrollView layoutMyLabels;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final SafeRtlViewPager viewPager;

    /**
     * Private, so instances exist only after bind has found every child; it only stores the
     * references.
     */
    private UiLabelEditBinding(@NonNull LinearLayout rootView, @NonNull RTextView commit,
            @NonNull LabelSelectedLayout labelFlowLayout, @NonNull RelativeLayout layoutLabel,
            @NonNull ScrollView layoutMyLabels, @NonNull FrameLayout tabContainer,
            @NonNull SafeRtlViewPager viewPager) {
        this.rootView = rootView;
        this.commit = commit;
        this.labelFlowLayout = labelFlowLayout;
        this.layoutLabel = layoutLabel;
        this.layoutMyLabels = layoutMyLabels;
        this.tabContainer = tabContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with a null parent and no attach, so the root is left detached and without
     * layout params from a container.
     */
    @NonNull
    public static UiLabelEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is then called.
     */
    @NonNull
    public static UiLabelEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when a parent is given, so the root is added only by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.ui_label_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiLabelEditBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one ends the block and is reported below.
        int id;
        // id is set before each lookup, so a break leaves it pointing at the view that was not
        // found; the order means commit is reported ahead of any later missing id.
        missingId: {
            id = R.id.commit;
            // A view that exists under this id but is of another class fails with
            // ClassCastException at this assignment, not with the missing-id message.
            RTextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.labelFlowLayout;
            LabelSelectedLayout labelFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelFlowLayout == null) {
                break missingId;
            }

            id = R.id.layoutLabel;
            RelativeLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLabel == null) {
                break missingId;
            }

            id = R.id.layoutMyLabels;
            ScrollView layoutMyLabels = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyLabels == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.viewPager;
            SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The LinearLayout cast of the root happens only after all six lookups, so a root of
            // the wrong type fails here instead.
            return new UiLabelEditBinding((LinearLayout) rootView, commit, labelFlowLayout, layoutLabel,
                    layoutMyLabels, tabContainer, viewPager);
        }
        // Reached only through a break, with id holding the first absent id in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
