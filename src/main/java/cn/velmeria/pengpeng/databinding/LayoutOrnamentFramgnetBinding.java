/*
 * Holds typed references to the views of the layout_ornament_framgnet layout, so callers reach
 * them without their own id lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds every required child by id, wraps the btn_buy_vip child in a
 * LayoutOpenVipBinding, and only then calls the private constructor. A missing child ends the
 * process with a NullPointerException naming that id. Once built, the references never change, and
 * getRoot returns the top RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import anim.mounts.MountsAnimViewLayer;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

/**
 * Instances come only from bind, so every public field is non-null and points into the tree
 * returned by getRoot.
 */
public final class LayoutOrnamentFramgnetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewFlipper bottomFlipper;

    /**
     * Unlike the other fields, this is a binding rather than a view. It wraps the included layout
     * found under btn_buy_vip, so the views inside that layout are reached through it.
     */
    @NonNull
    public final LayoutOpenVipBinding btnBuyVip;

    @NonNull
    public final RTextView btnPet1;

    @NonNull
    public final RTextView btnPet2;

    @NonNull
    public final RTextView btnPet3;

    @NonNull
    public final LinearLayout layoutOrnamentVipBottom;

    @NonNull
    public final RelativeLayout layoutUsercard;

    @NonNull
    public final LinearLayout llSendGift;

    @NonNull
    public final LinearLayout llTabContentRoot;

    @NonNull
    public final RLinearLayout llTabRoot;

    @NonNull
    public final MountsAnimViewLayer mountsAnimViewLayer;

    @NonNull
    public final OrnamentFlyView ornamentFlyView;

    @NonNull
    public final RecyclerView ornamentFragmentRl;

    @NonNull
    public final LinearLayout ornamentFragmentTip;

    @NonNull
    public final ImageView ornamentFragmentTipHlp;

    @NonNull
    public final ControllableMarquee ornamentFragmentTipTxt;

    @NonNull
    public final HomeSpecialEffectsView profileHomeSpecialEffectsView;

    @NonNull
    public final RelativeLayout rlHeader;

    @NonNull
    public final TextView tvPetDesc;

    @NonNull
    public final TextView tvVipUse;

    @NonNull
    public final View view;

    /**
     * Private, so bind is the only way to build one. It only stores the arguments and checks
     * nothing itself, relying on bind to have rejected every missing view first.
     */
    private LayoutOrnamentFramgnetBinding(@NonNull RelativeLayout rootView, @NonNull ViewFlipper bottomFlipper,
            @NonNull LayoutOpenVipBinding btnBuyVip, @NonNull RTextView btnPet1, @NonNull RTextView btnPet2,
            @NonNull RTextView btnPet3, @NonNull LinearLayout layoutOrnamentVipBottom,
            @NonNull RelativeLayout layoutUsercard, @NonNull LinearLayout llSendGift,
            @NonNull LinearLayout llTabContentRoot, @NonNull RLinearLayout llTabRoot,
            @NonNull MountsAnimViewLayer mountsAnimViewLayer, @NonNull OrnamentFlyView ornamentFlyView,
            @NonNull RecyclerView ornamentFragmentRl, @NonNull LinearLayout ornamentFragmentTip,
            @NonNull ImageView ornamentFragmentTipHlp, @NonNull ControllableMarquee ornamentFragmentTipTxt,
            @NonNull HomeSpecialEffectsView profileHomeSpecialEffectsView, @NonNull RelativeLayout rlHeader,
            @NonNull TextView tvPetDesc, @NonNull TextView tvVipUse, @NonNull View view) {
        this.rootView = rootView;
        this.bottomFlipper = bottomFlipper;
        this.btnBuyVip = btnBuyVip;
        this.btnPet1 = btnPet1;
        this.btnPet2 = btnPet2;
        this.btnPet3 = btnPet3;
        this.layoutOrnamentVipBottom = layoutOrnamentVipBottom;
        this.layoutUsercard = layoutUsercard;
        this.llSendGift = llSendGift;
        this.llTabContentRoot = llTabContentRoot;
        this.llTabRoot = llTabRoot;
        this.mountsAnimViewLayer = mountsAnimViewLayer;
        this.ornamentFlyView = ornamentFlyView;
        this.ornamentFragmentRl = ornamentFragmentRl;
        this.ornamentFragmentTip = ornamentFragmentTip;
        this.ornamentFragmentTipHlp = ornamentFragmentTipHlp;
        this.ornamentFragmentTipTxt = ornamentFragmentTipTxt;
        this.profileHomeSpecialEffectsView = profileHomeSpecialEffectsView;
        this.rlHeader = rlHeader;
        this.tvPetDesc = tvPetDesc;
        this.tvVipUse = tvVipUse;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrnamentFramgnetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent and stays detached until the caller adds getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrnamentFramgnetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout params are built for it. Attaching is still
        // left to the addView below, because inflate with attach set to true would return the
        // parent instead of the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.layout_ornament_framgnet, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree whose root is a RelativeLayout and that contains all 21
     * ids below; it does not inflate anything itself.
     */
    @NonNull
    public static LayoutOrnamentFramgnetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Setting id before each lookup is what lets the code after the block report the right
        // name. Ids are checked in the order written, so with both tv_pet_desc and view absent,
        // the message names tv_pet_desc.
        missingId: {
            id = R.id.bottom_flipper;
            // The search covers the descendants of rootView but not rootView itself. The
            // assignment casts the result to the declared type, so a view with this id but another
            // class fails with ClassCastException rather than the missing-view error.
            ViewFlipper bottomFlipper = ViewBindings.findChildViewById(rootView, id);
            if (bottomFlipper == null) {
                break missingId;
            }

            id = R.id.btn_buy_vip;
            // Only presence is checked here, as a plain View; the children of the included layout
            // are resolved by LayoutOpenVipBinding.bind on the next step.
            View btnBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyVip == null) {
                break missingId;
            }
            LayoutOpenVipBinding binding_btnBuyVip = LayoutOpenVipBinding.bind(btnBuyVip);

            id = R.id.btn_pet_1;
            RTextView btnPet1 = ViewBindings.findChildViewById(rootView, id);
            if (btnPet1 == null) {
                break missingId;
            }

            id = R.id.btn_pet_2;
            RTextView btnPet2 = ViewBindings.findChildViewById(rootView, id);
            if (btnPet2 == null) {
                break missingId;
            }

            id = R.id.btn_pet_3;
            RTextView btnPet3 = ViewBindings.findChildViewById(rootView, id);
            if (btnPet3 == null) {
                break missingId;
            }

            id = R.id.layout_ornament_vip_bottom;
            LinearLayout layoutOrnamentVipBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutOrnamentVipBottom == null) {
                break missingId;
            }

            id = R.id.layout_usercard;
            RelativeLayout layoutUsercard = ViewBindings.findChildViewById(rootView, id);
            if (layoutUsercard == null) {
                break missingId;
            }

            id = R.id.ll_send_gift;
            LinearLayout llSendGift = ViewBindings.findChildViewById(rootView, id);
            if (llSendGift == null) {
                break missingId;
            }

            id = R.id.ll_tab_content_root;
            LinearLayout llTabContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (llTabContentRoot == null) {
                break missingId;
            }

            id = R.id.ll_tab_root;
            RLinearLayout llTabRoot = ViewBindings.findChildViewById(rootView, id);
            if (llTabRoot == null) {
                break missingId;
            }

            id = R.id.mountsAnimViewLayer;
            MountsAnimViewLayer mountsAnimViewLayer = ViewBindings.findChildViewById(rootView, id);
            if (mountsAnimViewLayer == null) {
                break missingId;
            }

            id = R.id.ornament_fly_view;
            OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFlyView == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_rl;
            RecyclerView ornamentFragmentRl = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentRl == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip;
            LinearLayout ornamentFragmentTip = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTip == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip_hlp;
            ImageView ornamentFragmentTipHlp = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTipHlp == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip_txt;
            ControllableMarquee ornamentFragmentTipTxt = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTipTxt == null) {
                break missingId;
            }

            id = R.id.profileHomeSpecialEffectsView;
            HomeSpecialEffectsView profileHomeSpecialEffectsView = ViewBindings.findChildViewById(rootView, id);
            if (profileHomeSpecialEffectsView == null) {
                break missingId;
            }

            id = R.id.rl_header;
            RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
            if (rlHeader == null) {
                break missingId;
            }

            id = R.id.tv_pet_desc;
            TextView tvPetDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPetDesc == null) {
                break missingId;
            }

            id = R.id.tv_vip_use;
            TextView tvVipUse = ViewBindings.findChildViewById(rootView, id);
            if (tvVipUse == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all 21 lookups succeeded. The cast requires the root to be a
            // RelativeLayout, and any other root type fails here with ClassCastException.
            return new LayoutOrnamentFramgnetBinding((RelativeLayout) rootView, bottomFlipper, binding_btnBuyVip,
                    btnPet1, btnPet2, btnPet3, layoutOrnamentVipBottom, layoutUsercard, llSendGift,
                    llTabContentRoot, llTabRoot, mountsAnimViewLayer, ornamentFlyView, ornamentFragmentRl,
                    ornamentFragmentTip, ornamentFragmentTipHlp, ornamentFragmentTipTxt,
                    profileHomeSpecialEffectsView, rlHeader, tvPetDesc, tvVipUse, view);
        }
        // Reached only through a break. The numeric id is turned into its resource name, of the
        // form package:id/rl_header when rl_header was absent, so the message points at the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
