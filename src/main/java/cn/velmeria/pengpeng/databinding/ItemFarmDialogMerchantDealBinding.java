/*
 * Binds the item_farm_dialog_merchant_deal layout, a ConstraintLayout root with count, image and
 * value_type children, into typed final fields. The inflate overloads create the tree and delegate
 * to bind. bind resolves the three ids in order and constructs the binding only once every lookup
 * has returned a view. A missing view ends the search with a NullPointerException naming its id.
 * It has the same fields and lookup order as ItemFarmDialogMerchantDealBigBinding, but inflates a
 * different layout resource.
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

public final class ItemFarmDialogMerchantDealBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final WebImageProxyView image;

    /**
     * Comes from the layout id value_type. Like count, it must be an AppCompatTextView or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatTextView valueType;

    private ItemFarmDialogMerchantDealBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull AppCompatTextView count, @NonNull WebImageProxyView image,
                                              @NonNull AppCompatTextView valueType) {
        this.rootView = rootView;
        this.count = count;
        this.image = image;
        this.valueType = valueType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFarmDialogMerchantDealBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFarmDialogMerchantDealBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The item root is returned rather than parent because attachToRoot is false. Attaching is
        // done separately below, only when requested.
        View root = inflater.inflate(R.layout.item_farm_dialog_merchant_deal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmDialogMerchantDealBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Lookups run count, then image, then value_type. Whichever view is missing first decides
        // the id in the exception.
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

            id = R.id.value_type;
            AppCompatTextView valueType = ViewBindings.findChildViewById(rootView, id);
            if (valueType == null) {
                break missingId;
            }

            // The three views are all non-null at this point. The cast requires a ConstraintLayout
            // root.
            return new ItemFarmDialogMerchantDealBinding((ConstraintLayout) rootView, count, image, valueType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message text is "Missing required view with ID: " followed by the resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
