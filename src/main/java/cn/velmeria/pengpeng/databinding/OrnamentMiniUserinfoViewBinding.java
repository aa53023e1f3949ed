/*
 * Gives typed access to the views of the ornament_mini_userinfo_view layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up nineteen child ids one
 * after another and returns a binding only when every one is found. On the first missing id it
 * throws and names that id, so no binding ever exists with a missing view. The root itself must be
 * a DoNothingLayout, because bind casts it to that type after the lookups.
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

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import common.widget.DoNothingLayout;
import common.widget.OrnamentAvatarView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import profile.widget.HeartFlyView;

/**
 * All twenty references are final and are assigned only in the private constructor, so a binding
 * describes exactly one inflated tree and never points at another.
 */
public final class OrnamentMiniUserinfoViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it with the narrower DoNothingLayout
     * type instead of View.
     */
    @NonNull
    private final DoNothingLayout rootView;

    @NonNull
    public final WebImageProxyView blurAvatarBackground;

    @NonNull
    public final OrnamentAvatarView iconAvatar;

    @NonNull
    public final LinearLayout ornamentFragmentTip;

    /**
     * This marquee and ornamentFragmentTipTxt1 below are bound to two separate ids,
     * ornament_fragment_tip_txt and ornament_fragment_tip_txt1. bind checks each on its own, so a
     * layout holding only one of them fails.
     */
    @NonNull
    public final ControllableMarquee ornamentFragmentTipTxt;

    @NonNull
    public final ControllableMarquee ornamentFragmentTipTxt1;

    @NonNull
    public final ImageView ornamentFragmentTipWeb;

    @NonNull
    public final TextView ornamentFragmentVoucher;

    /**
     * The friend slots come in pairs: a container, an avatar and a select image for slot one, and
     * the same three for slot two, each under its own id.
     */
    @NonNull
    public final CircleWebImageProxyView profileUserCardFriendAvatarOne;

    @NonNull
    public final CircleWebImageProxyView profileUserCardFriendAvatarTwo;

    @NonNull
    public final RelativeLayout profileUserCardFriendOne;

    @NonNull
    public final ImageView profileUserCardFriendSelectOne;

    @NonNull
    public final ImageView profileUserCardFriendSelectTwo;

    @NonNull
    public final RelativeLayout profileUserCardFriendTwo;

    @NonNull
    public final FrameLayout recharge;

    /**
     * rechargeProgress and rechargeProgress1, like the two labels after them, are distinct views
     * under distinct ids, and both are required.
     */
    @NonNull
    public final ProgressBar rechargeProgress;

    @NonNull
    public final ProgressBar rechargeProgress1;

    @NonNull
    public final TextView rechargeProgressLabel;

    @NonNull
    public final TextView rechargeProgressLabel1;

    @NonNull
    public final HeartFlyView viewLastAccompanyFlay;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself just stores the references.
     */
    private OrnamentMiniUserinfoViewBinding(@NonNull DoNothingLayout rootView,
            @NonNull WebImageProxyView blurAvatarBackground, @NonNull OrnamentAvatarView iconAvatar,
            @NonNull LinearLayout ornamentFragmentTip, @NonNull ControllableMarquee ornamentFragmentTipTxt,
            @NonNull ControllableMarquee ornamentFragmentTipTxt1, @NonNull ImageView ornamentFragmentTipWeb,
            @NonNull TextView ornamentFragmentVoucher,
            @NonNull CircleWebImageProxyView profileUserCardFriendAvatarOne,
            @NonNull CircleWebImageProxyView profileUserCardFriendAvatarTwo,
            @NonNull RelativeLayout profileUserCardFriendOne, @NonNull ImageView profileUserCardFriendSelectOne,
            @NonNull ImageView profileUserCardFriendSelectTwo, @NonNull RelativeLayout profileUserCardFriendTwo,
            @NonNull FrameLayout recharge, @NonNull ProgressBar rechargeProgress,
            @NonNull ProgressBar rechargeProgress1, @NonNull TextView rechargeProgressLabel,
            @NonNull TextView rechargeProgressLabel1, @NonNull HeartFlyView viewLastAccompanyFlay) {
        this.rootView = rootView;
        this.blurAvatarBackground = blurAvatarBackground;
        this.iconAvatar = iconAvatar;
        this.ornamentFragmentTip = ornamentFragmentTip;
        this.ornamentFragmentTipTxt = ornamentFragmentTipTxt;
        this.ornamentFragmentTipTxt1 = ornamentFragmentTipTxt1;
        this.ornamentFragmentTipWeb = ornamentFragmentTipWeb;
        this.ornamentFragmentVoucher = ornamentFragmentVoucher;
        this.profileUserCardFriendAvatarOne = profileUserCardFriendAvatarOne;
        this.profileUserCardFriendAvatarTwo = profileUserCardFriendAvatarTwo;
        this.profileUserCardFriendOne = profileUserCardFriendOne;
        this.profileUserCardFriendSelectOne = profileUserCardFriendSelectOne;
        this.profileUserCardFriendSelectTwo = profileUserCardFriendSelectTwo;
        this.profileUserCardFriendTwo = profileUserCardFriendTwo;
        this.recharge = recharge;
        this.rechargeProgress = rechargeProgress;
        this.rechargeProgress1 = rechargeProgress1;
        this.rechargeProgressLabel = rechargeProgressLabel;
        this.rechargeProgressLabel1 = rechargeProgressLabel1;
        this.viewLastAccompanyFlay = viewLastAccompanyFlay;
    }

    @Override
    @NonNull
    public DoNothingLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrnamentMiniUserinfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container and the caller must add getRoot to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrnamentMiniUserinfoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns this layout's root rather than
        // parent, while a non-null parent still lets the inflater create layout params for the
        // root.
        View root = inflater.inflate(R.layout.ornament_mini_userinfo_view, parent, false);
        // Attaching is done by hand after inflating, which keeps root as the value bound below; a
        // true attachToParent therefore needs a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static OrnamentMiniUserinfoViewBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the first view that was not found.
        int id;
        // Each lookup that returns null breaks out of this labeled block past the return and
        // reaches the throw below with id still holding that lookup's id. Because the lookups run
        // in a fixed order, a layout missing both icon_avatar and recharge reports icon_avatar.
        missingId: {
            id = R.id.blur_avatar_background;
            // ViewBindings.findChildViewById searches inside rootView for the id, and the generic
            // result is cast to the variable's type. A view of another class under this id
            // therefore throws ClassCastException instead of the missing-id error.
            WebImageProxyView blurAvatarBackground = ViewBindings.findChildViewById(rootView, id);
            if (blurAvatarBackground == null) {
                break missingId;
            }

            id = R.id.icon_avatar;
            OrnamentAvatarView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip;
            LinearLayout ornamentFragmentTip = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTip == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip_txt;
            ControllableMarquee ornamentFragmentTipTxt = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTipTxt == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip_txt1;
            ControllableMarquee ornamentFragmentTipTxt1 = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTipTxt1 == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_tip_web;
            ImageView ornamentFragmentTipWeb = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentTipWeb == null) {
                break missingId;
            }

            id = R.id.ornament_fragment_voucher;
            TextView ornamentFragmentVoucher = ViewBindings.findChildViewById(rootView, id);
            if (ornamentFragmentVoucher == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_avatar_one;
            CircleWebImageProxyView profileUserCardFriendAvatarOne = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendAvatarOne == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_avatar_two;
            CircleWebImageProxyView profileUserCardFriendAvatarTwo = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendAvatarTwo == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_one;
            RelativeLayout profileUserCardFriendOne = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendOne == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_select_one;
            ImageView profileUserCardFriendSelectOne = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendSelectOne == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_select_two;
            ImageView profileUserCardFriendSelectTwo = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendSelectTwo == null) {
                break missingId;
            }

            id = R.id.profile_user_card_friend_two;
            RelativeLayout profileUserCardFriendTwo = ViewBindings.findChildViewById(rootView, id);
            if (profileUserCardFriendTwo == null) {
                break missingId;
            }

            // Start of the recharge group: the frame, the two progress bars and the two labels are
            // looked up in that order.
            id = R.id.recharge;
            FrameLayout recharge = ViewBindings.findChildViewById(rootView, id);
            if (recharge == null) {
                break missingId;
            }

            id = R.id.recharge_progress;
            ProgressBar rechargeProgress = ViewBindings.findChildViewById(rootView, id);
            if (rechargeProgress == null) {
                break missingId;
            }

            id = R.id.recharge_progress1;
            ProgressBar rechargeProgress1 = ViewBindings.findChildViewById(rootView, id);
            if (rechargeProgress1 == null) {
                break missingId;
            }

            id = R.id.recharge_progress_label;
            TextView rechargeProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (rechargeProgressLabel == null) {
                break missingId;
            }

            id = R.id.recharge_progress_label1;
            TextView rechargeProgressLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (rechargeProgressLabel1 == null) {
                break missingId;
            }

            // Last of the nineteen lookups; only past this point is every local non-null, which
            // the constructor call relies on.
            id = R.id.view_last_accompany_flay;
            HeartFlyView viewLastAccompanyFlay = ViewBindings.findChildViewById(rootView, id);
            if (viewLastAccompanyFlay == null) {
                break missingId;
            }

            // The cast of the root to DoNothingLayout comes after all lookups succeed, so a root
            // of another type passes every check and then fails here with ClassCastException.
            return new OrnamentMiniUserinfoViewBinding((DoNothingLayout) rootView, blurAvatarBackground, iconAvatar,
                    ornamentFragmentTip, ornamentFragmentTipTxt, ornamentFragmentTipTxt1, ornamentFragmentTipWeb,
                    ornamentFragmentVoucher, profileUserCardFriendAvatarOne, profileUserCardFriendAvatarTwo,
                    profileUserCardFriendOne, profileUserCardFriendSelectOne, profileUserCardFriendSelectTwo,
                    profileUserCardFriendTwo, recharge, rechargeProgress, rechargeProgress1, rechargeProgressLabel,
                    rechargeProgressLabel1, viewLastAccompanyFlay);
        }
        // Turns the numeric id into its full resource name for the message, so a missing recharge
        // frame is reported with a name ending in id/recharge.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception keeps the @NonNull promise on every field: bind either returns a complete
        // binding or none at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
