/*
 * Binds the banner ad content, a close ImageView, a VelocityViewPager and a BannerIndicatorView,
 * into an existing parent container. inflate requires the parent, inflates R.layout.ui_banner_ad
 * straight into it, and binds the parent itself as the root. bind looks up the three children by
 * id and throws a NullPointerException naming the first one not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.BannerIndicatorView;
import common.widget.VelocityViewPager;

public final class UiBannerAdBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the caller supplied, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView adClose;

    @NonNull
    public final VelocityViewPager adImage;

    @NonNull
    public final BannerIndicatorView adIndicator;

    private UiBannerAdBinding(@NonNull View rootView, @NonNull ImageView adClose,
            @NonNull VelocityViewPager adImage, @NonNull BannerIndicatorView adIndicator) {
        this.rootView = rootView;
        this.adClose = adClose;
        this.adImage = adImage;
        this.adIndicator = adIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload; there is no form without a parent, because the content is
     * always attached on inflation.
     */
    @NonNull
    public static UiBannerAdBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check fails with message "parent" before anything is inflated, instead of
        // failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // parent; the returned view is ignored and parent is bound instead.
        inflater.inflate(R.layout.ui_banner_ad, parent);
        return bind(parent);
    }

    @NonNull
    public static UiBannerAdBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // The three lookups search the root's descendants in order. If ad_image is absent, id
        // stays at ad_image and ad_indicator is not searched.
        missingId: {
            id = R.id.ad_close;
            ImageView adClose = ViewBindings.findChildViewById(rootView, id);
            if (adClose == null) {
                break missingId;
            }

            id = R.id.ad_image;
            VelocityViewPager adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.ad_indicator;
            BannerIndicatorView adIndicator = ViewBindings.findChildViewById(rootView, id);
            if (adIndicator == null) {
                break missingId;
            }

            // No cast is applied, so any View works as root, as long as the three ids can be found
            // under it.
            return new UiBannerAdBinding(rootView, adClose, adImage, adIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
