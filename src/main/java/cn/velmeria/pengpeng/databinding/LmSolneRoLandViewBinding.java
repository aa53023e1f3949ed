/*
 * Binds R.layout.lm_whack_mole_land_view, rooted at a ConstraintLayout, to two AppCompatImageView
 * halves and a YWSVGAView. inflate and bind work as a pair: inflate creates the view tree and
 * optionally adds it to a parent. bind then resolves the three ids in order, returning the
 * instance or throwing with the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

public final class LmSolneRoLandViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bottomHalfLand;

    @NonNull
    public final YWSVGAView moleSVGA;

    @NonNull
    public final AppCompatImageView topHalfLand;

    /**
     * Only bind calls this, after each child has been checked non-null.
     */
    private LmSolneRoLandViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bottomHalfLand, @NonNull YWSVGAView moleSVGA,
            @NonNull AppCompatImageView topHalfLand) {
        this.rootView = rootView;
        this.bottomHalfLand = bottomHalfLand;
        this.moleSVGA = moleSVGA;
        this.topHalfLand = topHalfLand;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LmSolneRoLandViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LmSolneRoLandViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout name passed here is the only link to the XML. bind assumes that layout's root
        // is a ConstraintLayout holding bottomHalfLand, moleSVGA and topHalfLand.
        View root = inflater.inflate(R.layout.lm_whack_mole_land_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LmSolneRoLandViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.bottomHalfLand;
            AppCompatImageView bottomHalfLand = ViewBindings.findChildViewById(rootView, id);
            if (bottomHalfLand == null) {
                break missingId;
            }

            id = R.id.moleSVGA;
            // moleSVGA must be a YWSVGAView; a view with this id of another class fails with
            // ClassCastException rather than the missing-view error.
            YWSVGAView moleSVGA = ViewBindings.findChildViewById(rootView, id);
            if (moleSVGA == null) {
                break missingId;
            }

            id = R.id.topHalfLand;
            AppCompatImageView topHalfLand = ViewBindings.findChildViewById(rootView, id);
            if (topHalfLand == null) {
                break missingId;
            }

            return new LmSolneRoLandViewBinding((ConstraintLayout) rootView, bottomHalfLand,
                    moleSVGA, topHalfLand);
        }
        // Reached only via break, so id is the first lookup that returned null, for example
        // R.id.moleSVGA when bottomHalfLand exists but moleSVGA does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
