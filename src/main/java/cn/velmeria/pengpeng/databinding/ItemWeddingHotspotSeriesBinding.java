/*
 * Binds a row layout that shows an avatar, a user name, a sub-type label, a time and two lines of
 * text, and gives callers typed references to those views. Both inflate overloads build
 * R.layout.item_wedding_hotspot_series and pass the row root to bind. bind looks up each required
 * child by id in a fixed order. An instance is built only when every lookup succeeds, so every
 * public field is non-null and fixed for the binding's lifetime. Otherwise bind throws and names
 * the first id it could not find.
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

import image.view.CircleWebImageProxyView;

public final class ItemWeddingHotspotSeriesBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHotspotRight;
    @NonNull
    public final CircleWebImageProxyView ivAvatar;
    @NonNull
    public final TextView tvHotspotTextDown;
    @NonNull
    public final TextView tvHotspotTextUp;
    @NonNull
    public final TextView tvHotspotTime;
    @NonNull
    public final TextView tvSubType;
    @NonNull
    public final TextView tvUserName;

    private ItemWeddingHotspotSeriesBinding(@NonNull ConstraintLayout rootView,
            @NonNull  ConstraintLayout clHotspotRight,
            @NonNull  CircleWebImageProxyView ivAvatar,
            @NonNull  TextView tvHotspotTextDown,
            @NonNull  TextView tvHotspotTextUp,
            @NonNull  TextView tvHotspotTime,
            @NonNull  TextView tvSubType,
            @NonNull  TextView tvUserName) {
        this.rootView = rootView;
        this.clHotspotRight = clHotspotRight;
        this.ivAvatar = ivAvatar;
        this.tvHotspotTextDown = tvHotspotTextDown;
        this.tvHotspotTextUp = tvHotspotTextUp;
        this.tvHotspotTime = tvHotspotTime;
        this.tvSubType = tvSubType;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeddingHotspotSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeddingHotspotSeriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater builds layout params from parent but
        // does not add the view. Attaching by hand below ensures bind receives the row's own root
        // and not the parent, which the inflater would return if attachToRoot were true.
        View root = inflater.inflate(R.layout.item_wedding_hotspot_series, parent, false);
        // A true attachToParent requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeddingHotspotSeriesBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id; it is reported if that view is missing
        int id;
        // Each step stores its id before searching, so a break leaves id set to the view that was
        // not found. For example, if only tvHotspotTime is absent, the first four lookups succeed,
        // id becomes R.id.tvHotspotTime, and the break skips the constructor.
        missingId: {
            id = R.id.clHotspotRight;
            // ViewBindings.findChildViewById searches the children of rootView. It returns null
            // when the id is absent.
            ConstraintLayout clHotspotRight = ViewBindings.findChildViewById(rootView, id);
            if (clHotspotRight == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvHotspotTextDown;
            TextView tvHotspotTextDown = ViewBindings.findChildViewById(rootView, id);
            if (tvHotspotTextDown == null) {
                break missingId;
            }

            id = R.id.tvHotspotTextUp;
            TextView tvHotspotTextUp = ViewBindings.findChildViewById(rootView, id);
            if (tvHotspotTextUp == null) {
                break missingId;
            }

            id = R.id.tvHotspotTime;
            TextView tvHotspotTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHotspotTime == null) {
                break missingId;
            }

            id = R.id.tvSubType;
            TextView tvSubType = ViewBindings.findChildViewById(rootView, id);
            if (tvSubType == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views. The cast assumes the row root is
            // a ConstraintLayout.
            return new ItemWeddingHotspotSeriesBinding((ConstraintLayout) rootView, clHotspotRight,
                    ivAvatar, tvHotspotTextDown, tvHotspotTextUp, tvHotspotTime, tvSubType,
                    tvUserName);
        }
        // getResourceName converts the numeric id into its package:type/entry name, which makes
        // the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
