/*
 * View binding for the zoomable picture item: a FrameLayout root with a loading ProgressBar and a
 * GestureWebImageProxyView. bind looks up the progress bar, then the picture, and throws at the
 * first id it cannot find. The two inflate overloads create the layout, optionally add it to a
 * parent, and then pass the root to bind. Every returned binding therefore has both fields
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.GestureWebImageProxyView;

public final class ItemMomentPictureBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressbar;

    @NonNull
    public final GestureWebImageProxyView picture;

    private ItemMomentPictureBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingProgressbar,
                                     @NonNull GestureWebImageProxyView picture) {
        this.rootView = rootView;
        this.loadingProgressbar = loadingProgressbar;
        this.picture = picture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentPictureBinding bind(@NonNull View rootView) {

        // Updated before each lookup, so after a break it names the child that was missing.
        int id;
        missingId: {
            id = R.id.loading_progressbar;
            ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressbar == null) {
                break missingId;
            }

            id = R.id.picture;
            // picture must be a GestureWebImageProxyView. Another view type under this id fails
            // with ClassCastException.
            GestureWebImageProxyView picture = ViewBindings.findChildViewById(rootView, id);
            if (picture == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a FrameLayout.
            return new ItemMomentPictureBinding((FrameLayout) rootView, loadingProgressbar, picture);
        }

        // Thrown only when a lookup breaks out of the block. getResourceName turns the id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * 布局加载(inflate)
     */
    @NonNull
    public static ItemMomentPictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }
    /**
     * 布局加载(inflate)
     */
    @NonNull
    public static ItemMomentPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // parent supplies layout params even when not attaching. The later addView requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_moment_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentPictureBinding.bind(root);
    }
}
