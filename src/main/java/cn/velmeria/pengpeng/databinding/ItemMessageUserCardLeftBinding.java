/*
 * Gives typed access to the views of the item_message_user_card_left layout, whose root is a
 * LinearLayout. These are a MessageLeftUserCardView, a circular avatar, image views, a
 * gender-and-age row with its TextView, a WebImageProxyView and a date TextView. Both inflate
 * overloads delegate to bind. bind checks eight ids in the order they are listed and creates the
 * holder only if all of them are present. Otherwise it throws a NullPointerException naming the
 * first id that failed. Each field points to the view found under its id in that inflated layout.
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

import message.widget.MessageLeftUserCardView;

public final class ItemMessageUserCardLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemChatRoomGroupChatLeftAge;

    @NonNull
    public final ImageView itemChatRoomGroupChatLeftGender;

    /**
     * This LinearLayout is looked up by its own id, separately from the age and gender views. The
     * binding does not check whether those two views sit inside it.
     */
    @NonNull
    public final LinearLayout itemChatRoomGroupChatLeftGenderAndAge;

    @NonNull
    public final MessageLeftUserCardView itemInviteView;

    @NonNull
    public final CircleWebImageProxyView leftIconAvatar;

    @NonNull
    public final ImageView leftLayoutSuperAccountIcon;

    @NonNull
    public final WebImageProxyView nobleIcon;

    @NonNull
    public final TextView textDate;

    /**
     * Reached only from bind, after every argument has been checked non-null. The field order here
     * follows the parameter order, not the layout.
     */
    private ItemMessageUserCardLeftBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemChatRoomGroupChatLeftAge,
            @NonNull ImageView itemChatRoomGroupChatLeftGender,
            @NonNull LinearLayout itemChatRoomGroupChatLeftGenderAndAge,
            @NonNull MessageLeftUserCardView itemInviteView,
            @NonNull CircleWebImageProxyView leftIconAvatar,
            @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull WebImageProxyView nobleIcon,
            @NonNull TextView textDate) {
        this.rootView = rootView;
        this.itemChatRoomGroupChatLeftAge = itemChatRoomGroupChatLeftAge;
        this.itemChatRoomGroupChatLeftGender = itemChatRoomGroupChatLeftGender;
        this.itemChatRoomGroupChatLeftGenderAndAge = itemChatRoomGroupChatLeftGenderAndAge;
        this.itemInviteView = itemInviteView;
        this.leftIconAvatar = leftIconAvatar;
        this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
        this.nobleIcon = nobleIcon;
        this.textDate = textDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageUserCardLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The returned root is detached and carries no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageUserCardLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the root returned is the item itself
        // and not the parent. The addView call then attaches it when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_message_user_card_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageUserCardLeftBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // Lookups run in a fixed order, and the first null one ends the block. If both the age
            // text and nobleIcon are missing, only the age id is reported.
            id = R.id.item_chat_room_group_chat_left_age;
            TextView itemChatRoomGroupChatLeftAge = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRoomGroupChatLeftAge == null) {
                break missingId;
            }

            id = R.id.item_chat_room_group_chat_left_gender;
            ImageView itemChatRoomGroupChatLeftGender = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRoomGroupChatLeftGender == null) {
                break missingId;
            }

            id = R.id.item_chat_room_group_chat_left_gender_and_age;
            LinearLayout itemChatRoomGroupChatLeftGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (itemChatRoomGroupChatLeftGenderAndAge == null) {
                break missingId;
            }

            id = R.id.item_invite_view;
            MessageLeftUserCardView itemInviteView = ViewBindings.findChildViewById(rootView, id);
            if (itemInviteView == null) {
                break missingId;
            }

            id = R.id.left_icon_avatar;
            CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (leftIconAvatar == null) {
                break missingId;
            }

            id = R.id.left_layout_super_account_icon;
            ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftLayoutSuperAccountIcon == null) {
                break missingId;
            }

            // The ids here mix naming styles: nobleIcon is camelCase while the others use
            // underscores. Each lookup has to match the id exactly as it is written in the layout.
            id = R.id.nobleIcon;
            WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
            if (nobleIcon == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight lookups pass. So a wrong root
            // type shows up as a ClassCastException and only when every child is present.
            return new ItemMessageUserCardLeftBinding((LinearLayout) rootView,
                    itemChatRoomGroupChatLeftAge, itemChatRoomGroupChatLeftGender,
                    itemChatRoomGroupChatLeftGenderAndAge, itemInviteView, leftIconAvatar,
                    leftLayoutSuperAccountIcon, nobleIcon, textDate);
        }
        // id still holds the id whose lookup returned null. For example, a missing text_date gives
        // a message ending in the package:id/text_date resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
