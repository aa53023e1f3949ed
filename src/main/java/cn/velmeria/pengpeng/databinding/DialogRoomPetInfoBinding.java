/*
 * Holds typed references to the required views of the dialog_room_pet_info layout and to its
 * ConstraintLayout root. There are twenty-nine plain views plus one nested binding for the part
 * found under rl_cp_container. inflate creates the view tree and always hands it to bind. bind
 * looks up each id in a fixed order, wraps the rl_cp_container view in a DialogPetCpHeadBinding,
 * and builds the instance only when nothing was missing. The first absent view ends the process
 * with an exception that names its resource, so a caller never holds a partly filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import pet.widget.PetBoxView;
import pet.widget.PetSkillView;

public final class DialogRoomPetInfoBinding implements ViewBinding {
    /**
     * The root passed to bind, already cast to ConstraintLayout; every other field refers to a
     * view beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flPetCategory;

    @NonNull
    public final FrameLayout frameLayoutOwnerAvatar;

    @NonNull
    public final ImageView ivPetCategory;

    @NonNull
    public final ImageView ivPetProvoke;

    @NonNull
    public final ImageView ivPetProvokeGuide;

    /**
     * Declared as LinearLayout despite its name, and bind reads it with that type, so the view
     * with id ivPetProvoke_guide_layout must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout ivPetProvokeGuideLayout;

    @NonNull
    public final ImageView ivPetSendFlower;

    @NonNull
    public final LinearLayout llPetName;

    @NonNull
    public final CircleWebImageProxyView ownerAvatar;

    @NonNull
    public final LinearLayout petActionBtnRoot;

    @NonNull
    public final WebImageProxyView petAvatar;

    @NonNull
    public final PetBoxView petBoxView;

    @NonNull
    public final TextView petBuy;

    @NonNull
    public final CardView petDialogLayout;

    @NonNull
    public final TextView petGiveLikeCount;

    @NonNull
    public final RRelativeLayout petGuide;

    @NonNull
    public final ImageView petHelp;

    @NonNull
    public final TextView petHit;

    @NonNull
    public final FrameLayout petIdLayout;

    @NonNull
    public final TextView petLeaveWord;

    @NonNull
    public final ImageView petLevelIcon;

    @NonNull
    public final TextView petName;

    @NonNull
    public final PetSkillView petPrivilegeView;

    @NonNull
    public final TextView petReceiveGiftCount;

    @NonNull
    public final TextView petSendGift;

    @NonNull
    public final TextView petShowId;

    @NonNull
    public final TextView petShowIdSuper;

    @NonNull
    public final TextView petSignature;

    /**
     * Unlike the other fields, this is a binding that wraps the view found under
     * R.id.rl_cp_container, not the view itself; that wrapping is done inside bind.
     */
    @NonNull
    public final DialogPetCpHeadBinding rlCpContainer;

    @NonNull
    public final TextView tvPetCategory;

    /**
     * Private and called only from bind, after every lookup has produced a non-null value; the
     * thirty arguments are stored unchanged.
     */
    private DialogRoomPetInfoBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull FrameLayout flPetCategory,
                                     @NonNull FrameLayout frameLayoutOwnerAvatar,
                                     @NonNull ImageView ivPetCategory,
                                     @NonNull ImageView ivPetProvoke,
                                     @NonNull ImageView ivPetProvokeGuide,
                                     @NonNull LinearLayout ivPetProvokeGuideLayout,
                                     @NonNull ImageView ivPetSendFlower,
                                     @NonNull LinearLayout llPetName,
                                     @NonNull CircleWebImageProxyView ownerAvatar,
                                     @NonNull LinearLayout petActionBtnRoot,
                                     @NonNull WebImageProxyView petAvatar,
                                     @NonNull PetBoxView petBoxView,
                                     @NonNull TextView petBuy,
                                     @NonNull CardView petDialogLayout,
                                     @NonNull TextView petGiveLikeCount,
                                     @NonNull RRelativeLayout petGuide,
                                     @NonNull ImageView petHelp,
                                     @NonNull TextView petHit,
                                     @NonNull FrameLayout petIdLayout,
                                     @NonNull TextView petLeaveWord,
                                     @NonNull ImageView petLevelIcon,
                                     @NonNull TextView petName,
                                     @NonNull PetSkillView petPrivilegeView,
                                     @NonNull TextView petReceiveGiftCount,
                                     @NonNull TextView petSendGift,
                                     @NonNull TextView petShowId,
                                     @NonNull TextView petShowIdSuper,
                                     @NonNull TextView petSignature,
                                     @NonNull DialogPetCpHeadBinding rlCpContainer,
                                     @NonNull TextView tvPetCategory) {
        this.rootView = rootView;
        this.flPetCategory = flPetCategory;
        this.frameLayoutOwnerAvatar = frameLayoutOwnerAvatar;
        this.ivPetCategory = ivPetCategory;
        this.ivPetProvoke = ivPetProvoke;
        this.ivPetProvokeGuide = ivPetProvokeGuide;
        this.ivPetProvokeGuideLayout = ivPetProvokeGuideLayout;
        this.ivPetSendFlower = ivPetSendFlower;
        this.llPetName = llPetName;
        this.ownerAvatar = ownerAvatar;
        this.petActionBtnRoot = petActionBtnRoot;
        this.petAvatar = petAvatar;
        this.petBoxView = petBoxView;
        this.petBuy = petBuy;
        this.petDialogLayout = petDialogLayout;
        this.petGiveLikeCount = petGiveLikeCount;
        this.petGuide = petGuide;
        this.petHelp = petHelp;
        this.petHit = petHit;
        this.petIdLayout = petIdLayout;
        this.petLeaveWord = petLeaveWord;
        this.petLevelIcon = petLevelIcon;
        this.petName = petName;
        this.petPrivilegeView = petPrivilegeView;
        this.petReceiveGiftCount = petReceiveGiftCount;
        this.petSendGift = petSendGift;
        this.petShowId = petShowId;
        this.petShowIdSuper = petShowIdSuper;
        this.petSignature = petSignature;
        this.rlCpContainer = rlCpContainer;
        this.tvPetCategory = tvPetCategory;
    }

    /**
     * Returns the ConstraintLayout root rather than a plain View, which is the only view a caller
     * needs to attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the root then gets no LayoutParams
     * from a container until the caller adds it somewhere.
     */
    @NonNull
    public static DialogRoomPetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it without
     * a check.
     */
    @NonNull
    public static DialogRoomPetInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so that the parent only shapes the root's
        // LayoutParams; whether the root is added is decided on the next lines, and the returned
        // value stays this binding.
        View root = inflater.inflate(R.layout.dialog_room_pet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view makes bind throw here, possibly after the root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException for the first missing id and ClassCastException if a found view,
     * or the root, has an unexpected class; it never returns null.
     */
    @NonNull
    public static DialogRoomPetInfoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this label, skipping the constructor call; id keeps the
        // value of the failing lookup so the lines after the block can report it.
        missingId:
        {
            // The order below decides which name is reported when several views are missing. For
            // example, with both pet_hit and pet_name absent, pet_hit is checked first and is the
            // one named.
            id = R.id.fl_pet_category;
            FrameLayout flPetCategory = ViewBindings.findChildViewById(rootView, id);
            if (flPetCategory == null) {
                break missingId;
            }

            id = R.id.frameLayout_owner_avatar;
            FrameLayout frameLayoutOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutOwnerAvatar == null) {
                break missingId;
            }

            id = R.id.iv_pet_category;
            ImageView ivPetCategory = ViewBindings.findChildViewById(rootView, id);
            if (ivPetCategory == null) {
                break missingId;
            }

            // Entry names in this layout mix styles, such as iv_pet_category next to ivPetProvoke;
            // the exception message uses each name exactly as it is declared.
            id = R.id.ivPetProvoke;
            ImageView ivPetProvoke = ViewBindings.findChildViewById(rootView, id);
            if (ivPetProvoke == null) {
                break missingId;
            }

            id = R.id.ivPetProvoke_guide;
            ImageView ivPetProvokeGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivPetProvokeGuide == null) {
                break missingId;
            }

            id = R.id.ivPetProvoke_guide_layout;
            LinearLayout ivPetProvokeGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivPetProvokeGuideLayout == null) {
                break missingId;
            }

            id = R.id.ivPetSendFlower;
            ImageView ivPetSendFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivPetSendFlower == null) {
                break missingId;
            }

            id = R.id.ll_pet_name;
            LinearLayout llPetName = ViewBindings.findChildViewById(rootView, id);
            if (llPetName == null) {
                break missingId;
            }

            id = R.id.owner_avatar;
            CircleWebImageProxyView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ownerAvatar == null) {
                break missingId;
            }

            id = R.id.pet_action_btn_root;
            LinearLayout petActionBtnRoot = ViewBindings.findChildViewById(rootView, id);
            if (petActionBtnRoot == null) {
                break missingId;
            }

            id = R.id.pet_avatar;
            WebImageProxyView petAvatar = ViewBindings.findChildViewById(rootView, id);
            if (petAvatar == null) {
                break missingId;
            }

            id = R.id.petBoxView;
            PetBoxView petBoxView = ViewBindings.findChildViewById(rootView, id);
            if (petBoxView == null) {
                break missingId;
            }

            id = R.id.pet_buy;
            TextView petBuy = ViewBindings.findChildViewById(rootView, id);
            if (petBuy == null) {
                break missingId;
            }

            id = R.id.pet_dialog_layout;
            CardView petDialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (petDialogLayout == null) {
                break missingId;
            }

            id = R.id.pet_give_like_count;
            TextView petGiveLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (petGiveLikeCount == null) {
                break missingId;
            }

            id = R.id.pet_guide;
            RRelativeLayout petGuide = ViewBindings.findChildViewById(rootView, id);
            if (petGuide == null) {
                break missingId;
            }

            id = R.id.pet_help;
            ImageView petHelp = ViewBindings.findChildViewById(rootView, id);
            if (petHelp == null) {
                break missingId;
            }

            id = R.id.pet_hit;
            TextView petHit = ViewBindings.findChildViewById(rootView, id);
            if (petHit == null) {
                break missingId;
            }

            id = R.id.petIdLayout;
            FrameLayout petIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (petIdLayout == null) {
                break missingId;
            }

            id = R.id.pet_leave_word;
            TextView petLeaveWord = ViewBindings.findChildViewById(rootView, id);
            if (petLeaveWord == null) {
                break missingId;
            }

            id = R.id.pet_level_icon;
            ImageView petLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (petLevelIcon == null) {
                break missingId;
            }

            id = R.id.pet_name;
            TextView petName = ViewBindings.findChildViewById(rootView, id);
            if (petName == null) {
                break missingId;
            }

            id = R.id.petPrivilegeView;
            PetSkillView petPrivilegeView = ViewBindings.findChildViewById(rootView, id);
            if (petPrivilegeView == null) {
                break missingId;
            }

            id = R.id.pet_receive_gift_count;
            TextView petReceiveGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (petReceiveGiftCount == null) {
                break missingId;
            }

            id = R.id.pet_send_gift;
            TextView petSendGift = ViewBindings.findChildViewById(rootView, id);
            if (petSendGift == null) {
                break missingId;
            }

            id = R.id.pet_show_id;
            TextView petShowId = ViewBindings.findChildViewById(rootView, id);
            if (petShowId == null) {
                break missingId;
            }

            id = R.id.pet_show_id_super;
            TextView petShowIdSuper = ViewBindings.findChildViewById(rootView, id);
            if (petShowIdSuper == null) {
                break missingId;
            }

            id = R.id.pet_signature;
            TextView petSignature = ViewBindings.findChildViewById(rootView, id);
            if (petSignature == null) {
                break missingId;
            }

            id = R.id.rl_cp_container;
            // Kept as a plain View, because only the binding built from it is passed to the
            // constructor.
            View rlCpContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlCpContainer == null) {
                break missingId;
            }
            // Runs between two lookups, so any exception thrown inside this call leaves bind
            // directly, before tv_pet_category is looked up, and is not replaced by the
            // missing-view message below.
            DialogPetCpHeadBinding binding_rlCpContainer = DialogPetCpHeadBinding.bind(rlCpContainer);

            id = R.id.tv_pet_category;
            TextView tvPetCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvPetCategory == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded and the nested binding was built; the root
            // is cast to ConstraintLayout here.
            return new DialogRoomPetInfoBinding((ConstraintLayout) rootView, flPetCategory, frameLayoutOwnerAvatar,
                    ivPetCategory, ivPetProvoke, ivPetProvokeGuide, ivPetProvokeGuideLayout, ivPetSendFlower,
                    llPetName, ownerAvatar, petActionBtnRoot, petAvatar, petBoxView, petBuy, petDialogLayout,
                    petGiveLikeCount, petGuide, petHelp, petHit, petIdLayout, petLeaveWord, petLevelIcon, petName,
                    petPrivilegeView, petReceiveGiftCount, petSendGift, petShowId, petShowIdSuper, petSignature,
                    binding_rlCpContainer, tvPetCategory);
        }
        // getResourceName returns "package:type/entry"; if pet_signature were missing, the message
        // would end in ":id/pet_signature".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
