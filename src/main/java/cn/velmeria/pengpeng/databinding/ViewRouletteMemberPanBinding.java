/*
 * Wraps the roulette member pan layout with typed references to a center Space, nine member views
 * and a pie view, all held under a ConstraintLayout root. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up the eleven children in a fixed order and
 * constructs the binding only if every one exists. A missing child makes bind throw with the
 * resource name of the first id not found, and a root that is not a ConstraintLayout fails at the
 * cast.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roulette.game.widget.PieView;
import chatroom.roulette.game.widget.RouletteMemberView;

import cn.velmeria.pengpeng.R;

/**
 * The type View roulette member pan binding.
 */
public final class ViewRouletteMemberPanBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, which bind enforces through its cast, so getRoot can return the
     * concrete class without callers casting.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The Center.
     */
    @NonNull
    public final Space center;
    /**
     * The Member 1.
     */
    @NonNull
    public final RouletteMemberView member1;
    /**
     * The Member 2.
     */
    @NonNull
    public final RouletteMemberView member2;
    /**
     * The Member 3.
     */
    @NonNull
    public final RouletteMemberView member3;
    /**
     * The Member 4.
     */
    @NonNull
    public final RouletteMemberView member4;
    /**
     * The Member 5.
     */
    @NonNull
    public final RouletteMemberView member5;
    /**
     * The Member 6.
     */
    @NonNull
    public final RouletteMemberView member6;
    /**
     * The Member 7.
     */
    @NonNull
    public final RouletteMemberView member7;
    /**
     * The Member 8.
     */
    @NonNull
    public final RouletteMemberView member8;
    /**
     * The Member 9.
     */
    @NonNull
    public final RouletteMemberView member9;
    /**
     * The Pie view.
     */
    @NonNull
    public final PieView pieView;

    /**
     * Only bind calls this, after checking that none of the eleven children is null.
     */
    private ViewRouletteMemberPanBinding(@NonNull ConstraintLayout rootView, @NonNull Space center,
                                         @NonNull RouletteMemberView member1, @NonNull RouletteMemberView member2,
                                         @NonNull RouletteMemberView member3, @NonNull RouletteMemberView member4,
                                         @NonNull RouletteMemberView member5, @NonNull RouletteMemberView member6,
                                         @NonNull RouletteMemberView member7, @NonNull RouletteMemberView member8,
                                         @NonNull RouletteMemberView member9, @NonNull PieView pieView) {
        this.rootView = rootView;
        this.center = center;
        this.member1 = member1;
        this.member2 = member2;
        this.member3 = member3;
        this.member4 = member4;
        this.member5 = member5;
        this.member6 = member6;
        this.member7 = member7;
        this.member8 = member8;
        this.member9 = member9;
        this.pieView = pieView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view roulette member pan binding.
     *
     * @param inflater the inflater
     * @return the view roulette member pan binding
     */
    @NonNull
    public static ViewRouletteMemberPanBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate view roulette member pan binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the view roulette member pan binding
     */
    @NonNull
    public static ViewRouletteMemberPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Always passes false so that inflate returns the layout's own root rather than parent,
        // while a given parent can still supply layout parameters for that root.
        View root = inflater.inflate(R.layout.view_roulette_member_pan, parent, false);
        // Attaching is done by hand after inflating, so attachToParent set to true requires a
        // non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind always receives the inflated root, never parent, whatever attachToParent is.
        return bind(root);
    }

    /**
     * Bind view roulette member pan binding.
     *
     * @param rootView the root view
     * @return the view roulette member pan binding
     */
    @NonNull
    public static ViewRouletteMemberPanBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the error path below knows which child was missing.
        int id;
        // Any null lookup breaks out to the error path, and falling through to the return means
        // all eleven children were found. Order matters only for the message: with member4 and
        // pieView both absent, the sequence stops at member4 and never checks pieView.
        missingId:
        {
            id = R.id.center;
            Space center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            // The nine member views are looked up one by one by their own ids, member1 through
            // member9, so adding a slot needs a new field, constructor parameter and lookup.
            id = R.id.member1;
            RouletteMemberView member1 = ViewBindings.findChildViewById(rootView, id);
            if (member1 == null) {
                break missingId;
            }

            id = R.id.member2;
            RouletteMemberView member2 = ViewBindings.findChildViewById(rootView, id);
            if (member2 == null) {
                break missingId;
            }

            id = R.id.member3;
            RouletteMemberView member3 = ViewBindings.findChildViewById(rootView, id);
            if (member3 == null) {
                break missingId;
            }

            id = R.id.member4;
            RouletteMemberView member4 = ViewBindings.findChildViewById(rootView, id);
            if (member4 == null) {
                break missingId;
            }

            id = R.id.member5;
            RouletteMemberView member5 = ViewBindings.findChildViewById(rootView, id);
            if (member5 == null) {
                break missingId;
            }

            id = R.id.member6;
            RouletteMemberView member6 = ViewBindings.findChildViewById(rootView, id);
            if (member6 == null) {
                break missingId;
            }

            id = R.id.member7;
            RouletteMemberView member7 = ViewBindings.findChildViewById(rootView, id);
            if (member7 == null) {
                break missingId;
            }

            id = R.id.member8;
            RouletteMemberView member8 = ViewBindings.findChildViewById(rootView, id);
            if (member8 == null) {
                break missingId;
            }

            id = R.id.member9;
            RouletteMemberView member9 = ViewBindings.findChildViewById(rootView, id);
            if (member9 == null) {
                break missingId;
            }

            id = R.id.pieView;
            PieView pieView = ViewBindings.findChildViewById(rootView, id);
            if (pieView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // all children were found.
            return new ViewRouletteMemberPanBinding((ConstraintLayout) rootView, center, member1, member2, member3,
                    member4, member5, member6, member7, member8, member9, pieView);
        }
        // For example, a missing member4 yields a message ending in its resource name of the form
        // package:id/member4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
