/*
 * Gives typed access to the two required children of the item_farm_dialog_gain_rare_crop layout, a
 * text view and an image view, under a ConstraintLayout root. The inflate overloads build the tree
 * and pass it to bind. bind looks up count and then image, and constructs the binding only when
 * both exist. Otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFarmDialogGainRareCropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as AppCompatTextView, so the view with id count must be that class or a subclass,
     * or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final WebImageProxyView image;

    private ItemFarmDialogGainRareCropBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatTextView count, @NonNull WebImageProxyView image) {
        this.rootView = rootView;
        this.count = count;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFarmDialogGainRareCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFarmDialogGainRareCropBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent so the layout params fit it, but without attaching, so the item
        // root is returned instead of parent. Calling with attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_farm_dialog_gain_rare_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmDialogGainRareCropBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // If count is missing, image is never looked up and the error names count, even when both
        // are absent.
        missingId: {
            id = R.id.count;
            AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.image;
            WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemFarmDialogGainRareCropBinding((ConstraintLayout) rootView, count, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
