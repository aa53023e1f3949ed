/*
 * Binds the update-style hotspot row. On top of the avatar, name, sub-type and time views, it adds
 * a coins image, two number images, an aggregate-count container and containers around the two
 * text lines. inflate builds R.layout.item_wedding_hotspot_update and hands the root to bind,
 * which resolves thirteen child views by id one after another. A binding exists only if all
 * thirteen were found, so callers can use every field without null checks. A missing view instead
 * raises NullPointerException carrying that view's resource name. No state is kept between calls,
 * so each bind repeats every lookup.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemWeddingHotspotUpdateBinding implements ViewBinding {

    /**
     * The row root, kept private and returned by getRoot. It is the same object bind received,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHotspotRight;
    @NonNull
    public final CircleWebImageProxyView ivAvatar;
    @NonNull
    public final ImageView ivHotspotCoins;
    @NonNull
    public final AppCompatImageView ivNum1;
    @NonNull
    public final AppCompatImageView ivNum2;
    @NonNull
    public final LinearLayout llHotspotAggregateCount;
    /**
     * bind fetches this view as a ConstraintLayout. The layout must declare it with a compatible
     * type, or the assignment fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llHotspotTextDown;
    @NonNull
    public final LinearLayout llHotspotTextUp;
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

    /**
     * Stores the views that bind resolved. The constructor is private, so no instance can exist
     * with an unresolved field.
     */
    private ItemWeddingHotspotUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull  ConstraintLayout clHotspotRight,
            @NonNull  CircleWebImageProxyView ivAvatar,
            @NonNull  ImageView ivHotspotCoins,
            @NonNull  AppCompatImageView ivNum1,
            @NonNull  AppCompatImageView ivNum2,
            @NonNull  LinearLayout llHotspotAggregateCount,
            @NonNull  ConstraintLayout llHotspotTextDown,
            @NonNull  LinearLayout llHotspotTextUp,
            @NonNull  TextView tvHotspotTextDown,
            @NonNull  TextView tvHotspotTextUp,
            @NonNull  TextView tvHotspotTime,
            @NonNull  TextView tvSubType,
            @NonNull  TextView tvUserName) {
        this.rootView = rootView;
        this.clHotspotRight = clHotspotRight;
        this.ivAvatar = ivAvatar;
        this.ivHotspotCoins = ivHotspotCoins;
        this.ivNum1 = ivNum1;
        this.ivNum2 = ivNum2;
        this.llHotspotAggregateCount = llHotspotAggregateCount;
        this.llHotspotTextDown = llHotspotTextDown;
        this.llHotspotTextUp = llHotspotTextUp;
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
    public static ItemWeddingHotspotUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeddingHotspotUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attachment is deferred so that bind always
        // receives the row root rather than the parent.
        View root = inflater.inflate(R.layout.item_wedding_hotspot_update, parent, false);
        // Passing true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeddingHotspotUpdateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id; it is reported if that view is missing
        int id;
        // id is assigned before each search, so breaking out leaves it on the view that failed.
        // For example, if ivNum2 is absent, the lookups for clHotspotRight through ivNum1 succeed
        // and id becomes R.id.ivNum2. The break skips the constructor, and the views after ivNum2
        // are never searched.
        missingId: {
            id = R.id.clHotspotRight;
            // Searches the children of rootView and yields null when no view with that id exists
            // among them.
            ConstraintLayout clHotspotRight = ViewBindings.findChildViewById(rootView, id);
            if (clHotspotRight == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivHotspotCoins;
            ImageView ivHotspotCoins = ViewBindings.findChildViewById(rootView, id);
            if (ivHotspotCoins == null) {
                break missingId;
            }

            id = R.id.ivNum1;
            AppCompatImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
            if (ivNum1 == null) {
                break missingId;
            }

            id = R.id.ivNum2;
            AppCompatImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
            if (ivNum2 == null) {
                break missingId;
            }

            id = R.id.llHotspotAggregateCount;
            LinearLayout llHotspotAggregateCount = ViewBindings.findChildViewById(rootView, id);
            if (llHotspotAggregateCount == null) {
                break missingId;
            }

            id = R.id.llHotspotTextDown;
            ConstraintLayout llHotspotTextDown = ViewBindings.findChildViewById(rootView, id);
            if (llHotspotTextDown == null) {
                break missingId;
            }

            id = R.id.llHotspotTextUp;
            LinearLayout llHotspotTextUp = ViewBindings.findChildViewById(rootView, id);
            if (llHotspotTextUp == null) {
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

            // Reached only after all thirteen null checks pass. The cast assumes the row root is a
            // ConstraintLayout.
            return new ItemWeddingHotspotUpdateBinding((ConstraintLayout) rootView,
                    clHotspotRight, ivAvatar, ivHotspotCoins, ivNum1, ivNum2,
                    llHotspotAggregateCount, llHotspotTextDown, llHotspotTextUp, tvHotspotTextDown,
                    tvHotspotTextUp, tvHotspotTime, tvSubType, tvUserName);
        }
        // Converts the failing numeric id into its package:type/entry resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind and both inflate methods never return null, which matches their
        // @NonNull return types.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
