/*
 * Binds the ui_show_avatar layout: a RelativeLayout root with an avatar container, a background
 * mask view, a GestureWebImageProxyView and a ProgressBar. bind looks these up in that order and
 * aborts with a NullPointerException on the first one missing. Both inflate overloads inflate the
 * layout and end in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import image.view.GestureWebImageProxyView;

public final class UiShowAvatarBinding implements ViewBinding {
    public final RelativeLayout avatarContainer;
    /**
     * Typed as a plain View, so the layout may use any view class for background_mask and bind
     * casts nothing for it.
     */
    public final View backgroundMask;
    private final RelativeLayout rootView;
    public final GestureWebImageProxyView showAvatarAvatar;
    public final ProgressBar showAvatarProgressBar;

    /**
     * The third parameter, named view, becomes backgroundMask; it is unrelated to the view passed
     * to bind.
     */
    private UiShowAvatarBinding(RelativeLayout rootView, RelativeLayout avatarContainer, View view, GestureWebImageProxyView gestureWebImageProxyView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.backgroundMask = view;
        this.showAvatarAvatar = gestureWebImageProxyView;
        this.showAvatarProgressBar = progressBar;
    }

    public static UiShowAvatarBinding bind(View view) {
        // missingId trails the lookups so the message names the first absent id. For example, it
        // reports show_avatar_avatar when both that view and show_avatar_progressBar are missing.
        int missingId = R.id.avatar_container;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.avatar_container);
        if (relativeLayout != null) {
            missingId = R.id.background_mask;
            View backgroundMask = view.findViewById(R.id.background_mask);
            if (backgroundMask != null) {
                missingId = R.id.show_avatar_avatar;
                GestureWebImageProxyView gestureWebImageProxyView = (GestureWebImageProxyView) view.findViewById(R.id.show_avatar_avatar);
                if (gestureWebImageProxyView != null) {
                    missingId = R.id.show_avatar_progressBar;
                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.show_avatar_progressBar);
                    if (progressBar != null) {
                        // The root must be a RelativeLayout. avatarContainer has the same type but
                        // comes from a separate lookup by id.
                        return new UiShowAvatarBinding((RelativeLayout) view, relativeLayout, backgroundMask, gestureWebImageProxyView, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static UiShowAvatarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static UiShowAvatarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is what bind receives.
        View view = layoutInflater.inflate(R.layout.ui_show_avatar, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true, or this call throws
            // NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
