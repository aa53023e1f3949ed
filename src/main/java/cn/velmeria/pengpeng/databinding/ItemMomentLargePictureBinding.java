/*
 * View binding for the large-picture item: a FrameLayout root with a loading ProgressBar and a
 * SubsamplingScaleImageView for the full picture. bind checks the children in a fixed order,
 * progress bar then picture, and throws at the first id it cannot find. Both inflate overloads end
 * in bind, so a returned binding always has every field non-null.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 大图部分布局
 */
public final class ItemMomentLargePictureBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressbar;

    @NonNull
    public final SubsamplingScaleImageView pictureLarge;

    private ItemMomentLargePictureBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingProgressbar,
                                          @NonNull SubsamplingScaleImageView pictureLarge) {
        this.rootView = rootView;
        this.loadingProgressbar = loadingProgressbar;
        this.pictureLarge = pictureLarge;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentLargePictureBinding bind(@NonNull View rootView) {

        // Updated before each lookup, so after a break it holds the id that was missing.
        int id;
        missingId: {
            id = R.id.loading_progressbar;
            ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressbar == null) {
                break missingId;
            }

            id = R.id.picture_large;
            // picture_large must be a SubsamplingScaleImageView. A view of another type under this
            // id fails with ClassCastException, not with the missing-view exception.
            SubsamplingScaleImageView pictureLarge= ViewBindings.findChildViewById(rootView, id);
            if (pictureLarge == null) {
                break missingId;
            }

            // The cast requires the bound root to be a FrameLayout.
            return new ItemMomentLargePictureBinding((FrameLayout) rootView, loadingProgressbar, pictureLarge);
        }

        // The result is never null; a missing child throws instead. getResourceName turns the
        // numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMomentLargePictureBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentLargePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing parent gives the root proper layout params even when it is not attached. Adding
        // it manually keeps bind working on the root rather than the parent. A null parent with
        // attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.item_moment_large_picture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentLargePictureBinding.bind(root);
    }
}
