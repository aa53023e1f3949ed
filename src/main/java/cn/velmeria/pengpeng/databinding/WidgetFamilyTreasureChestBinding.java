/*
 * Binds the treasure chest layout by resolving thirteen child views under a ConstraintLayout root
 * into public final fields. Among them are a BannerViewPager, a RecyclerView, five ImageView
 * widgets, two TextView and two RTextView labels. Both inflate overloads build the view tree and
 * forward its root to bind, which looks each child up in declaration order and constructs the
 * binding only once all are found. A missing child stops the lookups and raises a
 * NullPointerException naming its resource, so a layout edit that drops or renames an id shows up
 * as soon as the layout is bound.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

import family.widgets.FamilyBoxProgressVie;

public final class WidgetFamilyTreasureChestBinding implements ViewBinding {
    /**
     * Reached only through getRoot; every public field below is a view found under this root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final FamilyBoxProgressVie familyBoxProgressView;

    /**
     * A ConstraintLayout Group is itself a view, so bind looks it up by id and checks it for null
     * like the other children.
     */
    @NonNull
    public final Group footerGroup;

    @NonNull
    public final ImageView ivFamilyBoxHint;

    @NonNull
    public final ImageView ivFooter;

    @NonNull
    public final ImageView ivHelp;

    @NonNull
    public final ImageView ivHint;

    @NonNull
    public final ImageView ivTreasureHint;

    @NonNull
    public final RecyclerView rvFamily;

    @NonNull
    public final TextView tvContributionValue;

    @NonNull
    public final RTextView tvHonorBox;

    @NonNull
    public final TextView tvTreasureNum;

    @NonNull
    public final RTextView tvWeekBox;

    /**
     * Private so that only bind builds an instance, and only after every argument has passed its
     * null check.
     */
    private WidgetFamilyTreasureChestBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerViewPager bannerView,
            @NonNull FamilyBoxProgressVie familyBoxProgressView, @NonNull Group footerGroup,
            @NonNull ImageView ivFamilyBoxHint, @NonNull ImageView ivFooter,
            @NonNull ImageView ivHelp, @NonNull ImageView ivHint,
            @NonNull ImageView ivTreasureHint, @NonNull RecyclerView rvFamily,
            @NonNull TextView tvContributionValue, @NonNull RTextView tvHonorBox,
            @NonNull TextView tvTreasureNum, @NonNull RTextView tvWeekBox) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.familyBoxProgressView = familyBoxProgressView;
        this.footerGroup = footerGroup;
        this.ivFamilyBoxHint = ivFamilyBoxHint;
        this.ivFooter = ivFooter;
        this.ivHelp = ivHelp;
        this.ivHint = ivHint;
        this.ivTreasureHint = ivTreasureHint;
        this.rvFamily = rvFamily;
        this.tvContributionValue = tvContributionValue;
        this.tvHonorBox = tvHonorBox;
        this.tvTreasureNum = tvTreasureNum;
        this.tvWeekBox = tvWeekBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment; the caller must add getRoot to a hierarchy
     * itself.
     */
    @NonNull
    public static WidgetFamilyTreasureChestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false so its layout params apply, and the view is
     * added only when asked; a true flag with a null parent throws at addView.
     */
    @NonNull
    public static WidgetFamilyTreasureChestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_family_treasure_chest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each of the thirteen lookups, so only the first absent view in this
     * order is reported: if both ivHelp and rvFamily are missing, the message names ivHelp.
     */
    @NonNull
    public static WidgetFamilyTreasureChestBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block with its id set for the error message.
        int id;
        missingId: {
            // The resource id is spelled banner_view while the field is bannerView, so renaming
            // the id in the layout means changing this reference, not the field.
            id = R.id.banner_view;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.familyBoxProgressView;
            FamilyBoxProgressVie familyBoxProgressView = ViewBindings.findChildViewById(rootView, id);
            if (familyBoxProgressView == null) {
                break missingId;
            }

            id = R.id.footerGroup;
            Group footerGroup = ViewBindings.findChildViewById(rootView, id);
            if (footerGroup == null) {
                break missingId;
            }

            id = R.id.ivFamilyBoxHint;
            ImageView ivFamilyBoxHint = ViewBindings.findChildViewById(rootView, id);
            if (ivFamilyBoxHint == null) {
                break missingId;
            }

            id = R.id.ivFooter;
            ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
            if (ivFooter == null) {
                break missingId;
            }

            id = R.id.ivHelp;
            ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.ivHint;
            ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
            if (ivHint == null) {
                break missingId;
            }

            // Same split as banner_view: the id iv_treasure_hint feeds the field ivTreasureHint.
            id = R.id.iv_treasure_hint;
            ImageView ivTreasureHint = ViewBindings.findChildViewById(rootView, id);
            if (ivTreasureHint == null) {
                break missingId;
            }

            id = R.id.rvFamily;
            RecyclerView rvFamily = ViewBindings.findChildViewById(rootView, id);
            if (rvFamily == null) {
                break missingId;
            }

            id = R.id.tvContributionValue;
            TextView tvContributionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvContributionValue == null) {
                break missingId;
            }

            id = R.id.tvHonorBox;
            // The generic result is cast on assignment, so a view with this id that is not an
            // RTextView throws ClassCastException here instead of taking the null path.
            RTextView tvHonorBox = ViewBindings.findChildViewById(rootView, id);
            if (tvHonorBox == null) {
                break missingId;
            }

            id = R.id.tvTreasureNum;
            TextView tvTreasureNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTreasureNum == null) {
                break missingId;
            }

            id = R.id.tvWeekBox;
            RTextView tvWeekBox = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekBox == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root class throws
            // ClassCastException after all thirteen lookups have succeeded.
            return new WidgetFamilyTreasureChestBinding((ConstraintLayout) rootView, bannerView,
                    familyBoxProgressView, footerGroup, ivFamilyBoxHint, ivFooter, ivHelp, ivHint,
                    ivTreasureHint, rvFamily, tvContributionValue, tvHonorBox, tvTreasureNum,
                    tvWeekBox);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
