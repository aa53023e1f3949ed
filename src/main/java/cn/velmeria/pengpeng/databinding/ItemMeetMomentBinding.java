/*
 * Binds the item_meet_moment layout to a holder that exposes its root ConstraintLayout, an
 * ImageView icon and a WebImageProxyView album. inflate creates the tree detached, optionally adds
 * it to parent, then passes it to bind. bind looks up both children in turn and builds the holder
 * only when every lookup succeeds; otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMeetMomentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPublishIcon;

    @NonNull
    public final WebImageProxyView publishAlbum;

    private ItemMeetMomentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPublishIcon, @NonNull WebImageProxyView publishAlbum) {
        this.rootView = rootView;
        this.ivPublishIcon = ivPublishIcon;
        this.publishAlbum = publishAlbum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetMomentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for its layout params, and attachment is left to the addView
        // below.
        View root = inflater.inflate(R.layout.item_meet_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetMomentBinding bind(@NonNull View rootView) {
        // The last id looked up is reported when a required view is missing.
        int id;
        missingId: {
            // The lookups run in a fixed order. If both views are absent, id still holds
            // ivPublishIcon when the first check breaks out, so that name is the one reported.
            id = R.id.ivPublishIcon;
            ImageView ivPublishIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPublishIcon == null) {
                break missingId;
            }

            id = R.id.publishAlbum;
            WebImageProxyView publishAlbum = ViewBindings.findChildViewById(rootView, id);
            if (publishAlbum == null) {
                break missingId;
            }

            // This line is reached only with both views non-null, and the root must be a
            // ConstraintLayout or the cast throws.
            return new ItemMeetMomentBinding((ConstraintLayout) rootView, ivPublishIcon,
                    publishAlbum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
