/*
 * Exposes five BeautyView children of the layout_beauty layout, whose root is a RelativeLayout:
 * four numbered options and a "none" option. inflate builds the layout and passes the root to
 * bind. bind looks up the views in the order 1, 2, 3, 4, none, and stops at the first one missing
 * with a NullPointerException that names it. All five must be present for an instance to be
 * created.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.stickers.widget.BeautyView;

import cn.velmeria.pengpeng.R;

public final class LayoutBeautyBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BeautyView beauty1;

    @NonNull
    public final BeautyView beauty2;

    @NonNull
    public final BeautyView beauty3;

    @NonNull
    public final BeautyView beauty4;

    @NonNull
    public final BeautyView beautyNone;

    private LayoutBeautyBinding(@NonNull RelativeLayout rootView, @NonNull BeautyView beauty1,
            @NonNull BeautyView beauty2, @NonNull BeautyView beauty3, @NonNull BeautyView beauty4,
            @NonNull BeautyView beautyNone) {
        this.rootView = rootView;
        this.beauty1 = beauty1;
        this.beauty2 = beauty2;
        this.beauty3 = beauty3;
        this.beauty4 = beauty4;
        this.beautyNone = beautyNone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only shapes the layout params. A true
        // attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBeautyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it names the first missing view.
        // Example: if beauty_3 is absent, the message names beauty_3 and the lookups for beauty_4
        // and beauty_none never run.
        int id;
        missingId: {
            id = R.id.beauty_1;
            BeautyView beauty1 = rootView.findViewById(id);
            if (beauty1 == null) {
                break missingId;
            }

            id = R.id.beauty_2;
            BeautyView beauty2 = rootView.findViewById(id);
            if (beauty2 == null) {
                break missingId;
            }

            id = R.id.beauty_3;
            BeautyView beauty3 = rootView.findViewById(id);
            if (beauty3 == null) {
                break missingId;
            }

            id = R.id.beauty_4;
            BeautyView beauty4 = rootView.findViewById(id);
            if (beauty4 == null) {
                break missingId;
            }

            id = R.id.beauty_none;
            BeautyView beautyNone = rootView.findViewById(id);
            if (beautyNone == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens only after all five lookups succeed.
            return new LayoutBeautyBinding((RelativeLayout) rootView, beauty1, beauty2, beauty3, beauty4, beautyNone);
        }
        // Reached only through a break. getResourceName gives the readable name of the failing id
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
