/*
 * Binds the view_message_family_war_apply layout: a LinearLayout root with an avatar image and
 * text views for the date, tvCreateRoom and info. Either inflate overload loads the layout,
 * attaches it if asked, and passes the root to bind. bind looks up the four children by id and
 * builds the binding, or throws on the first one that is missing.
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

import image.view.CircleWebImageProxyView;

public final class ViewMessageObvaNorApplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field is final and set once by the constructor from the views bind found.
     */
    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final TextView itemTextDate;

    @NonNull
    public final TextView tvCreateRoom;

    @NonNull
    public final TextView tvInfo;

    /**
     * Private; bind supplies every argument after checking each for null.
     */
    private ViewMessageObvaNorApplyBinding(@NonNull LinearLayout rootView,
            @NonNull CircleWebImageProxyView avatar, @NonNull TextView itemTextDate,
            @NonNull TextView tvCreateRoom, @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.itemTextDate = itemTextDate;
        this.tvCreateRoom = tvCreateRoom;
        this.tvInfo = tvInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageObvaNorApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageObvaNorApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches the root when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_message_family_war_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageObvaNorApplyBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so a break leaves it on the failed one. With
        // tv_info absent, avatar, item_text_date and tv_create_room pass and the message names
        // tv_info.
        int id;
        missingId: {
            id = R.id.avatar;
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.item_text_date;
            TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
            if (itemTextDate == null) {
                break missingId;
            }

            id = R.id.tv_create_room;
            TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateRoom == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a LinearLayout fails
            // the cast.
            return new ViewMessageObvaNorApplyBinding((LinearLayout) rootView, avatar,
                    itemTextDate, tvCreateRoom, tvInfo);
        }
        // Converts the remembered id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
