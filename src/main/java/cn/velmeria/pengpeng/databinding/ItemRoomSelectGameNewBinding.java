/*
 * Wraps the item_room_select_game_new layout, rooted in a ConstraintLayout, in a holder with
 * fields for a WebImageProxyView, a TextView and a plain View. It looks up the same two IDs as the
 * item_room_select_game binding plus vRoomGameRedDot, and is bound the same way. inflate builds
 * the tree and calls bind, which returns only when all three children exist and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemRoomSelectGameNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView ivRoomGameLogo;

    @NonNull
    public final TextView tvRoomGameName;

    @NonNull
    public final View vRoomGameRedDot;

    private ItemRoomSelectGameNewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull WebImageProxyView ivRoomGameLogo,
            @NonNull TextView tvRoomGameName,
            @NonNull View vRoomGameRedDot
    ) {
        this.rootView = rootView;
        this.ivRoomGameLogo = ivRoomGameLogo;
        this.tvRoomGameName = tvRoomGameName;
        this.vRoomGameRedDot = vRoomGameRedDot;
    }

    @NonNull
    public static ItemRoomSelectGameNewBinding bind(@NonNull View rootView) {
        // Lookups run logo, name, then vRoomGameRedDot. If only the last is missing, id ends at
        // R.id.vRoomGameRedDot and the message names it.
        int id = R.id.ivRoomGameLogo;

        WebImageProxyView ivRoomGameLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivRoomGameLogo != null) {

            id = R.id.tvRoomGameName;

            TextView tvRoomGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomGameName != null) {

                id = R.id.vRoomGameRedDot;

                // Typed as plain View, so any view class under this ID satisfies the lookup.
                View vRoomGameRedDot = ViewBindings.findChildViewById(rootView, id);
                if (vRoomGameRedDot != null) {

                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new ItemRoomSelectGameNewBinding((ConstraintLayout) rootView, ivRoomGameLogo, tvRoomGameName, vRoomGameRedDot);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomSelectGameNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomSelectGameNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params. Attaching, if requested, is done with addView and
        // needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_room_select_game_new, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomSelectGameNewBinding.bind(rootView);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
