/*
 * Wraps the item_withu_blacklist layout, whose root is a RelativeLayout, by finding five required
 * child views once and exposing them as public final fields. Both inflate overloads lead to bind,
 * which looks the views up in a fixed order. It returns a binding only when all five are found and
 * otherwise throws with the resource name of the first one missing.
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

public final class ItemWithuBlacklistBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView accompanyOnline;

    @NonNull
    public final CircleWebImageProxyView iconAvatar;

    @NonNull
    public final TextView myGenderAndAge;

    @NonNull
    public final LinearLayout nickLayout;

    @NonNull
    public final TextView nickName;

    private ItemWithuBlacklistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accompanyOnline,
            @NonNull CircleWebImageProxyView iconAvatar, @NonNull TextView myGenderAndAge,
            @NonNull LinearLayout nickLayout, @NonNull TextView nickName) {
        this.rootView = rootView;
        this.accompanyOnline = accompanyOnline;
        this.iconAvatar = iconAvatar;
        this.myGenderAndAge = myGenderAndAge;
        this.nickLayout = nickLayout;
        this.nickName = nickName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWithuBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWithuBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed even though attachToRoot is false, so the inflated root gets layout
        // parameters suited to it. The false flag makes inflate return the item root rather than
        // the parent.
        View root = inflater.inflate(R.layout.item_withu_blacklist, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException, so attaching needs a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWithuBlacklistBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id of that view.
        int id;
        // The order of lookups decides which missing view is reported. For example, with both
        // nick_name and icon_avatar absent, the break happens at icon_avatar and the message names
        // it.
        missingId: {
            id = R.id.accompany_online;
            ImageView accompanyOnline = ViewBindings.findChildViewById(rootView, id);
            if (accompanyOnline == null) {
                break missingId;
            }

            id = R.id.icon_avatar;
            CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.my_gender_and_age;
            TextView myGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (myGenderAndAge == null) {
                break missingId;
            }

            id = R.id.nickLayout;
            LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
            if (nickLayout == null) {
                break missingId;
            }

            id = R.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root view is not a RelativeLayout,
            // even when every child was found.
            return new ItemWithuBlacklistBinding((RelativeLayout) rootView, accompanyOnline, iconAvatar,
                    myGenderAndAge, nickLayout, nickName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
