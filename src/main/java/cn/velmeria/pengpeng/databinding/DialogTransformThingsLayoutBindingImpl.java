/*
 * Concrete binding that fills the transform-result dialog from GiftProductTransformViewModel.
 * Setting the view model, a full invalidate, or a change to the LiveData returned by
 * getPendingLiveData each sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, reads the current GiftProduct, and switches every view between a
 * success look (non-zero productId) and a failure look. The LiveData occupies local field slot 0,
 * and executeBindings re-registers it on each pass so that onFieldChange hears about new values.
 */
package cn.velmeria.pengpeng.databinding;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.BindingAdapters;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import farm.magicbox.GiftProductTransformViewModel;

import gift.model.GiftProduct;

import image.view.WebImageProxyView;

public class DialogTransformThingsLayoutBindingImpl extends DialogTransformThingsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the Space gets an explicit index mapping, to slot 8; mapBindings places the other
        // views into slots 0 to 7.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 8);
    }

    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final AppCompatImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DialogTransformThingsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots are mapped from the root, and the private constructor's casts fix which
        // view sits in each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogTransformThingsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (WebImageProxyView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (Space) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[6]
        );
        // The tags are cleared once mapBindings has used them to locate the views.
        this.content.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.name.setTag(null);
        this.submit.setTag(null);
        this.title.setTag(null);
        this.value.setTag(null);
        // Attaches this binding to the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Forces a complete first bind even before a view model is set; with no model, every view
        // gets the failure look.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone falls inside every mask executeBindings
            // tests (0x7 and 0x6), so dropping 0x1 or 0x2 loses nothing. Of the other bits, 0x1
            // means the LiveData value changed and 0x2 means the view model was replaced.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (54 == variableId) {
            setViewmodel((GiftProductTransformViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable GiftProductTransformViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Apart from a full invalidate, bit 0x2 is the only change that also refreshes the
            // submit click listener.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change under the same id 54 that setVariable accepts.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelTransformGiftProduct((LiveData<GiftProduct>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelTransformGiftProduct(LiveData<GiftProduct> ViewmodelTransformGiftProduct, int fieldId) {
        // Field id 0 marks a change of the LiveData's value. Setting bit 0x1 and returning true
        // makes the base class schedule a rebind of the product-dependent views, but not of the
        // click listener.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftProductTransformViewModel viewmodel = mViewmodel;
        LiveData viewmodelTransformGiftProduct = null;
        GiftProduct viewmodelTransformGiftProductGetValue = null;
        int viewmodelTransformGiftProductProductId = 0;
        int viewmodelTransformGiftProductProductPrice = 0;
        boolean viewmodelTransformGiftProductProductId0 = false;
        String viewmodelTransformGiftProductProductName = null;
        String titleText = null;
        int contentVisibility = 0;
        int mboundView2Visibility = 0;
        int valueVisibility = 0;
        int nameTextColor = 0;
        OnSingleClickListener viewmodelCreateDismissClickListener = null;
        SpannedString viewmodelBuildPriceText = null;
        Spanned nameText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewmodel != null) {
                // read viewmodel.transformGiftProduct
                viewmodelTransformGiftProduct = viewmodel.getPendingLiveData();
            }
            // Called on every pass, even with null, so replacing or clearing the model moves or
            // drops the observer in slot 0.
            updateLiveDataRegistration(0, viewmodelTransformGiftProduct);

            if (viewmodelTransformGiftProduct != null) {
                // read viewmodel.transformGiftProduct.getValue()
                viewmodelTransformGiftProductGetValue = (GiftProduct) viewmodelTransformGiftProduct.getValue();
            }

            // With no model, no LiveData or no value, productId and price stay 0, so the failure
            // branch is chosen.
            if (viewmodelTransformGiftProductGetValue != null) {
                // read viewmodel.transformGiftProduct.getValue().productId
                viewmodelTransformGiftProductProductId = viewmodelTransformGiftProductGetValue.getProductId();
                // read viewmodel.transformGiftProduct.getValue().productPrice
                viewmodelTransformGiftProductProductPrice = viewmodelTransformGiftProductGetValue.getProductPrice();
            }
            // read viewmodel.transformGiftProduct.getValue().productId != 0
            viewmodelTransformGiftProductProductId0 = viewmodelTransformGiftProductProductId != 0;
            // These bits choose between the two sides of each conditional below. Only 0x4000 is
            // tested later, where it gates reading productName for a successful product.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewmodelTransformGiftProductProductId0) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }

            // buildPriceText is still called, with price 0, when there is no product; its result
            // shows only while the value view is visible.
            if (viewmodel != null) {
                // read viewmodel.buildPriceText(viewmodel.transformGiftProduct.getValue().productPrice)
                viewmodelBuildPriceText = viewmodel.buildPriceText(viewmodelTransformGiftProductProductPrice);
            }

            // Example: productId 0 gives the fail title, content INVISIBLE, value GONE and
            // mboundView2 VISIBLE; any non-zero id, such as 12, gives the reverse.
            titleText = viewmodelTransformGiftProductProductId0
                    ? title.getResources().getString(R.string.vst_string_magicbox_transform_things_transform_success)
                    : title.getResources().getString(R.string.vst_string_magicbox_transform_things_transform_fail);
            contentVisibility = viewmodelTransformGiftProductProductId0 ? View.VISIBLE : View.INVISIBLE;
            nameTextColor = Color.parseColor(viewmodelTransformGiftProductProductId0 ? "#FF333333" : "#FFBEBEBE");
            valueVisibility = viewmodelTransformGiftProductProductId0 ? View.VISIBLE : View.GONE;
            mboundView2Visibility = viewmodelTransformGiftProductProductId0 ? View.GONE : View.VISIBLE;

            // The click listener is rebuilt only when the model was set or everything was
            // invalidated, not when only the LiveData value changed.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel::createDismissClickListener
                    viewmodelCreateDismissClickListener = viewmodel.createDismissClickListener();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x4000L) != 0) {
            // productName is read only in the success case, which is the only case where it is
            // displayed.
            if (viewmodelTransformGiftProductGetValue != null) {
                // read viewmodel.transformGiftProduct.getValue().productName
                viewmodelTransformGiftProductProductName = viewmodelTransformGiftProductGetValue.getProductName();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Both branches pass through Html.fromHtml, so the product name and the failure string
            // may carry HTML markup.
            nameText = Html.fromHtml(viewmodelTransformGiftProductProductId0
                    ? viewmodelTransformGiftProductProductName
                    : name.getResources().getString(R.string.vst_string_farm_magic_box_compose_faild));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.content.setVisibility(contentVisibility);
            // loadGiftImage receives productId, which is 0 in the failure case.
            BindingAdapters.loadGiftImage(this.icon, viewmodelTransformGiftProductProductId);
            this.mboundView2.setVisibility(mboundView2Visibility);
            TextViewBindingAdapter.setText(this.name, nameText);
            this.name.setTextColor(nameTextColor);
            TextViewBindingAdapter.setText(this.title, titleText);
            this.value.setVisibility(valueVisibility);
            TextViewBindingAdapter.setText(this.value, viewmodelBuildPriceText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When the model is null the listener is null, which removes any earlier click
            // handler.
            this.submit.setOnClickListener(viewmodelCreateDismissClickListener);
        }
    }
}
