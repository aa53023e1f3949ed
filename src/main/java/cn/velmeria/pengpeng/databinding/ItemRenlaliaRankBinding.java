/*
 * Binds the item_renlalia_rank layout. Both inflate methods turn the layout resource into a view
 * tree and hand it to bind. bind looks up each required child by ID and passes the children, with
 * the root cast to LinearLayout, into the private constructor. Every path therefore ends in the
 * same lookup and fails the same way when a child is missing. Callers read the children through
 * the public final fields, which are set once, and reach the top of the tree through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * View binding for item_renlalia_rank. It holds the root and all eighteen required children.
 */
public final class ItemRenlaliaRankBinding implements ViewBinding {

    /**
     * getRoot returns this with its LinearLayout type, narrowing the View return type of the
     * ViewBinding interface.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final View avatarBg;

    @NonNull
    public final WebImageProxyView avatarDecoration;

    @NonNull
    public final ImageView charmImage;

    @NonNull
    public final TextView genderAndAge;

    @NonNull
    public final ImageView gradeImage;

    @NonNull
    public final ImageView ivGenderV38;

    @NonNull
    public final ImageView ivValue38;

    @NonNull
    public final LinearLayout llGenderAndAgeV38;

    @NonNull
    public final TextView location;

    @NonNull
    public final NobleIconNameView nobleIconNameRank;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView tvAgeV38;

    @NonNull
    public final TextView tvValueV38;

    @NonNull
    public final TextView tvRenlaliaRankCheckBox;

    @NonNull
    public final TextView valueNum;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final ImageView wealthImage;

    /**
     * Within this class only bind calls this, and only after every lookup has succeeded, so each
     * argument is non-null. Seven parameters are TextViews and five are ImageViews, so swapping
     * two arguments of the same type would still compile; the order must match the call in bind.
     */
    private ItemRenlaliaRankBinding(@NonNull LinearLayout rootView,
            @NonNull CircleWebImageProxyView avatar, @NonNull View avatarBg,
            @NonNull WebImageProxyView avatarDecoration, @NonNull ImageView charmImage,
            @NonNull TextView genderAndAge, @NonNull ImageView gradeImage,
            @NonNull ImageView ivGenderV38, @NonNull ImageView ivValue38,
            @NonNull LinearLayout llGenderAndAgeV38, @NonNull TextView location,
            @NonNull NobleIconNameView nobleIconNameRank, @NonNull TextView rank,
            @NonNull TextView tvAgeV38, @NonNull TextView tvValueV38,
            @NonNull TextView tvRenlaliaRankCheckBox, @NonNull TextView valueNum,
            @NonNull View viewDivider, @NonNull ImageView wealthImage) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.avatarDecoration = avatarDecoration;
        this.charmImage = charmImage;
        this.genderAndAge = genderAndAge;
        this.gradeImage = gradeImage;
        this.ivGenderV38 = ivGenderV38;
        this.ivValue38 = ivValue38;
        this.llGenderAndAgeV38 = llGenderAndAgeV38;
        this.location = location;
        this.nobleIconNameRank = nobleIconNameRank;
        this.rank = rank;
        this.tvAgeV38 = tvAgeV38;
        this.tvValueV38 = tvValueV38;
        this.tvRenlaliaRankCheckBox = tvRenlaliaRankCheckBox;
        this.valueNum = valueNum;
        this.viewDivider = viewDivider;
        this.wealthImage = wealthImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRenlaliaRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater gives the root no layout params from a parent, and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRenlaliaRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the inflated layout root and not
        // the parent. Passing parent still lets the inflater build layout params that suit it.
        View root = inflater.inflate(R.layout.item_renlalia_rank, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so a layout missing a required child fails the same way as
        // a direct bind call.
        return bind(root);
    }

    @NonNull
    public static ItemRenlaliaRankBinding bind(@NonNull View rootView) {
        // Each step assigns id before its lookup. After a break, id therefore still names the view
        // that was not found.
        int id;
        // This labeled block works as a forward jump: any break skips the constructor call and
        // lands on the exception below. Lookups run in a fixed order and stop at the first null,
        // so only the first missing child is reported.
        missingId: {
            id = R.id.avatar;
            // findChildViewById looks through rootView's children and their descendants by ID and
            // yields null when none matches.
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_bg;
            View avatarBg = ViewBindings.findChildViewById(rootView, id);
            if (avatarBg == null) {
                break missingId;
            }

            id = R.id.avatar_decoration;
            WebImageProxyView avatarDecoration = ViewBindings.findChildViewById(rootView, id);
            if (avatarDecoration == null) {
                break missingId;
            }

            id = R.id.charm_image;
            ImageView charmImage = ViewBindings.findChildViewById(rootView, id);
            if (charmImage == null) {
                break missingId;
            }

            id = R.id.gender_and_age;
            TextView genderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (genderAndAge == null) {
                break missingId;
            }

            id = R.id.grade_image;
            ImageView gradeImage = ViewBindings.findChildViewById(rootView, id);
            if (gradeImage == null) {
                break missingId;
            }

            id = R.id.iv_gender_v38;
            ImageView ivGenderV38 = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderV38 == null) {
                break missingId;
            }

            id = R.id.iv_value_38;
            ImageView ivValue38 = ViewBindings.findChildViewById(rootView, id);
            if (ivValue38 == null) {
                break missingId;
            }

            id = R.id.ll_gender_and_age_v38;
            LinearLayout llGenderAndAgeV38 = ViewBindings.findChildViewById(rootView, id);
            if (llGenderAndAgeV38 == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.nobleIconNameRank;
            NobleIconNameView nobleIconNameRank = ViewBindings.findChildViewById(rootView, id);
            if (nobleIconNameRank == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            id = R.id.tv_age_v38;
            TextView tvAgeV38 = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeV38 == null) {
                break missingId;
            }

            id = R.id.tv_value_v38;
            TextView tvValueV38 = ViewBindings.findChildViewById(rootView, id);
            if (tvValueV38 == null) {
                break missingId;
            }

            id = R.id.tv_renlalia_rank_check_box;
            TextView tvRenlaliaRankCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (tvRenlaliaRankCheckBox == null) {
                break missingId;
            }

            id = R.id.value_num;
            TextView valueNum = ViewBindings.findChildViewById(rootView, id);
            if (valueNum == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.wealth_image;
            ImageView wealthImage = ViewBindings.findChildViewById(rootView, id);
            if (wealthImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a view that is not a
            // LinearLayout, even when every child was found.
            return new ItemRenlaliaRankBinding((LinearLayout) rootView, avatar, avatarBg,
                    avatarDecoration, charmImage, genderAndAge, gradeImage, ivGenderV38, ivValue38,
                    llGenderAndAgeV38, location, nobleIconNameRank, rank, tvAgeV38, tvValueV38,
                    tvRenlaliaRankCheckBox, valueNum, viewDivider, wealthImage);
        }
        // Example: if avatar and avatar_bg are found but avatar_decoration is not, id holds
        // R.id.avatar_decoration. getResourceName turns it into the full package:type/entry name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
