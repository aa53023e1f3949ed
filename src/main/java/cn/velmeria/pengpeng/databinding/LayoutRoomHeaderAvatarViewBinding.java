/*
 * Binds the room header avatar layout, made of a web image avatar view and a manager tag image
 * inside a ConstraintLayout root. Instances come only from bind, reached directly or after one of
 * the inflate overloads. bind returns a binding only when both child views are found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutRoomHeaderAvatarViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView ivAvatar;

    @NonNull
    public final AppCompatImageView ivManagerTag;

    private LayoutRoomHeaderAvatarViewBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull WebImageProxyView ivAvatar,
                                              @NonNull AppCompatImageView ivManagerTag) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivManagerTag = ivManagerTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no container layout params and stays detached
        // until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomHeaderAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attachment happens on the next line only when
        // requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_room_header_avatar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomHeaderAvatarViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that could not be found.
        int id;
        // ivAvatar is searched first, so when both children are missing the message names
        // ivAvatar.
        missingId: {
            id = R.id.ivAvatar;
            WebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivManagerTag;
            AppCompatImageView ivManagerTag = ViewBindings.findChildViewById(rootView, id);
            if (ivManagerTag == null) {
                break missingId;
            }

            // Because of this cast, a root other than a ConstraintLayout fails with
            // ClassCastException even after both children were found.
            return new LayoutRoomHeaderAvatarViewBinding((ConstraintLayout) rootView, ivAvatar, ivManagerTag);
        }
        // Reached only by a break, so id is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
