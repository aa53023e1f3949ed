/*
 * Wraps the item_stickers_none layout: a RelativeLayout root and one ImageView. bind finds the
 * image by id first and then takes the root itself as stickersRoot. A missing image produces a
 * NullPointerException naming its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemStickersNoneBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView stickersNone;

    @NonNull
    public final RelativeLayout stickersRoot;

    private ItemStickersNoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView stickersNone,
            @NonNull RelativeLayout stickersRoot) {
        this.rootView = rootView;
        this.stickersNone = stickersNone;
        this.stickersRoot = stickersRoot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickersNoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickersNoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached. The parent is used only for layout params, and attaching is
        // handled by the check below.
        View root = inflater.inflate(R.layout.item_stickers_none, parent, false);
        // Requesting attachment with a null parent throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickersNoneBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so any failure reported below refers to stickers_none.
            id = R.id.stickers_none;
            ImageView stickersNone = rootView.findViewById(id);
            if (stickersNone == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of the wrong type fails with
            // ClassCastException only once the image has been found.
            RelativeLayout stickersRoot = (RelativeLayout) rootView;

            return new ItemStickersNoneBinding((RelativeLayout) rootView, stickersNone, stickersRoot);
        }
        // Builds the error text from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
