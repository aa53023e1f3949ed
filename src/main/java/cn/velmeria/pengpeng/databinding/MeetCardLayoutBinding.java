/*
 * Turns an inflated meet_card_layout view into one object holding nineteen typed child references
 * plus the ConstraintLayout root, so callers reach each avatar, text, icon, button, list and
 * guideline view through a field instead of a lookup. Both inflate overloads end in bind. bind
 * resolves the children one at a time in alphabetical order of their ids and stops at the first
 * one that is absent. The constructor is private, so every instance comes from bind with every
 * field non-null, and nothing in the class changes after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import image.view.CircleWebImageProxyView;

public final class MeetCardLayoutBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot. It is the same object as the view handed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView avatarInside;
    /**
     * Typed as a plain View, so any view class used for avatarOutside in the layout satisfies
     * bind.
     */
    public final View avatarOutside;
    /**
     * A CircleWebImageProxyView from the image.view package, stored as found; nothing is loaded
     * into it here.
     */
    public final CircleWebImageProxyView avatarView;
    /**
     * bottomGuideLine and topGuideLine are ConstraintLayout Guideline helpers, held so callers can
     * read or move them.
     */
    public final Guideline bottomGuideLine;
    public final TextView btnReport;
    /**
     * Typed as a FrameLayout rather than a Button, so callers get container methods on it and
     * reach its children through it.
     */
    public final FrameLayout btnSayHello;
    public final TextView genderAgeText;
    /**
     * The binding sets no adapter or layout manager on this RecyclerView, so it shows nothing
     * until the caller provides both.
     */
    public final RecyclerView layoutMoment;
    public final LinearLayout layoutSignature;
    public final ImageView nextIcon;
    public final ImageView reverseIcon;
    public final ImageView roomIcon;
    public final Space space;
    /**
     * An SVGAImageView from the svgaplayer library, stored as found; no animation is loaded or
     * started here.
     */
    public final SVGAImageView svgaSayhello;
    public final Guideline topGuideLine;
    public final TextView tvExpect;
    public final TextView tvLocation;
    public final TextView tvSignature;
    public final TextView tvUserName;

    /**
     * Private, so the only way to build an instance is bind. bind has already null-checked all
     * nineteen children, and the root is the view bind was given.
     */
    private MeetCardLayoutBinding(ConstraintLayout rootView, ImageView avatarInside, View avatarOutside, CircleWebImageProxyView avatarView, Guideline bottomGuideLine, TextView btnReport, FrameLayout btnSayHello, TextView genderAgeText, RecyclerView layoutMoment, LinearLayout layoutSignature, ImageView nextIcon, ImageView reverseIcon, ImageView roomIcon, Space space, SVGAImageView svgaSayhello, Guideline topGuideLine, TextView tvExpect, TextView tvLocation, TextView tvSignature, TextView tvUserName) {
        this.rootView = rootView;
        this.avatarInside = avatarInside;
        this.avatarOutside = avatarOutside;
        this.avatarView = avatarView;
        this.bottomGuideLine = bottomGuideLine;
        this.btnReport = btnReport;
        this.btnSayHello = btnSayHello;
        this.genderAgeText = genderAgeText;
        this.layoutMoment = layoutMoment;
        this.layoutSignature = layoutSignature;
        this.nextIcon = nextIcon;
        this.reverseIcon = reverseIcon;
        this.roomIcon = roomIcon;
        this.space = space;
        this.svgaSayhello = svgaSayhello;
        this.topGuideLine = topGuideLine;
        this.tvExpect = tvExpect;
        this.tvLocation = tvLocation;
        this.tvSignature = tvSignature;
        this.tvUserName = tvUserName;
    }

    public static MeetCardLayoutBinding bind(View view) {
        // Each step overwrites missingId before looking up its child. A null result falls out of
        // the nesting to the single throw below with that id, so a layout missing both btnReport
        // and tvUserName reports btnReport, the earlier of the two.
        int missingId = R.id.avatarInside;
        ImageView avatarInside = (ImageView) view.findViewById(R.id.avatarInside);
        if (avatarInside != null) {
            missingId = R.id.avatarOutside;
            // No cast here because the field type is View.
            View avatarOutside = view.findViewById(R.id.avatarOutside);
            if (avatarOutside != null) {
                missingId = R.id.avatarView;
                // A cast like this throws ClassCastException, not the NullPointerException below,
                // when a view with this id exists but is of another class.
                CircleWebImageProxyView avatarView = (CircleWebImageProxyView) view.findViewById(R.id.avatarView);
                if (avatarView != null) {
                    missingId = R.id.bottomGuideLine;
                    // Guideline lookups get the same null check as every other child, so removing
                    // either guideline from the layout makes bind throw.
                    Guideline bottomGuideLine = (Guideline) view.findViewById(R.id.bottomGuideLine);
                    if (bottomGuideLine != null) {
                        missingId = R.id.btnReport;
                        TextView btnReport = (TextView) view.findViewById(R.id.btnReport);
                        if (btnReport != null) {
                            missingId = R.id.btnSayHello;
                            FrameLayout btnSayHello = (FrameLayout) view.findViewById(R.id.btnSayHello);
                            if (btnSayHello != null) {
                                missingId = R.id.genderAgeText;
                                TextView genderAgeText = (TextView) view.findViewById(R.id.genderAgeText);
                                if (genderAgeText != null) {
                                    missingId = R.id.layoutMoment;
                                    RecyclerView layoutMoment = (RecyclerView) view.findViewById(R.id.layoutMoment);
                                    if (layoutMoment != null) {
                                        missingId = R.id.layoutSignature;
                                        LinearLayout layoutSignature = (LinearLayout) view.findViewById(R.id.layoutSignature);
                                        if (layoutSignature != null) {
                                            missingId = R.id.nextIcon;
                                            ImageView nextIcon = (ImageView) view.findViewById(R.id.nextIcon);
                                            if (nextIcon != null) {
                                                missingId = R.id.reverseIcon;
                                                ImageView reverseIcon = (ImageView) view.findViewById(R.id.reverseIcon);
                                                if (reverseIcon != null) {
                                                    missingId = R.id.roomIcon;
                                                    ImageView roomIcon = (ImageView) view.findViewById(R.id.roomIcon);
                                                    if (roomIcon != null) {
                                                        missingId = R.id.space;
                                                        // The Space is required too; dropping it from the
                                                        // layout breaks bind even though it draws nothing.
                                                        Space space = (Space) view.findViewById(R.id.space);
                                                        if (space != null) {
                                                            missingId = R.id.svgaSayhello;
                                                            SVGAImageView svgaSayhello = (SVGAImageView) view.findViewById(R.id.svgaSayhello);
                                                            if (svgaSayhello != null) {
                                                                missingId = R.id.topGuideLine;
                                                                Guideline topGuideLine = (Guideline) view.findViewById(R.id.topGuideLine);
                                                                if (topGuideLine != null) {
                                                                    missingId = R.id.tvExpect;
                                                                    TextView tvExpect = (TextView) view.findViewById(R.id.tvExpect);
                                                                    if (tvExpect != null) {
                                                                        missingId = R.id.tvLocation;
                                                                        TextView tvLocation = (TextView) view.findViewById(R.id.tvLocation);
                                                                        if (tvLocation != null) {
                                                                            missingId = R.id.tvSignature;
                                                                            TextView tvSignature = (TextView) view.findViewById(R.id.tvSignature);
                                                                            if (tvSignature != null) {
                                                                                missingId = R.id.tvUserName;
                                                                                TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
                                                                                if (tvUserName != null) {
                                                                                    // Reached only after all nineteen lookups succeed.
                                                                                    // The root cast requires the passed view itself to
                                                                                    // be a ConstraintLayout.
                                                                                    return new MeetCardLayoutBinding(
                                                                                            (ConstraintLayout) view,
                                                                                            avatarInside,
                                                                                            avatarOutside,
                                                                                            avatarView,
                                                                                            bottomGuideLine,
                                                                                            btnReport,
                                                                                            btnSayHello,
                                                                                            genderAgeText,
                                                                                            layoutMoment,
                                                                                            layoutSignature,
                                                                                            nextIcon,
                                                                                            reverseIcon,
                                                                                            roomIcon,
                                                                                            space,
                                                                                            svgaSayhello,
                                                                                            topGuideLine,
                                                                                            tvExpect,
                                                                                            tvLocation,
                                                                                            tvSignature,
                                                                                            tvUserName);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }

    public static MeetCardLayoutBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root receives no layout params from a parent during inflation;
        // use the three-argument form when those are needed.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MeetCardLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false in this call, so the returned view is the card root rather
        // than the parent, which is what bind expects. A non-null viewGroup still provides layout
        // params.
        View view = layoutInflater.inflate(R.layout.meet_card_layout, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but viewGroup is null.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
