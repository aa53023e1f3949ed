/*
 * Exposes the badge click animation layout through typed fields: a RelativeLayout root containing
 * a LinearLayout animation holder, a WebImageProxyView image and a TextView caption. The inflate
 * overloads inflate R.layout.ui_badge_click_animation and delegate to bind. bind looks up the
 * three children by id and reuses the root itself as giftAnimRoot. It throws a
 * NullPointerException naming the first child it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiBadgeClickAnimationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout badgeAnimLayout;

    @NonNull
    public final WebImageProxyView badgeImage;

    @NonNull
    public final TextView badgeText;

    /**
     * Not a separate child view: bind assigns the root here, so this field and getRoot return the
     * same RelativeLayout instance.
     */
    @NonNull
    public final RelativeLayout giftAnimRoot;

    private UiBadgeClickAnimationBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout badgeAnimLayout, @NonNull WebImageProxyView badgeImage,
            @NonNull TextView badgeText, @NonNull RelativeLayout giftAnimRoot) {
        this.rootView = rootView;
        this.badgeAnimLayout = badgeAnimLayout;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.giftAnimRoot = giftAnimRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiBadgeClickAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiBadgeClickAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added with addView only when requested, so bind
        // receives the layout's own root.
        View root = inflater.inflate(R.layout.ui_badge_click_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiBadgeClickAnimationBinding bind(@NonNull View rootView) {
        // The id of the first missing child view is reported in the exception below.
        int id;
        // Only three ids are searched; giftAnimRoot needs no lookup and so can never be the cause
        // of the exception. For example, a missing badge_image leaves id at badge_image.
        missingId: {
            id = R.id.badge_anim_layout;
            LinearLayout badgeAnimLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeAnimLayout == null) {
                break missingId;
            }

            id = R.id.badge_image;
            WebImageProxyView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // The root view itself is the gift animation root.
            RelativeLayout giftAnimRoot = (RelativeLayout) rootView;

            // Both RelativeLayout arguments are the same object. The cast requires the layout's
            // root to be a RelativeLayout, or a ClassCastException is thrown.
            return new UiBadgeClickAnimationBinding((RelativeLayout) rootView, badgeAnimLayout,
                    badgeImage, badgeText, giftAnimRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
