/*
 * Gives typed access to the views of the item_message_recv_family_invite layout, whose root is a
 * ConstraintLayout. The layout holds several AppCompatTextViews, an image view and two plain
 * Views. The inflate overloads feed into bind, which checks eight child ids in order and throws
 * for the first one that is missing. The root appears twice in the holder: once as the private
 * root and once as the public itemInviteView. A caller can reach it through either getRoot() or
 * the field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMessageRecvFamilyInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView accept;

    @NonNull
    public final WebImageProxyView familyAvatar;

    @NonNull
    public final AppCompatTextView familyName;

    @NonNull
    public final ConstraintLayout itemInviteView;

    /**
     * lh and lv are typed only as View, so the binding makes no claim about their concrete class.
     */
    @NonNull
    public final View lh;

    @NonNull
    public final View lv;

    @NonNull
    public final AppCompatTextView refuse;

    @NonNull
    public final AppCompatTextView result;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Takes the root twice, once as rootView and once as itemInviteView. bind passes the same
     * object in both positions.
     */
    private ItemMessageRecvFamilyInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView accept, @NonNull WebImageProxyView familyAvatar,
            @NonNull AppCompatTextView familyName, @NonNull ConstraintLayout itemInviteView,
            @NonNull View lh, @NonNull View lv, @NonNull AppCompatTextView refuse,
            @NonNull AppCompatTextView result, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.accept = accept;
        this.familyAvatar = familyAvatar;
        this.familyName = familyName;
        this.itemInviteView = itemInviteView;
        this.lh = lh;
        this.lv = lv;
        this.refuse = refuse;
        this.result = result;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageRecvFamilyInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached and has no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageRecvFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false while still passing the parent lets the parent's
        // layout params apply. The later addView does the actual attach, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_recv_family_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageRecvFamilyInviteBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.accept;
            AppCompatTextView accept = ViewBindings.findChildViewById(rootView, id);
            if (accept == null) {
                break missingId;
            }

            id = R.id.family_avatar;
            WebImageProxyView familyAvatar = ViewBindings.findChildViewById(rootView, id);
            if (familyAvatar == null) {
                break missingId;
            }

            id = R.id.family_name;
            AppCompatTextView familyName = ViewBindings.findChildViewById(rootView, id);
            if (familyName == null) {
                break missingId;
            }

            // itemInviteView is not looked up by id. It is the root view cast directly, so this
            // step cannot fail with the missing-view exception, but it fails with
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout itemInviteView = (ConstraintLayout) rootView;

            // The order of these lookups decides which id is reported. If both refuse and title
            // are absent, the loop breaks at refuse first and only that id appears in the message.
            id = R.id.lh;
            View lh = ViewBindings.findChildViewById(rootView, id);
            if (lh == null) {
                break missingId;
            }

            id = R.id.lv;
            View lv = ViewBindings.findChildViewById(rootView, id);
            if (lv == null) {
                break missingId;
            }

            id = R.id.refuse;
            AppCompatTextView refuse = ViewBindings.findChildViewById(rootView, id);
            if (refuse == null) {
                break missingId;
            }

            id = R.id.result;
            AppCompatTextView result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemMessageRecvFamilyInviteBinding((ConstraintLayout) rootView, accept,
                    familyAvatar, familyName, itemInviteView, lh, lv, refuse, result, title);
        }
        // The id still holds the value of the lookup that broke the block. For example, a missing
        // result view gives a message ending in the package:id/result resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
