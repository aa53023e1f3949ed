/*
 * Wraps the item_room_rank layout in a holder with fields for its seven required child views: five
 * TextViews, a WebImageProxyView and an ImageView. inflate creates the tree from the layout
 * resource and then defers to bind, which can also be used on a root created elsewhere. bind looks
 * up the children in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first ID it could not find. getRoot returns the LinearLayout
 * passed to bind.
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

import image.view.WebImageProxyView;

public final class ItemRoomRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView rank;

    @NonNull
    public final WebImageProxyView roomAvatar;

    @NonNull
    public final TextView roomName;

    @NonNull
    public final TextView value;

    @NonNull
    public final ImageView valueName;

    /**
     * Private: instances come only from bind, after all seven views are checked for null.
     */
    private ItemRoomRankBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView intro,
            @NonNull TextView location,
            @NonNull TextView rank,
            @NonNull WebImageProxyView roomAvatar,
            @NonNull TextView roomName,
            @NonNull TextView value,
            @NonNull ImageView valueName
    ) {
        this.rootView = rootView;
        this.intro = intro;
        this.location = location;
        this.rank = rank;
        this.roomAvatar = roomAvatar;
        this.roomName = roomName;
        this.value = value;
        this.valueName = valueName;
    }

    @NonNull
    public static ItemRoomRankBinding bind(@NonNull View rootView) {
        // Lookup order decides which ID is reported when several are missing. With both rank and
        // value absent, the chain stops at rank, so the message names R.id.rank.
        int id = R.id.intro;

        TextView intro = ViewBindings.findChildViewById(rootView, id);
        if (intro != null) {

            id = R.id.location;

            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location != null) {

                id = R.id.rank;

                TextView rank = ViewBindings.findChildViewById(rootView, id);
                if (rank != null) {

                    id = R.id.room_avatar;

                    // The result is assigned to a WebImageProxyView variable, so a different view
                    // class under room_avatar throws ClassCastException at this assignment.
                    WebImageProxyView roomAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (roomAvatar != null) {

                        id = R.id.room_name;

                        TextView roomName = ViewBindings.findChildViewById(rootView, id);
                        if (roomName != null) {

                            id = R.id.value;

                            TextView value = ViewBindings.findChildViewById(rootView, id);
                            if (value != null) {

                                id = R.id.value_name;

                                ImageView valueName = ViewBindings.findChildViewById(rootView, id);
                                if (valueName != null) {

                                    // Reached only with all seven views non-null. The root itself
                                    // must be a LinearLayout for the cast to succeed.
                                    return new ItemRoomRankBinding((LinearLayout) rootView, intro, location, rank, roomAvatar, roomName, value, valueName);
                                }
                            }
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout's own root. When attaching,
        // inflate would instead return the parent.
        View rootView = inflater.inflate(R.layout.item_room_rank, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomRankBinding.bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
