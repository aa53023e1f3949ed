/*
 * Holds typed references to the 17 required child views of the layout_pet_house layout, under a
 * RelativeLayout root. Either inflate overload inflates the layout without attaching, optionally
 * adds the root to the given parent, and passes that root to bind. bind looks up each id in a
 * fixed order and builds the binding only when all are present; otherwise it throws
 * NullPointerException naming the first absent id. The fields are final and set once, so a binding
 * stays tied to the tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import pet.widget.PetUnreadMsgView;
import pet.widget.PetView;
import pet.widget.PetWebpView;

/**
 * Built only through bind, so holding an instance means every field below is non-null and belongs
 * to the tree returned by getRoot.
 */
public final class LayoutPetHouseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebImageProxyView petFoodBowl;

    @NonNull
    public final TextView petFoodGold;

    @NonNull
    public final LinearLayout petFoodRoot;

    @NonNull
    public final ImageView petHouse;

    @NonNull
    public final TextView petHouseTips;

    @NonNull
    public final FrameLayout petInRoomLayout;

    @NonNull
    public final TextView petInRoomText;

    @NonNull
    public final TextView petInteractiveBtn;

    @NonNull
    public final ImageView petLiangIcon;

    @NonNull
    public final WebImageProxyView petTraveling;

    @NonNull
    public final PetUnreadMsgView petUnreadMsg;

    @NonNull
    public final PetView petView;

    @NonNull
    public final RelativeLayout petViewRoot;

    @NonNull
    public final ProgressBar petVitalityProgress;

    @NonNull
    public final TextView petVitalityProgressTv;

    @NonNull
    public final LinearLayout petVitalityRoot;

    @NonNull
    public final PetWebpView petWebpView;

    /**
     * Private and check-free: it trusts bind to have found every view, and assigns each argument
     * to the field of the same name.
     */
    private LayoutPetHouseBinding(@NonNull RelativeLayout rootView, @NonNull WebImageProxyView petFoodBowl,
            @NonNull TextView petFoodGold, @NonNull LinearLayout petFoodRoot, @NonNull ImageView petHouse,
            @NonNull TextView petHouseTips, @NonNull FrameLayout petInRoomLayout, @NonNull TextView petInRoomText,
            @NonNull TextView petInteractiveBtn, @NonNull ImageView petLiangIcon,
            @NonNull WebImageProxyView petTraveling, @NonNull PetUnreadMsgView petUnreadMsg, @NonNull PetView petView,
            @NonNull RelativeLayout petViewRoot, @NonNull ProgressBar petVitalityProgress,
            @NonNull TextView petVitalityProgressTv, @NonNull LinearLayout petVitalityRoot,
            @NonNull PetWebpView petWebpView) {
        this.rootView = rootView;
        this.petFoodBowl = petFoodBowl;
        this.petFoodGold = petFoodGold;
        this.petFoodRoot = petFoodRoot;
        this.petHouse = petHouse;
        this.petHouseTips = petHouseTips;
        this.petInRoomLayout = petInRoomLayout;
        this.petInRoomText = petInRoomText;
        this.petInteractiveBtn = petInteractiveBtn;
        this.petLiangIcon = petLiangIcon;
        this.petTraveling = petTraveling;
        this.petUnreadMsg = petUnreadMsg;
        this.petView = petView;
        this.petViewRoot = petViewRoot;
        this.petVitalityProgress = petVitalityProgress;
        this.petVitalityProgressTv = petVitalityProgressTv;
        this.petVitalityRoot = petVitalityRoot;
        this.petWebpView = petWebpView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPetHouseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is created without a parent's layout params
        // and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPetHouseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false so the returned view is the layout's root
        // rather than the parent, which is what bind expects to receive.
        View root = inflater.inflate(R.layout.layout_pet_house, parent, false);
        // A true flag with a null parent fails at addView, so callers asking to attach must supply
        // a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPetHouseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // On a break, id holds the first absent id in the order written. For example, with
        // pet_view and pet_webp_view both missing, the error names pet_view, because it is checked
        // earlier.
        missingId: {
            id = R.id.pet_food_bowl;
            // Only descendants of rootView are searched, not rootView itself. A view with the
            // right id but a different class fails the typed assignment with ClassCastException
            // instead of reaching the missing-view path.
            WebImageProxyView petFoodBowl = ViewBindings.findChildViewById(rootView, id);
            if (petFoodBowl == null) {
                break missingId;
            }

            id = R.id.pet_food_gold;
            TextView petFoodGold = ViewBindings.findChildViewById(rootView, id);
            if (petFoodGold == null) {
                break missingId;
            }

            id = R.id.pet_food_root;
            LinearLayout petFoodRoot = ViewBindings.findChildViewById(rootView, id);
            if (petFoodRoot == null) {
                break missingId;
            }

            id = R.id.pet_house;
            ImageView petHouse = ViewBindings.findChildViewById(rootView, id);
            if (petHouse == null) {
                break missingId;
            }

            id = R.id.pet_house_tips;
            TextView petHouseTips = ViewBindings.findChildViewById(rootView, id);
            if (petHouseTips == null) {
                break missingId;
            }

            id = R.id.pet_in_room_layout;
            FrameLayout petInRoomLayout = ViewBindings.findChildViewById(rootView, id);
            if (petInRoomLayout == null) {
                break missingId;
            }

            id = R.id.pet_in_room_text;
            TextView petInRoomText = ViewBindings.findChildViewById(rootView, id);
            if (petInRoomText == null) {
                break missingId;
            }

            id = R.id.pet_interactive_btn;
            TextView petInteractiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (petInteractiveBtn == null) {
                break missingId;
            }

            id = R.id.pet_liang_icon;
            ImageView petLiangIcon = ViewBindings.findChildViewById(rootView, id);
            if (petLiangIcon == null) {
                break missingId;
            }

            id = R.id.pet_traveling;
            WebImageProxyView petTraveling = ViewBindings.findChildViewById(rootView, id);
            if (petTraveling == null) {
                break missingId;
            }

            id = R.id.pet_unread_msg;
            PetUnreadMsgView petUnreadMsg = ViewBindings.findChildViewById(rootView, id);
            if (petUnreadMsg == null) {
                break missingId;
            }

            id = R.id.pet_view;
            PetView petView = ViewBindings.findChildViewById(rootView, id);
            if (petView == null) {
                break missingId;
            }

            id = R.id.pet_view_root;
            RelativeLayout petViewRoot = ViewBindings.findChildViewById(rootView, id);
            if (petViewRoot == null) {
                break missingId;
            }

            id = R.id.pet_vitality_progress;
            ProgressBar petVitalityProgress = ViewBindings.findChildViewById(rootView, id);
            if (petVitalityProgress == null) {
                break missingId;
            }

            id = R.id.pet_vitality_progress_tv;
            TextView petVitalityProgressTv = ViewBindings.findChildViewById(rootView, id);
            if (petVitalityProgressTv == null) {
                break missingId;
            }

            id = R.id.pet_vitality_root;
            LinearLayout petVitalityRoot = ViewBindings.findChildViewById(rootView, id);
            if (petVitalityRoot == null) {
                break missingId;
            }

            id = R.id.pet_webp_view;
            PetWebpView petWebpView = ViewBindings.findChildViewById(rootView, id);
            if (petWebpView == null) {
                break missingId;
            }

            // Reached only after all 17 lookups succeeded. The cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new LayoutPetHouseBinding((RelativeLayout) rootView, petFoodBowl, petFoodGold, petFoodRoot,
                    petHouse, petHouseTips, petInRoomLayout, petInRoomText, petInteractiveBtn, petLiangIcon,
                    petTraveling, petUnreadMsg, petView, petViewRoot, petVitalityProgress, petVitalityProgressTv,
                    petVitalityRoot, petWebpView);
        }
        // The numeric id is converted to its package:id/name form, for example ending in
        // id/pet_view, so the message identifies the layout entry rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, rather than returning null, means no caller can hold a binding with
        // missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
