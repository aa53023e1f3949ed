/*
 * Holds typed references to the twenty-two views of the ui_ornament_user_card_dialog layout, whose
 * root is a ConstraintLayout. inflate builds the layout from resources and then calls bind. bind
 * can also be called on its own with a root that was already inflated. bind checks each id in turn
 * and constructs the object only when every one resolves, so a caller that holds an instance can
 * use any field without a null check. Custom widget types such as OrnamentAvatarView and VAPView
 * are only located and stored here; none of their methods are called.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;
import common.widget.VAPView;
import common.widget.glidemenu.YWGlideMenuView;

import image.view.WebImageProxyView;

public final class UiOrnamentUserCardDialogBinding implements ViewBinding {
    /**
     * Root of the dialog tree, returned by getRoot. It is kept apart from contentLayout, which is
     * a different ConstraintLayout found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final OrnamentAvatarView avatar;

    @NonNull
    public final DrawableCenterTextView chatBtn;

    @NonNull
    public final YWGlideMenuView chatRoomUserMenuView;

    /**
     * Declared as a plain View, so bind accepts any view class under this id and checks only that
     * it is present. The same holds for imgNobleSkin, line and line2.
     */
    @NonNull
    public final View contentBackground;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView followBtn;

    @NonNull
    public final DrawableCenterTextView giftBtn;

    @NonNull
    public final ImageView iconOnlineGrade;

    @NonNull
    public final ImageView iconWealthGrade;

    @NonNull
    public final View imgNobleSkin;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llUserNameGenderAge;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final TextView reportBtn;

    @NonNull
    public final RelativeLayout rlLoginAvatar;

    @NonNull
    public final TextView tvGenderAge;

    @NonNull
    public final TextView tvUserId;

    @NonNull
    public final TextView tvUserLocation;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final VAPView userVapView;

    /**
     * Takes the root plus the twenty-two views in exactly the order bind passes them. Several
     * parameters share a type: six are TextView and four are View. Swapping two of the same type
     * would still compile but would bind the wrong views. The constructor is private, so every
     * argument has passed bind's null check.
     */
    private UiOrnamentUserCardDialogBinding(@NonNull ConstraintLayout rootView, @NonNull OrnamentAvatarView avatar,
            @NonNull DrawableCenterTextView chatBtn, @NonNull YWGlideMenuView chatRoomUserMenuView,
            @NonNull View contentBackground, @NonNull ConstraintLayout contentLayout, @NonNull TextView followBtn,
            @NonNull DrawableCenterTextView giftBtn, @NonNull ImageView iconOnlineGrade,
            @NonNull ImageView iconWealthGrade, @NonNull View imgNobleSkin, @NonNull View line, @NonNull View line2,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llUserNameGenderAge,
            @NonNull WebImageProxyView nobleIcon, @NonNull TextView reportBtn, @NonNull RelativeLayout rlLoginAvatar,
            @NonNull TextView tvGenderAge, @NonNull TextView tvUserId, @NonNull TextView tvUserLocation,
            @NonNull TextView tvUserName, @NonNull VAPView userVapView) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.chatBtn = chatBtn;
        this.chatRoomUserMenuView = chatRoomUserMenuView;
        this.contentBackground = contentBackground;
        this.contentLayout = contentLayout;
        this.followBtn = followBtn;
        this.giftBtn = giftBtn;
        this.iconOnlineGrade = iconOnlineGrade;
        this.iconWealthGrade = iconWealthGrade;
        this.imgNobleSkin = imgNobleSkin;
        this.line = line;
        this.line2 = line2;
        this.llBottom = llBottom;
        this.llUserNameGenderAge = llUserNameGenderAge;
        this.nobleIcon = nobleIcon;
        this.reportBtn = reportBtn;
        this.rlLoginAvatar = rlLoginAvatar;
        this.tvGenderAge = tvGenderAge;
        this.tvUserId = tvUserId;
        this.tvUserLocation = tvUserLocation;
        this.tvUserName = tvUserName;
        this.userVapView = userVapView;
    }

    /**
     * Returns the root as a ConstraintLayout rather than a plain View, so callers can use it as
     * one without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiOrnamentUserCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout parameters from the XML are not applied and the
        // root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiOrnamentUserCardDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root by hand, so the value given to bind is
        // always the layout's root and never the parent.
        View root = inflater.inflate(R.layout.ui_ornament_user_card_dialog, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // with no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiOrnamentUserCardDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so on a break it holds exactly the id that failed.
        int id;
        // Any missing view breaks out of this labeled block to the throw that follows. The block
        // ends by returning, so the lines after it run only on failure.
        missingId: {
            id = R.id.avatar;
            // Lookups run in the order written below. Only the first missing id is reported, so a
            // layout missing several views names just the earliest one in this sequence.
            OrnamentAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.chat_btn;
            // The found view is cast to DrawableCenterTextView at this assignment. A view with
            // this id but another class throws ClassCastException instead of the missing-id
            // message.
            DrawableCenterTextView chatBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatBtn == null) {
                break missingId;
            }

            id = R.id.chat_room_user_menu_view;
            YWGlideMenuView chatRoomUserMenuView = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomUserMenuView == null) {
                break missingId;
            }

            id = R.id.content_background;
            View contentBackground = ViewBindings.findChildViewById(rootView, id);
            if (contentBackground == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            TextView followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.gift_btn;
            DrawableCenterTextView giftBtn = ViewBindings.findChildViewById(rootView, id);
            if (giftBtn == null) {
                break missingId;
            }

            id = R.id.icon_online_grade;
            ImageView iconOnlineGrade = ViewBindings.findChildViewById(rootView, id);
            if (iconOnlineGrade == null) {
                break missingId;
            }

            id = R.id.icon_wealth_grade;
            ImageView iconWealthGrade = ViewBindings.findChildViewById(rootView, id);
            if (iconWealthGrade == null) {
                break missingId;
            }

            id = R.id.imgNobleSkin;
            View imgNobleSkin = ViewBindings.findChildViewById(rootView, id);
            if (imgNobleSkin == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_user_name_gender_age;
            LinearLayout llUserNameGenderAge = ViewBindings.findChildViewById(rootView, id);
            if (llUserNameGenderAge == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.report_btn;
            TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
            if (reportBtn == null) {
                break missingId;
            }

            id = R.id.rl_login_avatar;
            RelativeLayout rlLoginAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rlLoginAvatar == null) {
                break missingId;
            }

            id = R.id.tv_gender_age;
            TextView tvGenderAge = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderAge == null) {
                break missingId;
            }

            id = R.id.tv_user_id;
            TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId == null) {
                break missingId;
            }

            id = R.id.tv_user_location;
            TextView tvUserLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvUserLocation == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.userVapView;
            VAPView userVapView = ViewBindings.findChildViewById(rootView, id);
            if (userVapView == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout. The ids are checked first, so a root of
            // another type with all ids present fails here with ClassCastException.
            return new UiOrnamentUserCardDialogBinding((ConstraintLayout) rootView, avatar, chatBtn,
                    chatRoomUserMenuView, contentBackground, contentLayout, followBtn, giftBtn, iconOnlineGrade,
                    iconWealthGrade, imgNobleSkin, line, line2, llBottom, llUserNameGenderAge, nobleIcon, reportBtn,
                    rlLoginAvatar, tvGenderAge, tvUserId, tvUserLocation, tvUserName, userVapView);
        }
        // Example: if every view up to line2 exists but ll_bottom does not, id equals
        // R.id.ll_bottom. The message then ends with that resource's full package:id/ll_bottom
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, not by returning null, which keeps the @NonNull
        // return of bind true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
