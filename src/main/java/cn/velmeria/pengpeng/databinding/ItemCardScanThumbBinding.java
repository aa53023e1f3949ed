/*
 * Binds the item_card_scan_thumb layout, whose root is a single WebImageProxyView, so no child
 * lookup is needed. inflate creates the view and bind wraps it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemCardScanThumbBinding implements ViewBinding {
    @NonNull
    private final WebImageProxyView rootView;

    @NonNull
    public final WebImageProxyView ivThumb;

    private ItemCardScanThumbBinding(@NonNull WebImageProxyView rootView,
            @NonNull WebImageProxyView ivThumb) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public WebImageProxyView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardScanThumbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardScanThumbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation does not attach the view; addView does that when attachToParent is true, so
        // bind still gets the image view itself.
        View root = inflater.inflate(R.layout.item_card_scan_thumb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardScanThumbBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is rootView, rather
        // than later at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is itself the thumbnail
        WebImageProxyView ivThumb = (WebImageProxyView) rootView;

        // getRoot() and ivThumb return the same object. A root of another view type fails the cast
        // above with ClassCastException.
        return new ItemCardScanThumbBinding((WebImageProxyView) rootView, ivThumb);
    }
}
