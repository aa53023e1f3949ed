/*
 * Binds the item_visitor layout. inflate builds the view tree from R.layout.item_visitor and hands
 * it to bind, which finds twelve required children by ID and stores them with the LinearLayout
 * root. Lookups run in a fixed order and stop at the first missing child, whose resource name goes
 * into a NullPointerException. A binding that is returned therefore has every field set. The
 * fields are public and final, and getRoot returns the root typed as LinearLayout.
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

public final class ItemVisitorBinding implements ViewBinding {

    /**
     * getRoot returns this with its LinearLayout type, in place of the plain View that ViewBinding
     * declares.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView friendGenderAndAge;

    @NonNull
    public final ImageView friendLastCharm;

    @NonNull
    public final ImageView friendLastOnline;

    @NonNull
    public final ImageView friendLastWealth;

    @NonNull
    public final TextView friendLocation;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final LinearLayout friendUserNameLayout;

    @NonNull
    public final ImageView friendUserSuperAccountIcon;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final TextView visitDate;

    /**
     * bind calls this only after all twelve lookups succeed. Several parameters share a type (five
     * TextViews, four ImageViews), so a swapped argument would still compile; the order must match
     * the call in bind.
     */
    private ItemVisitorBinding(@NonNull LinearLayout rootView, @NonNull CircleWebImageProxyView avatar,
            @NonNull TextView duration, @NonNull TextView friendGenderAndAge,
            @NonNull ImageView friendLastCharm, @NonNull ImageView friendLastOnline,
            @NonNull ImageView friendLastWealth, @NonNull TextView friendLocation,
            @NonNull TextView friendName, @NonNull LinearLayout friendUserNameLayout,
            @NonNull ImageView friendUserSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
            @NonNull TextView visitDate) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.duration = duration;
        this.friendGenderAndAge = friendGenderAndAge;
        this.friendLastCharm = friendLastCharm;
        this.friendLastOnline = friendLastOnline;
        this.friendLastWealth = friendLastWealth;
        this.friendLocation = friendLocation;
        this.friendName = friendName;
        this.friendUserNameLayout = friendUserNameLayout;
        this.friendUserSuperAccountIcon = friendUserSuperAccountIcon;
        this.nobleIcon = nobleIcon;
        this.visitDate = visitDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without parent layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVisitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so root is the inflated view and not the
        // parent; the addView below does the attaching. Passing parent still lets the inflater
        // size layout params for it.
        View root = inflater.inflate(R.layout.item_visitor, parent, false);
        // parent must not be null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a missing child fails the same way whether the view
        // was inflated or bound directly.
        return bind(root);
    }

    @NonNull
    public static ItemVisitorBinding bind(@NonNull View rootView) {
        // Each step sets this to the ID of the current lookup, so after a break it names the child
        // that was missing.
        int id;
        // Any break jumps past the return to the exception below, so the constructor never
        // receives a null child.
        missingId: {
            id = R.id.avatar;
            // findChildViewById searches rootView's children and their descendants by ID and
            // yields null when none matches.
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.friend_gender_and_age;
            TextView friendGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (friendGenderAndAge == null) {
                break missingId;
            }

            id = R.id.friend_last_charm;
            ImageView friendLastCharm = ViewBindings.findChildViewById(rootView, id);
            if (friendLastCharm == null) {
                break missingId;
            }

            id = R.id.friend_last_online;
            ImageView friendLastOnline = ViewBindings.findChildViewById(rootView, id);
            if (friendLastOnline == null) {
                break missingId;
            }

            id = R.id.friend_last_wealth;
            ImageView friendLastWealth = ViewBindings.findChildViewById(rootView, id);
            if (friendLastWealth == null) {
                break missingId;
            }

            id = R.id.friend_location;
            TextView friendLocation = ViewBindings.findChildViewById(rootView, id);
            if (friendLocation == null) {
                break missingId;
            }

            id = R.id.friend_name;
            TextView friendName = ViewBindings.findChildViewById(rootView, id);
            if (friendName == null) {
                break missingId;
            }

            id = R.id.friend_user_name_layout;
            LinearLayout friendUserNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (friendUserNameLayout == null) {
                break missingId;
            }

            id = R.id.friend_user_super_account_icon;
            ImageView friendUserSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (friendUserSuperAccountIcon == null) {
                break missingId;
            }

            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.visit_date;
            TextView visitDate = ViewBindings.findChildViewById(rootView, id);
            if (visitDate == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this cast throws ClassCastException even
            // though every lookup passed.
            return new ItemVisitorBinding((LinearLayout) rootView, avatar, duration,
                    friendGenderAndAge, friendLastCharm, friendLastOnline, friendLastWealth,
                    friendLocation, friendName, friendUserNameLayout, friendUserSuperAccountIcon,
                    nobleIcon, visitDate);
        }
        // Example: if friend_name is absent, the lookups for avatar through friend_location
        // succeed and id is R.id.friend_name. The message then ends with that ID's full
        // package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
