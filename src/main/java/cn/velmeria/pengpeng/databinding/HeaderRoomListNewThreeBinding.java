/*
 * Holds direct references to a header row's game strip and banner ad views, resolved once by id
 * from a LinearLayout root. The inflate overloads create the view tree and delegate to bind. bind
 * throws a NullPointerException naming the first id it cannot find, rather than returning a
 * binding with a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.BannerAdLayout;
import chatroom.roomlist.widget.FastGameLayout;

import cn.velmeria.pengpeng.R;

public final class HeaderRoomListNewThreeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FastGameLayout gameLayout;

    @NonNull
    public final BannerAdLayout roomListHeaderBannerAd;

    private HeaderRoomListNewThreeBinding(@NonNull LinearLayout rootView,
            @NonNull FastGameLayout gameLayout, @NonNull BannerAdLayout roomListHeaderBannerAd) {
        this.rootView = rootView;
        this.gameLayout = gameLayout;
        this.roomListHeaderBannerAd = roomListHeaderBannerAd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderRoomListNewThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderRoomListNewThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that inflate returns the layout's own root,
        // which is then added to the parent only when asked.
        View root = inflater.inflate(R.layout.header_room_list_new_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderRoomListNewThreeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either lookup jump to one shared error path. id always holds the
        // last id tried, so the message names the missing view.
        missingId: {
            id = R.id.game_layout;
            FastGameLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gameLayout == null) {
                break missingId;
            }

            id = R.id.room_list_header_banner_ad;
            BannerAdLayout roomListHeaderBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (roomListHeaderBannerAd == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout.
            return new HeaderRoomListNewThreeBinding((LinearLayout) rootView, gameLayout,
                    roomListHeaderBannerAd);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
