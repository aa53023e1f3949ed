/*
 * Binds the ui_label_choose layout, rooted in a ConstraintLayout, to ten required children: a
 * Guideline, three TextViews, two RecyclerViews, two ImageViews, a plain View and a LinearLayout.
 * inflate produces the root and, if asked, adds it to a parent before calling bind. bind looks up
 * the ten ids in order and either constructs the binding or throws, naming the first id it could
 * not find. No field changes after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiLabelChooseBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Guideline is never drawn; it serves only as an anchor that other views
     * are positioned against.
     */
    @NonNull
    public final Guideline bottomGuideLine;

    @NonNull
    public final TextView btnSubmit;

    /**
     * circleMenu and labelGroup are separate RecyclerViews, and each needs its own adapter and
     * layout manager before it shows any items.
     */
    @NonNull
    public final RecyclerView circleMenu;

    @NonNull
    public final ImageView innerCircle;

    @NonNull
    public final RecyclerView labelGroup;

    @NonNull
    public final ImageView outerCircle;

    /**
     * Typed only as View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View scrollThumb;

    @NonNull
    public final LinearLayout scrollTrack;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind with all ten references already checked for null.
     */
    private UiLabelChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline bottomGuideLine,
            @NonNull TextView btnSubmit, @NonNull RecyclerView circleMenu, @NonNull ImageView innerCircle,
            @NonNull RecyclerView labelGroup, @NonNull ImageView outerCircle, @NonNull View scrollThumb,
            @NonNull LinearLayout scrollTrack, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bottomGuideLine = bottomGuideLine;
        this.btnSubmit = btnSubmit;
        this.circleMenu = circleMenu;
        this.innerCircle = innerCircle;
        this.labelGroup = labelGroup;
        this.outerCircle = outerCircle;
        this.scrollThumb = scrollThumb;
        this.scrollTrack = scrollTrack;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static UiLabelChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    @NonNull
    public static UiLabelChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params from
        // the parent's type but leaves the attach decision to the check below.
        View root = inflater.inflate(R.layout.ui_label_choose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing id throws while the root may already
        // sit inside parent.
        return bind(root);
    }

    @NonNull
    public static UiLabelChooseBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one ends the block and is reported below.
        int id;
        // Ids are checked in this order, so if both innerCircle and tvTitle are absent, the
        // message names innerCircle.
        missingId: {
            // id is updated before each lookup, so whichever check breaks leaves id set to the
            // failed view.
            id = R.id.bottomGuideLine;
            Guideline bottomGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideLine == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.circleMenu;
            RecyclerView circleMenu = ViewBindings.findChildViewById(rootView, id);
            if (circleMenu == null) {
                break missingId;
            }

            id = R.id.innerCircle;
            ImageView innerCircle = ViewBindings.findChildViewById(rootView, id);
            if (innerCircle == null) {
                break missingId;
            }

            id = R.id.labelGroup;
            RecyclerView labelGroup = ViewBindings.findChildViewById(rootView, id);
            if (labelGroup == null) {
                break missingId;
            }

            id = R.id.outerCircle;
            ImageView outerCircle = ViewBindings.findChildViewById(rootView, id);
            if (outerCircle == null) {
                break missingId;
            }

            id = R.id.scrollThumb;
            View scrollThumb = ViewBindings.findChildViewById(rootView, id);
            if (scrollThumb == null) {
                break missingId;
            }

            id = R.id.scrollTrack;
            LinearLayout scrollTrack = ViewBindings.findChildViewById(rootView, id);
            if (scrollTrack == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type passes all
            // ten lookups and then fails with ClassCastException.
            return new UiLabelChooseBinding((ConstraintLayout) rootView, bottomGuideLine, btnSubmit, circleMenu,
                    innerCircle, labelGroup, outerCircle, scrollThumb, scrollTrack, tvDescription, tvTitle);
        }
        // getResourceName gives the package:type/name form of the failed id, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
