/*
 * Holds typed references to the views of the ui_invitation layout, whose root must be a
 * LinearLayout. The inflate overloads inflate the layout without attaching it, add it to a parent
 * only when asked, and pass the root to bind. bind looks up seventeen children by id in
 * declaration order and stops at the first one that is absent, reporting it by resource name. Only
 * when all seventeen are found does it build the instance, whose references are all final.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import home.widget.RenlaliaRankFlipper;

import moment.widget.MomentViewerLayout;

public final class UiInvitationBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot, which returns this same view after bind
     * cast it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout apprenticeTitleContent;

    @NonNull
    public final ConstraintLayout clApprenticeShop;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final GridView invitationGrid;

    @NonNull
    public final RenlaliaRankFlipper invitationHornFlipper;

    @NonNull
    public final LinearLayout invitationHornRoot;

    @NonNull
    public final TextView invitationInviteCode;

    @NonNull
    public final TextView invitationInviteFriends;

    @NonNull
    public final LinearLayout invitationRankRoot;

    @NonNull
    public final MomentViewerLayout invitationRankTopAvatar;

    @NonNull
    public final TextView invitationToRecruitApprentice;

    @NonNull
    public final TextView invitationToRecruitApprenticeContent;

    @NonNull
    public final LinearLayout myApprenticeTitle;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView tvApprenticeSharedOverage;

    /**
     * The last field and the last lookup in bind. Its id is checked only after every other child
     * was found, so a layout missing several ids reports an earlier one instead.
     */
    @NonNull
    public final ImageView renlaliaArrow;

    /**
     * Private, so every instance comes from bind with non-null references. The parameters follow
     * the lookup order in bind, and the call at the end of bind must keep that order: adjacent
     * parameters of the same type, such as the TextViews, would compile even if swapped.
     */
    private UiInvitationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout apprenticeTitleContent,
            @NonNull ConstraintLayout clApprenticeShop, @NonNull ImageView imageView2,
            @NonNull ImageView imageView4, @NonNull GridView invitationGrid,
            @NonNull RenlaliaRankFlipper invitationHornFlipper,
            @NonNull LinearLayout invitationHornRoot, @NonNull TextView invitationInviteCode,
            @NonNull TextView invitationInviteFriends,
            @NonNull LinearLayout invitationRankRoot,
            @NonNull MomentViewerLayout invitationRankTopAvatar,
            @NonNull TextView invitationToRecruitApprentice,
            @NonNull TextView invitationToRecruitApprenticeContent,
            @NonNull LinearLayout myApprenticeTitle, @NonNull TextView textView10,
            @NonNull TextView tvApprenticeSharedOverage, @NonNull ImageView renlaliaArrow) {
        this.rootView = rootView;
        this.apprenticeTitleContent = apprenticeTitleContent;
        this.clApprenticeShop = clApprenticeShop;
        this.imageView2 = imageView2;
        this.imageView4 = imageView4;
        this.invitationGrid = invitationGrid;
        this.invitationHornFlipper = invitationHornFlipper;
        this.invitationHornRoot = invitationHornRoot;
        this.invitationInviteCode = invitationInviteCode;
        this.invitationInviteFriends = invitationInviteFriends;
        this.invitationRankRoot = invitationRankRoot;
        this.invitationRankTopAvatar = invitationRankTopAvatar;
        this.invitationToRecruitApprentice = invitationToRecruitApprentice;
        this.invitationToRecruitApprenticeContent = invitationToRecruitApprenticeContent;
        this.myApprenticeTitle = myApprenticeTitle;
        this.textView10 = textView10;
        this.tvApprenticeSharedOverage = tvApprenticeSharedOverage;
        this.renlaliaArrow = renlaliaArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiInvitationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attach, so the root's layout_* attributes are
        // not applied against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiInvitationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from returning the parent. The parent, if given, only
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.ui_invitation, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be used on a view inflated elsewhere, as long as its descendants carry these ids.
     * Lookups search inside rootView only, never rootView itself.
     */
    @NonNull
    public static UiInvitationBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned just before each search, so every break leaves it holding the id of the
        // lookup that failed.
        missingId: {
            id = R.id.apprentice_title_content;
            LinearLayout apprenticeTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (apprenticeTitleContent == null) {
                break missingId;
            }

            id = R.id.cl_apprentice_shop;
            ConstraintLayout clApprenticeShop = ViewBindings.findChildViewById(rootView, id);
            if (clApprenticeShop == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.invitation_grid;
            // Expects a GridView under this id. A view of another type with the same id throws a
            // ClassCastException at the assignment rather than being reported as missing.
            GridView invitationGrid = ViewBindings.findChildViewById(rootView, id);
            if (invitationGrid == null) {
                break missingId;
            }

            id = R.id.invitation_horn_flipper;
            // RenlaliaRankFlipper and MomentViewerLayout must be the exact or subclassed types used
            // in the layout. A plain framework view with these ids fails the assignment cast.
            RenlaliaRankFlipper invitationHornFlipper = ViewBindings.findChildViewById(rootView, id);
            if (invitationHornFlipper == null) {
                break missingId;
            }

            id = R.id.invitation_horn_root;
            LinearLayout invitationHornRoot = ViewBindings.findChildViewById(rootView, id);
            if (invitationHornRoot == null) {
                break missingId;
            }

            id = R.id.invitation_invite_code;
            TextView invitationInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (invitationInviteCode == null) {
                break missingId;
            }

            id = R.id.invitation_invite_friends;
            TextView invitationInviteFriends = ViewBindings.findChildViewById(rootView, id);
            if (invitationInviteFriends == null) {
                break missingId;
            }

            id = R.id.invitation_rank_root;
            LinearLayout invitationRankRoot = ViewBindings.findChildViewById(rootView, id);
            if (invitationRankRoot == null) {
                break missingId;
            }

            id = R.id.invitation_rank_top_avatar;
            MomentViewerLayout invitationRankTopAvatar = ViewBindings.findChildViewById(rootView, id);
            if (invitationRankTopAvatar == null) {
                break missingId;
            }

            id = R.id.invitation_to_recruit_apprentice;
            TextView invitationToRecruitApprentice = ViewBindings.findChildViewById(rootView, id);
            if (invitationToRecruitApprentice == null) {
                break missingId;
            }

            id = R.id.invitation_to_recruit_apprentice_content;
            TextView invitationToRecruitApprenticeContent = ViewBindings.findChildViewById(rootView, id);
            if (invitationToRecruitApprenticeContent == null) {
                break missingId;
            }

            id = R.id.my_apprentice_title;
            LinearLayout myApprenticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (myApprenticeTitle == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.tv_apprentice_shared_overage;
            TextView tvApprenticeSharedOverage = ViewBindings.findChildViewById(rootView, id);
            if (tvApprenticeSharedOverage == null) {
                break missingId;
            }

            id = R.id.renlalia_arrow;
            ImageView renlaliaArrow = ViewBindings.findChildViewById(rootView, id);
            if (renlaliaArrow == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all seventeen lookups succeed. A wrong
            // root type is therefore reported as a ClassCastException, not as a missing id.
            return new UiInvitationBinding((LinearLayout) rootView, apprenticeTitleContent,
                    clApprenticeShop, imageView2, imageView4, invitationGrid, invitationHornFlipper,
                    invitationHornRoot, invitationInviteCode, invitationInviteFriends,
                    invitationRankRoot, invitationRankTopAvatar, invitationToRecruitApprentice,
                    invitationToRecruitApprenticeContent, myApprenticeTitle, textView10,
                    tvApprenticeSharedOverage, renlaliaArrow);
        }
        // getResourceName yields the package-qualified name of the id. For example, if
        // cl_apprentice_shop and textView10 are both missing, the message names only
        // cl_apprentice_shop, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
