/*
 * Holds typed references to the views of the include_user_profile_bottom layout, so callers need
 * no id lookups of their own. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up thirteen child ids in a fixed order and returns a filled binding, or throws
 * at the first id it cannot find. The root must be an RCRelativeLayout and is stored twice, as
 * rootView and as profileBottomLayout. Every field is final, so a binding stays tied to the one
 * view tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import profile.widget.radius.RCRelativeLayout;

/**
 * Use the {@link IncludeUserProfileBottomBinding#inflate} factory methods
 * to create the binding object.
 */
public final class IncludeUserProfileBottomBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and exposed only through getRoot, which returns it
     * as an RCRelativeLayout.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final LinearLayout profileAddFriendBottom;

    /**
     * Not a separate child: bind fills this with the root view itself, so it is the same object as
     * rootView.
     */
    @NonNull
    public final RCRelativeLayout profileBottomLayout;

    @NonNull
    public final LinearLayout profileCallBottom;

    @NonNull
    public final LinearLayout profileCallBottomView;

    @NonNull
    public final LinearLayout profileGiveGiftBottom;

    @NonNull
    public final LinearLayout profileInRoomBottom;

    @NonNull
    public final LinearLayout profileSendMassageBottom;

    @NonNull
    public final RelativeLayout rlDivider1;

    @NonNull
    public final RelativeLayout rlDivider2;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvInRoom;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument arrives as
     * null.
     */
    private IncludeUserProfileBottomBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView ivCall,
            @NonNull LinearLayout profileAddFriendBottom, @NonNull RCRelativeLayout profileBottomLayout,
            @NonNull LinearLayout profileCallBottom, @NonNull LinearLayout profileCallBottomView,
            @NonNull LinearLayout profileGiveGiftBottom, @NonNull LinearLayout profileInRoomBottom,
            @NonNull LinearLayout profileSendMassageBottom, @NonNull RelativeLayout rlDivider1,
            @NonNull RelativeLayout rlDivider2, @NonNull TextView tvCall, @NonNull TextView tvInRoom,
            @NonNull View viewDivider1, @NonNull View viewDivider2) {
        this.rootView = rootView;
        this.ivCall = ivCall;
        this.profileAddFriendBottom = profileAddFriendBottom;
        this.profileBottomLayout = profileBottomLayout;
        this.profileCallBottom = profileCallBottom;
        this.profileCallBottomView = profileCallBottomView;
        this.profileGiveGiftBottom = profileGiveGiftBottom;
        this.profileInRoomBottom = profileInRoomBottom;
        this.profileSendMassageBottom = profileSendMassageBottom;
        this.rlDivider1 = rlDivider1;
        this.rlDivider2 = rlDivider2;
        this.tvCall = tvCall;
        this.tvInRoom = tvInRoom;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root is left detached for the
     * caller to place.
     */
    @NonNull
    public static IncludeUserProfileBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls addView on it.
     */
    @NonNull
    public static IncludeUserProfileBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false even when attaching makes inflate return the layout's own root rather than
        // parent, which is what bind needs; parent is still passed so the root's layout params are
        // built for that container.
        View root = inflater.inflate(R.layout.include_user_profile_bottom, parent, false);
        // The view is added before bind runs, so if bind throws, the view has already been added
        // to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in declaration order and stops at the first missing one, so the error names
     * only that id. For example, if both tv_call and view_divider2 are absent, the message names
     * tv_call.
     */
    @NonNull
    public static IncludeUserProfileBottomBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.iv_call;
            ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
            if (ivCall == null) {
                break missingId;
            }

            id = R.id.profile_add_friend_bottom;
            LinearLayout profileAddFriendBottom = ViewBindings.findChildViewById(rootView, id);
            if (profileAddFriendBottom == null) {
                break missingId;
            }

            // The root becomes profileBottomLayout directly instead of being looked up. If the
            // layout root is any other type, this cast throws ClassCastException before the later
            // ids are checked.
            RCRelativeLayout profileBottomLayout = (RCRelativeLayout) rootView;

            id = R.id.profile_call_bottom;
            LinearLayout profileCallBottom = ViewBindings.findChildViewById(rootView, id);
            if (profileCallBottom == null) {
                break missingId;
            }

            id = R.id.profile_call_bottom_view;
            LinearLayout profileCallBottomView = ViewBindings.findChildViewById(rootView, id);
            if (profileCallBottomView == null) {
                break missingId;
            }

            id = R.id.profile_give_gift_bottom;
            LinearLayout profileGiveGiftBottom = ViewBindings.findChildViewById(rootView, id);
            if (profileGiveGiftBottom == null) {
                break missingId;
            }

            id = R.id.profile_in_room_bottom;
            LinearLayout profileInRoomBottom = ViewBindings.findChildViewById(rootView, id);
            if (profileInRoomBottom == null) {
                break missingId;
            }

            id = R.id.profile_send_massage_bottom;
            LinearLayout profileSendMassageBottom = ViewBindings.findChildViewById(rootView, id);
            if (profileSendMassageBottom == null) {
                break missingId;
            }

            id = R.id.rl_divider1;
            RelativeLayout rlDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (rlDivider1 == null) {
                break missingId;
            }

            id = R.id.rl_divider2;
            RelativeLayout rlDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (rlDivider2 == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_in_room;
            TextView tvInRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvInRoom == null) {
                break missingId;
            }

            id = R.id.view_divider1;
            View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.view_divider2;
            View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider2 == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views.
            return new IncludeUserProfileBottomBinding((RCRelativeLayout) rootView, ivCall, profileAddFriendBottom,
                    profileBottomLayout, profileCallBottom, profileCallBottomView, profileGiveGiftBottom,
                    profileInRoomBottom, profileSendMassageBottom, rlDivider1, rlDivider2, tvCall, tvInRoom,
                    viewDivider1, viewDivider2);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name,
        // which makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never get a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
