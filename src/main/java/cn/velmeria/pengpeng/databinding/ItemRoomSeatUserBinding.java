/*
 * Wraps the item_room_seat_user layout, rooted in a ConstraintLayout, in a holder with fields for
 * three required child views. inflate builds the views from the layout and delegates to bind, and
 * bind can also be used directly on an existing root. bind resolves the three children in order
 * and throws a NullPointerException naming the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemRoomSeatUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatarIconIv;

    @NonNull
    public final TextView nicknameTv;

    @NonNull
    public final ImageView tagOwnerIv;

    private ItemRoomSeatUserBinding(@NonNull ConstraintLayout rootView, @NonNull CircleWebImageProxyView avatarIconIv,
            @NonNull TextView nicknameTv, @NonNull ImageView tagOwnerIv) {
        this.rootView = rootView;
        this.avatarIconIv = avatarIconIv;
        this.nicknameTv = nicknameTv;
        this.tagOwnerIv = tagOwnerIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoomSeatUserBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nested ifs. Any miss breaks out to the throw below while id
        // still holds the ID just searched for, and only a full run returns from inside the block.
        missingId: {
            id = R.id.avatar_icon_iv;
            CircleWebImageProxyView avatarIconIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIconIv == null) {
                break missingId;
            }

            id = R.id.nickname_tv;
            TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTv == null) {
                break missingId;
            }

            // Example: if avatar_icon_iv and nickname_tv resolve but tag_owner_iv does not, the
            // break leaves id at R.id.tag_owner_iv, so the message names it.
            id = R.id.tag_owner_iv;
            ImageView tagOwnerIv = ViewBindings.findChildViewById(rootView, id);
            if (tagOwnerIv == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new ItemRoomSeatUserBinding((ConstraintLayout) rootView, avatarIconIv, nicknameTv, tagOwnerIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomSeatUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomSeatUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so bind receives the layout root itself. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_room_seat_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
