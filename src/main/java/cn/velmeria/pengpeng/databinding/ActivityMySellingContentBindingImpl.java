/*
 * Binds a SellViewModel to the selling-content layout, tracking what has changed in a bit mask and
 * applying only the view updates those bits affect. setViewmodel, invalidateAll and LiveData
 * change callbacks routed through onFieldChange set bits in mDirtyFlags under the instance lock
 * and request a rebind. executeBindings later takes and clears those bits in one step, reads the
 * view model's LiveData values and listeners, and writes visibility, enabled state, text and click
 * handlers to the views. Each LiveData is registered again on any pass whose bits cover it, so
 * replacing the view model moves observation to the new model's LiveData.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import gift.model.GiftLocker;

import trading.SellViewModel;

import binding.BindingAdapters;

public class ActivityMySellingContentBindingImpl extends ActivityMySellingContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    // Dirty bits: 0x1 processing, 0x2 submit enable, 0x4 product, 0x8 viewmodel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Views that have a field but no binding expression are found by id and placed in slots
        // 12–16, after slots 0–11, which hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.span, 12);
        sViewsWithIds.put(R.id.tvSellDuration, 13);
        sViewsWithIds.put(R.id.label1, 14);
        sViewsWithIds.put(R.id.label3, 15);
        sViewsWithIds.put(R.id.v_title, 16);
    }

    public ActivityMySellingContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array (indices 0–16) that the private constructor casts into
        // the typed view fields, so the count must cover the highest index used there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityMySellingContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local ids 0–2 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (image.view.WebImageProxyView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[16]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (android.widget.ProgressBar) bindings[11]
                );
        // Once mapping has located the bound views, their tags are cleared so the layout's tag
        // values do not stay on them.
        this.add.setTag(null);
        this.del.setTag(null);
        this.label4.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minus.setTag(null);
        this.plus.setTag(null);
        this.price.setTag(null);
        this.productAvatar.setTag(null);
        this.productName.setTag(null);
        this.submit.setTag(null);
        this.value.setTag(null);
        this.waitingProgressbar.setTag(null);
        setRootTag(root);
        // Starts with a full-rebind request so the first pass sets every view, including the
        // static rules text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c and 0x10), so the next pass reapplies everything. It replaces the flags
                // instead of ORing them in because a full pass covers all the other bits anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed, including the all-ones starting value before the
            // constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 belongs to this layout and is routed to setViewmodel. Any other id
        // returns false, so the caller can tell the variable was not applied.
        if (54 == variableId) {
            setViewmodel((trading.SellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable trading.SellViewModel Viewmodel) {
        // The model is stored before 0x8 is marked so the rebind reads the new one. 0x8 is in the
        // 0x18, 0x19, 0x1a and 0x1c masks but not in 0x10, so the listeners and all
        // LiveData-driven views refresh while the static rules text is left alone.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is processing, 1 is the
        // can-sell LiveData behind the submit-enable bit, and 2 is the selected product. Returning
        // true tells the base class a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelProcessing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewmodelSubmitEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewmodelProduct((androidx.lifecycle.LiveData<gift.model.GiftLocker>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelProcessing(androidx.lifecycle.LiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        // Only a whole-value change notification (fieldId 0) marks the view dirty; the same rule
        // holds in the two handlers below, and other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubmitEnable(androidx.lifecycle.LiveData<java.lang.Boolean> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProduct(androidx.lifecycle.LiveData<gift.model.GiftLocker> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change that arrives
        // mid-pass sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once means the whole pass works against a single view-model reference.
        SellViewModel viewmodel = mViewmodel;
        GiftLocker viewmodelProductValue = null;
        int viewmodelProcessingVisibility = 0;
        boolean viewmodelCanSellGetValue = false;
        boolean viewmodelProductSelected = false;
        boolean viewmodelProductEmpty = false;
        int delVisibility = 0;
        int addVisibility = 0;
        String valueText = null;
        OnSingleClickListener viewmodelClearClickListener = null;
        OnSingleClickListener viewmodelSellClickListener = null;
        OnSingleClickListener viewmodelDialogClickListener = null;

        // 0x1f covers every dirty bit, so values are gathered only when at least one bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // With a null view model all three listeners stay null, and the apply step below then
            // clears the click handlers.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewmodel != null) {
                        viewmodelClearClickListener = viewmodel.getClearClickListener();
                        viewmodelSellClickListener = viewmodel.getSellClickListener();
                        viewmodelDialogClickListener = viewmodel.getDialogClickListener();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {


                    LiveData<Boolean> viewmodelProcessing = viewmodel != null ? viewmodel.getProcessingLive() : null;
                    // Registering under slot 0 routes this LiveData's changes to onFieldChange
                    // case 0. Passing null when there is no view model drops the earlier
                    // observation.
                    updateLiveDataRegistration(0, viewmodelProcessing);
                    // safeUnbox turns a missing value (no view model, or a LiveData with no value
                    // yet) into false, so the progress bar is hidden by default.
                    boolean viewmodelProcessingGetValue = ViewDataBinding.safeUnbox(viewmodelProcessing != null ? viewmodelProcessing.getValue() : null);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewmodelProcessingGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // progress bar is only shown while processing
                    viewmodelProcessingVisibility = ((viewmodelProcessingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    LiveData<Boolean> viewmodelCanSell = viewmodel != null ? viewmodel.getCanSellLive() : null;
                    // Slot 1 feeds the 0x2 bit. An unset value unboxes to false, which leaves the
                    // submit button disabled.
                    updateLiveDataRegistration(1, viewmodelCanSell);
                    viewmodelCanSellGetValue = ViewDataBinding.safeUnbox(viewmodelCanSell != null ? viewmodelCanSell.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    LiveData<GiftLocker> viewmodelProduct = viewmodel != null ? viewmodel.getSelectedItemLive() : null;
                    updateLiveDataRegistration(2, viewmodelProduct);
                    if (viewmodelProduct != null) {
                        viewmodelProductValue = viewmodelProduct.getValue();
                    }
                    // A missing product and a product id of 0 are treated the same, as no
                    // selection. Example: with id 7, del is shown, add is hidden, value reads "1",
                    // and minus, plus, price, name and value are enabled. A null product gives the
                    // reverse, with an empty value.
                    int viewmodelProductProductId = viewmodelProductValue != null ? viewmodelProductValue.getProductId() : 0;

                    viewmodelProductEmpty = viewmodelProductProductId == 0;
                    viewmodelProductSelected = viewmodelProductProductId != 0;
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewmodelProductEmpty) {
                            dirtyFlags |= 0x440L;
                    }
                    else {
                            dirtyFlags |= 0x220L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewmodelProductSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // no product selected: show "add", hide "del"
                    delVisibility = ((viewmodelProductEmpty) ? (View.GONE) : (View.VISIBLE));
                    addVisibility = ((viewmodelProductEmpty) ? (View.VISIBLE) : (View.GONE));
                    valueText = ((viewmodelProductSelected) ? ("1") : (""));
            }
        }
        // Product-driven views update on the product bit, on a new view model, or on a full
        // rebind.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.add.setVisibility(addVisibility);
            this.del.setVisibility(delVisibility);
            this.minus.setEnabled(viewmodelProductSelected);
            this.plus.setEnabled(viewmodelProductSelected);
            this.price.setEnabled(viewmodelProductSelected);
            BindingAdapters.setEmptyState(price, viewmodelProductEmpty);
            this.productName.setEnabled(viewmodelProductSelected);
            this.value.setEnabled(viewmodelProductSelected);
            TextViewBindingAdapter.setText(this.value, valueText);
            BindingAdapters.setEmptyState(value, viewmodelProductEmpty);
        }
        // Listeners change only with the view model or on a full rebind. add and productAvatar
        // both run the same dialog listener.
        if ((dirtyFlags & 0x18L) != 0) {

            this.add.setOnClickListener(viewmodelDialogClickListener);
            this.del.setOnClickListener(viewmodelClearClickListener);
            this.productAvatar.setOnClickListener(viewmodelDialogClickListener);
            this.submit.setOnClickListener(viewmodelSellClickListener);
        }
        // The rules text comes from a fixed string resource, so it is applied only on a full
        // rebind.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingAdapters.setStyledText(this.label4, label4.getResources().getString(R.string.vst_string_trading_sell_rules_from_android));
        }
        // Submit's enabled state follows the can-sell value on its own bit, 0x2, independent of
        // product selection.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.submit.setEnabled(viewmodelCanSellGetValue);
        }
        // Example: a processing change leaves only 0x1 set. 0x1 misses the 0x1c, 0x18, 0x10 and
        // 0x1a masks, so this progress-bar update is the only view write in that pass.
        if ((dirtyFlags & 0x19L) != 0) {

            this.waitingProgressbar.setVisibility(viewmodelProcessingVisibility);
        }
    }
}
