/*
 * Wraps the item_room_select_game layout, a LinearLayout root holding a WebImageProxyView and a
 * TextView, in a holder with a field for each. inflate creates the views and then calls bind,
 * which can also be called on an existing root. bind throws a NullPointerException naming the
 * first child ID it cannot find.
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

import image.view.WebImageProxyView;

public final class ItemRoomSelectGameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebImageProxyView ivRoomGameLogo;

    @NonNull
    public final TextView tvRoomGameName;

    private ItemRoomSelectGameBinding(
            @NonNull LinearLayout rootView,
            @NonNull WebImageProxyView ivRoomGameLogo,
            @NonNull TextView tvRoomGameName
    ) {
        this.rootView = rootView;
        this.ivRoomGameLogo = ivRoomGameLogo;
        this.tvRoomGameName = tvRoomGameName;
    }

    @NonNull
    public static ItemRoomSelectGameBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so a miss leaves it on the missing view's ID. With the
        // logo present and tvRoomGameName absent, the message names R.id.tvRoomGameName.
        int id = R.id.ivRoomGameLogo;

        WebImageProxyView ivRoomGameLogo = ViewBindings.findChildViewById(rootView, id);
        if (ivRoomGameLogo != null) {

            id = R.id.tvRoomGameName;

            TextView tvRoomGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomGameName != null) {

                // The root must be a LinearLayout for this cast to succeed.
                return new ItemRoomSelectGameBinding((LinearLayout) rootView, ivRoomGameLogo, tvRoomGameName);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root. With attachToParent true, parent must
        // be non-null.
        View rootView = inflater.inflate(R.layout.item_room_select_game, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomSelectGameBinding.bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
