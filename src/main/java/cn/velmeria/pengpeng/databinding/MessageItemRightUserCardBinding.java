/*
 * Binds the message_item_right_user_card layout to typed final fields for a user info container, a
 * round avatar and three text views, with the root also kept as llRootParent. Both inflate
 * overloads produce a root and hand it to bind. bind casts the root, looks up five children by id
 * in order, and builds the holder through the private constructor. The first missing child stops
 * bind with an exception naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class MessageItemRightUserCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Points at the same view as getRoot; bind takes it from a cast of the root, not from a
     * lookup.
     */
    @NonNull
    public final LinearLayout llRootParent;

    @NonNull
    public final LinearLayout lyUserInfo;

    @NonNull
    public final CircleWebImageProxyView userAvatar;

    @NonNull
    public final TextView userGenderAndAge;

    @NonNull
    public final TextView userLocation;

    @NonNull
    public final TextView userName;

    /**
     * Private, so holders come only from bind, with every view already checked for null.
     */
    private MessageItemRightUserCardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llRootParent, @NonNull LinearLayout lyUserInfo,
            @NonNull CircleWebImageProxyView userAvatar, @NonNull TextView userGenderAndAge,
            @NonNull TextView userLocation, @NonNull TextView userName) {
        this.rootView = rootView;
        this.llRootParent = llRootParent;
        this.lyUserInfo = lyUserInfo;
        this.userAvatar = userAvatar;
        this.userGenderAndAge = userGenderAndAge;
        this.userLocation = userLocation;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemRightUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemRightUserCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's root is returned; a parent, if any, only shapes
        // its layout params.
        View root = inflater.inflate(R.layout.message_item_right_user_card, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemRightUserCardBinding bind(@NonNull View rootView) {
        // Looks up each required child; on the first missing one, leaves the block with its id.
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException
            // immediately, before id is ever assigned.
            LinearLayout llRootParent = (LinearLayout) rootView;

            id = R.id.ly_user_info;
            LinearLayout lyUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyUserInfo == null) {
                break missingId;
            }

            id = R.id.user_avatar;
            CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.user_gender_and_age;
            TextView userGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (userGenderAndAge == null) {
                break missingId;
            }

            id = R.id.user_location;
            TextView userLocation = ViewBindings.findChildViewById(rootView, id);
            if (userLocation == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            return new MessageItemRightUserCardBinding((LinearLayout) rootView, llRootParent,
                    lyUserInfo, userAvatar, userGenderAndAge, userLocation, userName);
        }
        // id holds the last value assigned. For example, with user_location and user_name both
        // absent, user_location is reported because its check comes first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
