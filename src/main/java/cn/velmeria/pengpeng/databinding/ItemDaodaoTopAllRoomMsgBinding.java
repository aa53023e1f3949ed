/*
 * Holds typed references to a RelativeLayout root and three of its children: one
 * CircleWebImageProxyView and two TextViews. inflate builds the tree without letting the inflater
 * attach it, then hands the root to bind. bind casts the root, looks the children up by id in
 * field order, and throws a NullPointerException naming the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemDaodaoTopAllRoomMsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills it from the cast root rather than
     * from a lookup.
     */
    @NonNull
    public final RelativeLayout daodaoBestAllRoomMsgLayout;

    @NonNull
    public final CircleWebImageProxyView imageAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvUserName;

    private ItemDaodaoTopAllRoomMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout daodaoBestAllRoomMsgLayout, @NonNull CircleWebImageProxyView imageAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.daodaoBestAllRoomMsgLayout = daodaoBestAllRoomMsgLayout;
        this.imageAvatar = imageAvatar;
        this.tvContent = tvContent;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDaodaoTopAllRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Because the inflater never attaches, the value passed to bind is the item view itself.
     * attachToParent true then needs a non-null parent for addView.
     */
    @NonNull
    public static ItemDaodaoTopAllRoomMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_daodao_top_all_room_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDaodaoTopAllRoomMsgBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast happens before any lookup, so a root that is not a RelativeLayout fails
            // with ClassCastException before any id is checked.
            RelativeLayout daodaoBestAllRoomMsgLayout = (RelativeLayout) rootView;

            id = R.id.imageAvatar;
            CircleWebImageProxyView imageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageAvatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            return new ItemDaodaoTopAllRoomMsgBinding((RelativeLayout) rootView, daodaoBestAllRoomMsgLayout,
                    imageAvatar, tvContent, tvUserName);
        }
        // Reached only through a break, with id holding the lookup that returned null. For
        // example, it holds R.id.tvContent when imageAvatar was found but tvContent was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
