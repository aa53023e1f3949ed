/*
 * Fills one transform-material row from a TransformMaterial entity and a
 * GiftProductTransformViewModel. Entity fields set the icon, the required product's name from
 * GiftCache and the required count. A fourth text shows the productCount found by following the
 * viewmodel's itemState LiveData to this material. That LiveData is registered as local field 0,
 * so each new value sets bit 0x1 and redraws only that text. executeBindings takes the bits from
 * mDirtyFlags under a lock and refreshes only the views whose inputs changed.
 */
package cn.velmeria.pengpeng.databinding;

import gift2.GiftCache;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import cn.velmeria.pengpeng.R;

import farm.magicbox.GiftProductTransformViewModel;
import farm.magicbox.model.ItemState;
import farm.magicbox.model.TransformMaterial;

import gift.model.GiftLocker;
import gift.model.GiftProduct;

import binding.BindingAdapters;

public class ItemTransformThingBindingImpl extends ItemTransformThingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only line is looked up by id, at slot 5. Slots 0 to 4 hold the root, icon, num, name and
        // the productCount text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public ItemTransformThingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemTransformThingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the itemState LiveData at local id 0.
        super(bindingComponent, root, 1
            , (image.view.WebImageProxyView) bindings[1]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.num.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which every mask in executeBindings includes, so the first pass fills all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 54 are the ids paired here with setEntity and setViewmodel. Any other id returns
        // false.
        if (16 == variableId) {
            setEntity((TransformMaterial) variable);
        }
        else if (54 == variableId) {
            setViewmodel((GiftProductTransformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TransformMaterial Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x2 is in masks 0xa and 0xf, so a new entity refreshes the icon, name, required
            // count and productCount text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable GiftProductTransformViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is only in 0xf, so a new viewmodel redraws only the productCount text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelItemState((LiveData<SparseArray<ItemState>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelItemState(LiveData<SparseArray<ItemState>> ViewmodelItemState, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1, which is also only in 0xf.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared together, so a change made during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransformMaterial entity = mEntity;
        GiftProductTransformViewModel viewmodel = mViewmodel;
        java.lang.String stringFormatMagicboxTransformThingsNum = null;
        SparseArray<ItemState> viewmodelItemStateValue = null;
        int entityRequireProductCnt = 0;
        java.lang.String stringFormatNumsEntityRequireProductCnt = null;
        java.lang.String giftGetProductEntityRequireProductIDProductName = null;
        int entityRequireProductID = 0;
        LiveData<SparseArray<ItemState>> viewmodelItemState = null;
        ItemState viewmodelItemStateValueValue = null;
        GiftLocker viewmodelItemStateMaterial = null;
        int viewmodelItemStateMaterialProductCount = 0;
        int entityProductID = 0;
        GiftProduct giftGetProductEntityRequireProductID = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Both ids are read under mask 0xf, not only 0xa, because the productCount lookup
                // below needs them even when only the viewmodel or its LiveData changed.
                if (entity != null) {
                    // read entity.product_id
                    entityProductID = entity.getProduct_id();
                    // read entity.require_product_id
                    entityRequireProductID = entity.getRequire_product_id();
                }
                if (viewmodel != null) {
                    // read viewmodel.itemState
                    viewmodelItemState = viewmodel.getItemState();
                }

            // Re-registering on each pass moves the observer to the current viewmodel's LiveData,
            // or drops it when there is none.
            updateLiveDataRegistration(0, viewmodelItemState);

            if ((dirtyFlags & 0xaL) != 0) {
                // read GiftCache.getProduct(entity.require_product_id)
                giftGetProductEntityRequireProductID = GiftCache.getProduct(entityRequireProductID);
                // When getProduct returns null, the name stays null and the name view is set to
                // null.
                if (giftGetProductEntityRequireProductID != null) {
                    // read GiftCache.getProduct(entity.require_product_id).productName
                    giftGetProductEntityRequireProductIDProductName = giftGetProductEntityRequireProductID.getProductName();
                }
            }

                // read viewmodel.itemState.getValue()
                viewmodelItemStateValue = viewmodelItemState != null ? viewmodelItemState.getValue() : null;


                // read viewmodel.itemState.getValue().get(entity.product_id)
                viewmodelItemStateValueValue = viewmodelItemStateValue != null ? viewmodelItemStateValue.get(entityProductID) : null;
                // read viewmodel.itemState.getValue().get(entity.product_id).material(entity.require_product_id)
                viewmodelItemStateMaterial = viewmodelItemStateValueValue != null ? viewmodelItemStateValueValue.material(entityRequireProductID) : null;
                // read viewmodel.itemState.getValue().get(entity.product_id).material(entity.require_product_id).productCount
                viewmodelItemStateMaterialProductCount = viewmodelItemStateMaterial != null ? viewmodelItemStateMaterial.getProductCount() : 0;
                // read @string/vst_string_magicbox_transform_things_num
                stringFormatMagicboxTransformThingsNum = mboundView4.getResources().getString(R.string.vst_string_magicbox_transform_things_num
                    , viewmodelItemStateMaterialProductCount);
            if((dirtyFlags & 0xaL) != 0) {
                // A null entity formats a required count of 0.
                if(entity != null) {
                    // read entity.require_product_cnt
                    entityRequireProductCnt = entity.getRequire_product_cnt();
                }


                // read @string/vst_string_format_nums
                stringFormatNumsEntityRequireProductCnt = num.getResources().getString(R.string.vst_string_format_nums
                    , entityRequireProductCnt);
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // The icon and the name both follow require_product_id, not product_id, and refresh
            // only under mask 0xa: a new entity or full invalidation.
            BindingAdapters.loadGiftImage(this.icon, entityRequireProductID);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, giftGetProductEntityRequireProductIDProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.num, stringFormatNumsEntityRequireProductCnt);
        }
        // Each step of the itemState chain falls back to null and the count falls back to 0, so a
        // missing value, an unknown product_id or no matching material all show 0. Example:
        // itemState has an entry for product_id 7 whose material(3) has productCount 2, and
        // require_product_id is 3, so the text is formatted with 2.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringFormatMagicboxTransformThingsNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.itemState
        flag 1 (0x2L): entity
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
