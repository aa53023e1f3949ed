/*
 * Binds the ui_cp_house_blacklist layout, a LinearLayout root, to five typed child views. inflate
 * produces the view tree and hands its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind looks the children up in a fixed order and builds the binding only when all five
 * exist. Otherwise it throws a NullPointerException naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiCpHouseBlacklistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView imgBlacklist;

    @NonNull
    public final TextView tvName1;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final ConstraintLayout v5CommonHeader;

    /**
     * Only bind calls this, after confirming each view is non-null, so every public field is set
     * once to a view found under rootView.
     */
    private UiCpHouseBlacklistBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView imgBlacklist, @NonNull TextView tvName1, @NonNull TextView tvName2,
            @NonNull ConstraintLayout v5CommonHeader) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imgBlacklist = imgBlacklist;
        this.tvName1 = tvName1;
        this.tvName2 = tvName2;
        this.v5CommonHeader = v5CommonHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiCpHouseBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiCpHouseBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater apply layout params from it. Attachment is done
        // separately, so both paths return the inflated root itself to bind. addView throws when
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.ui_cp_house_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiCpHouseBlacklistBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            // btnBack is checked first, so it is the id named when several children are absent.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.img_blacklist;
            ImageView imgBlacklist = ViewBindings.findChildViewById(rootView, id);
            if (imgBlacklist == null) {
                break missingId;
            }

            id = R.id.tvName1;
            TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvName1 == null) {
                break missingId;
            }

            id = R.id.tvName2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) {
                break missingId;
            }

            id = R.id.v5_common_header;
            ConstraintLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
            if (v5CommonHeader == null) {
                break missingId;
            }

            // A root that is not a LinearLayout, with all children present, fails here with
            // ClassCastException.
            return new UiCpHouseBlacklistBinding((LinearLayout) rootView, btnBack, imgBlacklist, tvName1, tvName2, v5CommonHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
