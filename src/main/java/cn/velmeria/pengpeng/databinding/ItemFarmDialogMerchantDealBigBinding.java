/*
 * Binds the item_farm_dialog_merchant_deal_big layout, a ConstraintLayout root holding count,
 * image and value_type views, and exposes each as a final field. inflate builds the tree and
 * passes it to bind. bind looks up the three ids in that order and builds the binding only when
 * all are present. The first one absent yields a NullPointerException carrying its resource name.
 * Its fields and lookups match ItemFarmDialogMerchantDealBinding, and the two differ only in the
 * layout resource they inflate.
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

public final class ItemFarmDialogMerchantDealBigBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final WebImageProxyView image;

    /**
     * The field name is the camel-case form of the layout id value_type, and bind reads it through
     * R.id.value_type.
     */
    @NonNull
    public final AppCompatTextView valueType;

    private ItemFarmDialogMerchantDealBigBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemFarmDialogMerchantDealBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView is called on null, so always pass a
     * parent when attaching.
     */
    @NonNull
    public static ItemFarmDialogMerchantDealBigBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_farm_dialog_merchant_deal_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmDialogMerchantDealBigBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // The order matters for the error message. If both image and value_type are absent, the
        // exception names image, because the search stops there.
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

            // Reached only after all three lookups succeed. The root cast throws a
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemFarmDialogMerchantDealBigBinding((ConstraintLayout) rootView, count, image, valueType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
