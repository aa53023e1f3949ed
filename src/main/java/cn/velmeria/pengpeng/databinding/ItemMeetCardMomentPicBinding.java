/*
 * Binds the item_meet_card_moment_pic layout to a typed holder that exposes its root FrameLayout
 * and one WebImageProxyView. Both inflate overloads end in bind, which finds the image view by id.
 * If the view is absent, bind throws a NullPointerException naming the missing resource instead of
 * returning a partly filled holder.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMeetCardMomentPicBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final WebImageProxyView publishAlbum;

    private ItemMeetCardMomentPicBinding(@NonNull FrameLayout rootView,
            @NonNull WebImageProxyView publishAlbum) {
        this.rootView = rootView;
        this.publishAlbum = publishAlbum;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetCardMomentPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetCardMomentPicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so parent only supplies layout params, and the separate
        // addView below does the attaching. With attachToParent true and a null parent, that
        // addView call fails.
        View root = inflater.inflate(R.layout.item_meet_card_moment_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetCardMomentPicBinding bind(@NonNull View rootView) {
        // The last id looked up is reported when a required view is missing.
        int id;
        missingId: {
            id = R.id.publishAlbum;
            WebImageProxyView publishAlbum = ViewBindings.findChildViewById(rootView, id);
            if (publishAlbum == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so passing a view of another type to bind throws
            // ClassCastException.
            return new ItemMeetCardMomentPicBinding((FrameLayout) rootView, publishAlbum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
