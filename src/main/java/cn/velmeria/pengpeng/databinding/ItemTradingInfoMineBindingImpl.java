/*
 * Keeps the trading-info item's views in step with its TransItem entity and
 * TradingDetailsMineViewModel through bits in mDirtyFlags. Setters and a LiveData callback set
 * bits and request a rebind. executeBindings then takes the bits under the lock and refreshes only
 * the views whose inputs changed. The viewmodel's countdown LiveData is registered as local field
 * 0 on each pass, so every tick sets bit 0x1 and redraws the timer.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import trading.TradingDetailsMineViewModel;
import trading.model.TransItem;

import binding.BindingAdapters;

public class ItemTradingInfoMineBindingImpl extends ItemTradingInfoMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 13 of the bindings array. Slots 0 to 3 hold the root, the
        // count text, the timer and the clickable text, none of which is listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.span0, 4);
        sViewsWithIds.put(R.id.span4, 5);
        sViewsWithIds.put(R.id.span1, 6);
        sViewsWithIds.put(R.id.span2, 7);
        sViewsWithIds.put(R.id.span3, 8);
        sViewsWithIds.put(R.id.product_avatar, 9);
        sViewsWithIds.put(R.id.tvTradingType, 10);
        sViewsWithIds.put(R.id.product_name, 11);
        sViewsWithIds.put(R.id.tvTradingPrice, 12);
        sViewsWithIds.put(R.id.tvTradingDay, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public ItemTradingInfoMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 14-slot array, indices 0 to 13, which the private constructor unpacks by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemTradingInfoMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used by the countdown LiveData registered at id 0.
        super(bindingComponent, root, 1
            , (image.view.WebImageProxyView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.timer.setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 lies inside every mask
                // executeBindings tests (0xa, 0xe and 0xf).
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
        // 16 and 54 are the ids this class pairs with setEntity and setViewmodel and later passes
        // to notifyPropertyChanged. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (16 == variableId) {
            setEntity((TransItem) variable);
        }
        else if (54 == variableId) {
            setViewmodel((TradingDetailsMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable TransItem Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x2 is in masks 0xa, 0xe and 0xf, so a new entity refreshes the count text, the
            // click listener and the timer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable TradingDetailsMineViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 is only in masks 0xe and 0xf, so a new viewmodel refreshes the listener and
            // the timer but not the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDuration((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDuration(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelDuration, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit lies only in mask 0xf, so a tick redraws just the
        // timer.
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
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass sets fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransItem entity = mEntity;
        TradingDetailsMineViewModel viewmodel = mViewmodel;
        int entityLeftDur = 0;
        int viewmodelDurationValue = 0;
        java.lang.String stringFormatNumsEntityProductCnt = null;
        int entityProductID = 0;
        int entityProductCnt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDuration = null;
        OnSingleClickListener viewmodelCancelClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if (entity != null) {
                    // read entity.productID
                    entityProductID = entity.getProductID();
                    // read entity.leftDur
                    entityLeftDur = entity.getLeftDur();
                }


                if (viewmodel != null) {
                    // read viewmodel.duration
                    viewmodelDuration = viewmodel.getCountdownTickLive();
                }

            // Registering on every pass moves the observer to the current viewmodel's LiveData, or
            // drops it when either is null.
            updateLiveDataRegistration(0, viewmodelDuration);


                // read ViewDataBinding.safeUnbox(viewmodel.duration.getValue())
                viewmodelDurationValue = androidx.databinding.ViewDataBinding.safeUnbox(viewmodelDuration != null ? viewmodelDuration.getValue() : null);

            if ((dirtyFlags & 0xaL) != 0) {
                if (entity != null) {
                    // read entity.productCnt
                    entityProductCnt = entity.getProductCnt();
                }
                // read @string/vst_string_format_nums
                stringFormatNumsEntityProductCnt = mboundView1.getResources().getString(R.string.vst_string_format_nums, entityProductCnt);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewmodel != null) {
                    // The listener is built from the current entity, which may be null. A null
                    // viewmodel leaves the listener null, which clears the earlier one.
                    viewmodelCancelClickListener = viewmodel.createCancelClickListener(entity);
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringFormatNumsEntityProductCnt);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView3.setOnClickListener(viewmodelCancelClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: only a tick arrives, so dirty is 0x1. The count text and the listener are
            // skipped, and the timer gets productID, leftDur and the new tick value.
            BindingAdapters.bindTradingTimer(this.timer, entityProductID, entityLeftDur, viewmodelDurationValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.duration
        flag 1 (0x2L): entity
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
