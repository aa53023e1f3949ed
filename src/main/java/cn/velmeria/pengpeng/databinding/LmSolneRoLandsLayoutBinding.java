/*
 * Binds R.layout.lm_whack_mole_lands_layout, rooted at a ConstraintLayout, to sixteen typed
 * children: four Guidelines, a hammer view, a hit-score view, nine LMSolneRoLandView fields land1
 * to land9, and an AppCompatImageView. bind resolves them one at a time in the order the
 * constructor lists them. The first absent id stops the scan and is named in a
 * NullPointerException, and the instance is built only when all sixteen are found. inflate just
 * creates the tree, attaches it if asked and hands it to bind, so both entry points share the same
 * checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import farm.lemowhackmole.widgets.LMSolneRoHammerView;
import farm.lemowhackmole.widgets.LMSolneRoHitScoreView;
import farm.lemowhackmole.widgets.LMSolneRoLandView;

public final class LmSolneRoLandsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The four Guideline fields bottomCol, col1, col2 and col3 are bound like any other child and
     * must all exist, even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline bottomCol;

    @NonNull
    public final Guideline col1;

    @NonNull
    public final Guideline col2;

    @NonNull
    public final Guideline col3;

    @NonNull
    public final LMSolneRoHammerView hammerView;

    @NonNull
    public final LMSolneRoHitScoreView hitScoreView;

    /**
     * land1 to land9 are nine separate fields rather than an array, each tied to its own
     * R.id.landN, so code that loops over them has to list each one.
     */
    @NonNull
    public final LMSolneRoLandView land1;

    @NonNull
    public final LMSolneRoLandView land2;

    @NonNull
    public final LMSolneRoLandView land3;

    @NonNull
    public final LMSolneRoLandView land4;

    @NonNull
    public final LMSolneRoLandView land5;

    @NonNull
    public final LMSolneRoLandView land6;

    @NonNull
    public final LMSolneRoLandView land7;

    @NonNull
    public final LMSolneRoLandView land8;

    @NonNull
    public final LMSolneRoLandView land9;

    /**
     * landParent is an AppCompatImageView looked up under the root like its siblings; bind does
     * not check any parent-child link between it and the land views.
     */
    @NonNull
    public final AppCompatImageView landParent;

    /**
     * Private; the only caller is bind, which passes sixteen views already checked non-null plus
     * the cast root.
     */
    private LmSolneRoLandsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bottomCol, @NonNull Guideline col1, @NonNull Guideline col2,
            @NonNull Guideline col3, @NonNull LMSolneRoHammerView hammerView,
            @NonNull LMSolneRoHitScoreView hitScoreView, @NonNull LMSolneRoLandView land1,
            @NonNull LMSolneRoLandView land2, @NonNull LMSolneRoLandView land3,
            @NonNull LMSolneRoLandView land4, @NonNull LMSolneRoLandView land5,
            @NonNull LMSolneRoLandView land6, @NonNull LMSolneRoLandView land7,
            @NonNull LMSolneRoLandView land8, @NonNull LMSolneRoLandView land9,
            @NonNull AppCompatImageView landParent) {
        this.rootView = rootView;
        this.bottomCol = bottomCol;
        this.col1 = col1;
        this.col2 = col2;
        this.col3 = col3;
        this.hammerView = hammerView;
        this.hitScoreView = hitScoreView;
        this.land1 = land1;
        this.land2 = land2;
        this.land3 = land3;
        this.land4 = land4;
        this.land5 = land5;
        this.land6 = land6;
        this.land7 = land7;
        this.land8 = land8;
        this.land9 = land9;
        this.landParent = landParent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmSolneRoLandsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the returned root is detached and its layout_ attributes
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmSolneRoLandsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. With a non-null parent, parent only
        // supplies layout params, and addView attaches afterwards. Passing true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.lm_whack_mole_lands_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmSolneRoLandsLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // With sixteen lookups, a layout missing several ids reports only the earliest in this
        // order. For example, if land3 and landParent are both absent, the message names land3,
        // and landParent is reported only once land3 exists.
        missingId: {
            id = R.id.bottomCol;
            Guideline bottomCol = ViewBindings.findChildViewById(rootView, id);
            if (bottomCol == null) {
                break missingId;
            }

            id = R.id.col1;
            Guideline col1 = ViewBindings.findChildViewById(rootView, id);
            if (col1 == null) {
                break missingId;
            }

            id = R.id.col2;
            Guideline col2 = ViewBindings.findChildViewById(rootView, id);
            if (col2 == null) {
                break missingId;
            }

            id = R.id.col3;
            Guideline col3 = ViewBindings.findChildViewById(rootView, id);
            if (col3 == null) {
                break missingId;
            }

            id = R.id.hammerView;
            // If a view with this id exists but is not an LMSolneRoHammerView, the assignment
            // throws ClassCastException instead of a missing-view error. The same applies to every
            // typed lookup here.
            LMSolneRoHammerView hammerView = ViewBindings.findChildViewById(rootView, id);
            if (hammerView == null) {
                break missingId;
            }

            id = R.id.hitScoreView;
            LMSolneRoHitScoreView hitScoreView = ViewBindings.findChildViewById(rootView, id);
            if (hitScoreView == null) {
                break missingId;
            }

            id = R.id.land1;
            LMSolneRoLandView land1 = ViewBindings.findChildViewById(rootView, id);
            if (land1 == null) {
                break missingId;
            }

            id = R.id.land2;
            LMSolneRoLandView land2 = ViewBindings.findChildViewById(rootView, id);
            if (land2 == null) {
                break missingId;
            }

            id = R.id.land3;
            LMSolneRoLandView land3 = ViewBindings.findChildViewById(rootView, id);
            if (land3 == null) {
                break missingId;
            }

            id = R.id.land4;
            LMSolneRoLandView land4 = ViewBindings.findChildViewById(rootView, id);
            if (land4 == null) {
                break missingId;
            }

            id = R.id.land5;
            LMSolneRoLandView land5 = ViewBindings.findChildViewById(rootView, id);
            if (land5 == null) {
                break missingId;
            }

            id = R.id.land6;
            LMSolneRoLandView land6 = ViewBindings.findChildViewById(rootView, id);
            if (land6 == null) {
                break missingId;
            }

            id = R.id.land7;
            LMSolneRoLandView land7 = ViewBindings.findChildViewById(rootView, id);
            if (land7 == null) {
                break missingId;
            }

            id = R.id.land8;
            LMSolneRoLandView land8 = ViewBindings.findChildViewById(rootView, id);
            if (land8 == null) {
                break missingId;
            }

            id = R.id.land9;
            LMSolneRoLandView land9 = ViewBindings.findChildViewById(rootView, id);
            if (land9 == null) {
                break missingId;
            }

            id = R.id.landParent;
            AppCompatImageView landParent = ViewBindings.findChildViewById(rootView, id);
            if (landParent == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last, so a wrong root type surfaces only
            // after every child id was found.
            return new LmSolneRoLandsLayoutBinding((ConstraintLayout) rootView, bottomCol, col1,
                    col2, col3, hammerView, hitScoreView, land1, land2, land3, land4, land5, land6,
                    land7, land8, land9, landParent);
        }
        // id holds whichever lookup broke the block, and getResourceName turns it into
        // package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
