/*
 * Binds the ui_ad layout's image and close label to typed fields under a RelativeLayout root. The
 * inflate overloads inflate the layout, attach it to a parent only when asked, and then call bind.
 * bind looks up ad_image first and close second. A binding is built only when both views are
 * found; otherwise bind throws, naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView adImage;

    @NonNull
    public final TextView close;

    private UiAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adImage,
                        @NonNull TextView close) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.close = close;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Attach is forced to false, so the addView below is the only place the root joins the
        // parent; with attachToParent true and a null parent, that call throws.
        View root = inflater.inflate(R.layout.ui_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAdBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.ad_image;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.close;
            TextView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed.
            return new UiAdBinding((RelativeLayout) rootView, adImage, close);
        }
        // If ad_image and close are both absent, the message names ad_image, since it is checked
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
