/*
 * Gives typed access to the views of the item_accompany layout, whose root is a RelativeLayout.
 * inflate creates the tree and passes its root to bind. bind looks up eleven ids in order and
 * returns a binding only when all are found; otherwise it throws, naming the first missing id.
 * Each view must have the declared type, including the CircleWebImageProxyView under icon_avatar.
 * All fields are final and fixed at construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Use the {@link ItemAccompanyBinding#inflate} factory methods
 * to create the binding object.
 */
public final class ItemAccompanyBinding implements ViewBinding {
    /**
     * Private root, reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView accompanyCharm;

    @NonNull
    public final ImageView accompanyOnline;

    @NonNull
    public final ImageView accompanySuperAccountIcon;

    @NonNull
    public final ImageView accompanyWealth;

    /**
     * Typed as CircleWebImageProxyView, so callers get that type without casting.
     */
    @NonNull
    public final CircleWebImageProxyView iconAvatar;

    @NonNull
    public final ImageView itemAccompanyFriend;

    @NonNull
    public final TextView myGenderAndAge;

    @NonNull
    public final TextView myTorvedorLocation;

    @NonNull
    public final ImageView nicknameNo1;

    @NonNull
    public final TextView textAccompanyTime;

    @NonNull
    public final TextView textNickname;

    /**
     * Called only from bind after every view is found; the parameter order matches the field
     * order.
     */
    private ItemAccompanyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accompanyCharm,
            @NonNull ImageView accompanyOnline, @NonNull ImageView accompanySuperAccountIcon,
            @NonNull ImageView accompanyWealth, @NonNull CircleWebImageProxyView iconAvatar,
            @NonNull ImageView itemAccompanyFriend, @NonNull TextView myGenderAndAge,
            @NonNull TextView myTorvedorLocation, @NonNull ImageView nicknameNo1, @NonNull TextView textAccompanyTime,
            @NonNull TextView textNickname) {
        this.rootView = rootView;
        this.accompanyCharm = accompanyCharm;
        this.accompanyOnline = accompanyOnline;
        this.accompanySuperAccountIcon = accompanySuperAccountIcon;
        this.accompanyWealth = accompanyWealth;
        this.iconAvatar = iconAvatar;
        this.itemAccompanyFriend = itemAccompanyFriend;
        this.myGenderAndAge = myGenderAndAge;
        this.myTorvedorLocation = myTorvedorLocation;
        this.nicknameNo1 = nicknameNo1;
        this.textAccompanyTime = textAccompanyTime;
        this.textNickname = textNickname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the returned root is detached.
     */
    @NonNull
    public static ItemAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the item's own RelativeLayout root; parent, when given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.item_accompany, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A found view of the wrong Java type is not reported as missing: assigning
     * findChildViewById's generic result fails with ClassCastException instead.
     */
    @NonNull
    public static ItemAccompanyBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.accompany_charm;
            ImageView accompanyCharm = ViewBindings.findChildViewById(rootView, id);
            if (accompanyCharm == null) {
                break missingId;
            }

            id = R.id.accompany_online;
            ImageView accompanyOnline = ViewBindings.findChildViewById(rootView, id);
            if (accompanyOnline == null) {
                break missingId;
            }

            id = R.id.accompany_super_account_icon;
            ImageView accompanySuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (accompanySuperAccountIcon == null) {
                break missingId;
            }

            id = R.id.accompany_wealth;
            ImageView accompanyWealth = ViewBindings.findChildViewById(rootView, id);
            if (accompanyWealth == null) {
                break missingId;
            }

            // If icon_avatar is missing, id still holds R.id.icon_avatar when the break leaves the
            // block, so the error names icon_avatar. Later ids such as text_nickname are never
            // looked up.
            id = R.id.icon_avatar;
            CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (iconAvatar == null) {
                break missingId;
            }

            id = R.id.item_accompany_friend;
            ImageView itemAccompanyFriend = ViewBindings.findChildViewById(rootView, id);
            if (itemAccompanyFriend == null) {
                break missingId;
            }

            id = R.id.my_gender_and_age;
            TextView myGenderAndAge = ViewBindings.findChildViewById(rootView, id);
            if (myGenderAndAge == null) {
                break missingId;
            }

            id = R.id.my_torvedor_location;
            TextView myTorvedorLocation = ViewBindings.findChildViewById(rootView, id);
            if (myTorvedorLocation == null) {
                break missingId;
            }

            id = R.id.nickname_no1;
            ImageView nicknameNo1 = ViewBindings.findChildViewById(rootView, id);
            if (nicknameNo1 == null) {
                break missingId;
            }

            id = R.id.text_accompany_time;
            TextView textAccompanyTime = ViewBindings.findChildViewById(rootView, id);
            if (textAccompanyTime == null) {
                break missingId;
            }

            id = R.id.text_nickname;
            TextView textNickname = ViewBindings.findChildViewById(rootView, id);
            if (textNickname == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new ItemAccompanyBinding((RelativeLayout) rootView, accompanyCharm, accompanyOnline,
                    accompanySuperAccountIcon, accompanyWealth, iconAvatar, itemAccompanyFriend, myGenderAndAge,
                    myTorvedorLocation, nicknameNo1, textAccompanyTime, textNickname);
        }
        // The message becomes "Missing required view with ID: " followed by the package:type/entry
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
