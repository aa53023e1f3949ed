/*
 * Binds the view_random_match_circle layout, a FrameLayout root, to typed fields for a nested
 * FrameLayout, two circular web image views and two count TextViews. Both inflate overloads attach
 * the root if asked, then call bind. bind looks up five children by id in order and stops at the
 * first miss. The root is exposed twice, through getRoot and through randomMatchTextLayout, and
 * both refer to the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ViewRandomMatchCircleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flRandomMatch;

    @NonNull
    public final CircleWebImageProxyView ivAvatar;

    @NonNull
    public final CircleWebImageProxyView ivRandomMatchText;

    @NonNull
    public final FrameLayout randomMatchTextLayout;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvCurrentCount;

    private ViewRandomMatchCircleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRandomMatch,
            @NonNull CircleWebImageProxyView ivAvatar, @NonNull CircleWebImageProxyView ivRandomMatchText,
            @NonNull FrameLayout randomMatchTextLayout, @NonNull TextView tvCount, @NonNull TextView tvCurrentCount) {
        this.rootView = rootView;
        this.flRandomMatch = flRandomMatch;
        this.ivAvatar = ivAvatar;
        this.ivRandomMatchText = ivRandomMatchText;
        this.randomMatchTextLayout = randomMatchTextLayout;
        this.tvCount = tvCount;
        this.tvCurrentCount = tvCurrentCount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRandomMatchCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRandomMatchCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_random_match_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRandomMatchCircleBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break leaves id set to the first view not found.
        // For example, if iv_random_match_text is absent, the later count views are never searched
        // and that id is reported.
        missingId: {
            id = R.id.flRandomMatch;
            FrameLayout flRandomMatch = ViewBindings.findChildViewById(rootView, id);
            if (flRandomMatch == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleWebImageProxyView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_random_match_text;
            CircleWebImageProxyView ivRandomMatchText = ViewBindings.findChildViewById(rootView, id);
            if (ivRandomMatchText == null) {
                break missingId;
            }

            // The root view itself serves as the text layout
            FrameLayout randomMatchTextLayout = (FrameLayout) rootView;

            // The count views are looked up after the root cast, so a root that is not a
            // FrameLayout throws ClassCastException before these lookups run.
            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_current_count;
            TextView tvCurrentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentCount == null) {
                break missingId;
            }

            return new ViewRandomMatchCircleBinding((FrameLayout) rootView, flRandomMatch, ivAvatar, ivRandomMatchText,
                    randomMatchTextLayout, tvCount, tvCurrentCount);
        }
        // Converts the stored id to its full resource name for the message; getResourceName itself
        // throws if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
