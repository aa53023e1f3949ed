/*
 * Wraps the item_room_owner_voice layout, whose root is a RelativeLayout, in a holder with fields
 * for its three required child views. inflate builds the view tree from the layout and passes the
 * root to bind, and bind can also be called directly on an existing root. bind returns only when
 * all three children are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

public final class ItemRoomOwnerVoiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout itemVoiceContent;

    @NonNull
    public final TextView itemVoiceName;

    @NonNull
    public final ImageView itemVoicePlay;

    private ItemRoomOwnerVoiceBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout itemVoiceContent,
            @NonNull TextView itemVoiceName,
            @NonNull ImageView itemVoicePlay
    ) {
        this.rootView = rootView;
        this.itemVoiceContent = itemVoiceContent;
        this.itemVoiceName = itemVoiceName;
        this.itemVoicePlay = itemVoicePlay;
    }

    @NonNull
    public static ItemRoomOwnerVoiceBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a miss it names the view that was not
        // found. For example, it holds R.id.item_voice_play if only the first two children exist.
        int id = R.id.item_voice_content;

        LinearLayout itemVoiceContent = ViewBindings.findChildViewById(rootView, id);
        if (itemVoiceContent != null) {

            id = R.id.item_voice_name;

            TextView itemVoiceName = ViewBindings.findChildViewById(rootView, id);
            if (itemVoiceName != null) {

                id = R.id.item_voice_play;

                ImageView itemVoicePlay = ViewBindings.findChildViewById(rootView, id);
                if (itemVoicePlay != null) {

                    // The root must be a RelativeLayout here, or the cast throws
                    // ClassCastException.
                    return new ItemRoomOwnerVoiceBinding((RelativeLayout) rootView, itemVoiceContent, itemVoiceName, itemVoicePlay);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomOwnerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomOwnerVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only. Attaching, when asked, happens through
        // addView, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_room_owner_voice, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomOwnerVoiceBinding.bind(rootView);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
