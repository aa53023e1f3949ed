/*
 * Binds the views of the item_track_user layout, whose root is a LinearLayout, to typed public
 * fields so a list row can be filled without repeated lookups. The inflate overloads build the
 * view tree from R.layout.item_track_user and pass it to bind. bind resolves all twelve child
 * views by ID and hands them, with the root, to the private constructor. The fields are final, so
 * the same views stay attached to an instance for its whole life.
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

import image.view.CircleWebImageProxyView;

public final class ItemTrackUserBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so a layout with any other root
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView charmImage;

    @NonNull
    public final View dividingLine;

    @NonNull
    public final CircleWebImageProxyView friendAvatar;

    @NonNull
    public final TextView friendGenderAndAge;

    @NonNull
    public final TextView friendLastLoginTime;

    @NonNull
    public final TextView friendLocation;

    @NonNull
    public final TextView friendName;

    @NonNull
    public final LinearLayout friendUserNameLayout;

    @NonNull
    public final ImageView iconNetworkType;

    @NonNull
    public final RelativeLayout layoutItem;

    @NonNull
    public final ImageView onlineImage;

    @NonNull
    public final ImageView wealthImage;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling it.
     */
    private ItemTrackUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView charmImage,
            @NonNull View dividingLine, @NonNull CircleWebImageProxyView friendAvatar,
            @NonNull TextView friendGenderAndAge, @NonNull TextView friendLastLoginTime,
            @NonNull TextView friendLocation, @NonNull TextView friendName,
            @NonNull LinearLayout friendUserNameLayout, @NonNull ImageView iconNetworkType,
            @NonNull RelativeLayout layoutItem, @NonNull ImageView onlineImage,
            @NonNull ImageView wealthImage) {
        this.rootView = rootView;
        this.charmImage = charmImage;
        this.dividingLine = dividingLine;
        this.friendAvatar = friendAvatar;
        this.friendGenderAndAge = friendGenderAndAge;
        this.friendLastLoginTime = friendLastLoginTime;
        this.friendLocation = friendLocation;
        this.friendName = friendName;
        this.friendUserNameLayout = friendUserNameLayout;
        this.iconNetworkType = iconNetworkType;
        this.layoutItem = layoutItem;
        this.onlineImage = onlineImage;
        this.wealthImage = wealthImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static ItemTrackUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout params, and
        // then adds the view by hand. When attachToParent is true, parent must be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_track_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order and stops at the first one
     * absent. The view must carry every ID below, which item_track_user does.
     */
    @NonNull
    public static ItemTrackUserBinding bind(@NonNull View rootView) {
        // Always holds the ID currently being searched, so after a break it names the view that
        // was missing.
        int id;
        // Labeled block: a failed lookup breaks out to the throw below, and success returns from
        // inside. The code after the block therefore runs only when a view is missing.
        missingId: {
            id = R.id.charm_image;
            ImageView charmImage = ViewBindings.findChildViewById(rootView, id);
            if (charmImage == null) {
                break missingId;
            }

            id = R.id.dividing_line;
            View dividingLine = ViewBindings.findChildViewById(rootView, id);
            if (dividingLine == null) {
                break missingId;
            }

            id = R.id.friend_avatar;
            CircleWebImageProxyView friendAvatar = ViewBindings.findChildViewById(rootView, id);
            if (friendAvatar == null) {
                break missingId;
            }

            id = R.id.friend_gender_and_age;
            TextView friendGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (friendGenderAndAge == null) {
                break missingId;
            }

            id = R.id.friend_last_login_time;
            TextView friendLastLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (friendLastLoginTime == null) {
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

            id = R.id.icon_network_type;
            ImageView iconNetworkType = ViewBindings.findChildViewById(rootView, id);
            if (iconNetworkType == null) {
                break missingId;
            }

            id = R.id.layout_item;
            RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.online_image;
            ImageView onlineImage = ViewBindings.findChildViewById(rootView, id);
            if (onlineImage == null) {
                break missingId;
            }

            id = R.id.wealth_image;
            ImageView wealthImage = ViewBindings.findChildViewById(rootView, id);
            if (wealthImage == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views.
            return new ItemTrackUserBinding((LinearLayout) rootView, charmImage, dividingLine,
                    friendAvatar, friendGenderAndAge, friendLastLoginTime, friendLocation,
                    friendName, friendUserNameLayout, iconNetworkType, layoutItem, onlineImage,
                    wealthImage);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so a missing
        // wealth_image is reported by that name rather than as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
