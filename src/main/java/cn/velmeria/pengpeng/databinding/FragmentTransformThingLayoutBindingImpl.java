/*
 * Binds the transform-thing layout to a SynthesisItem and a GiftProductTransformViewModel, and
 * keeps its views in step with three LiveData values from the view model. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits and refreshes only the views whose inputs changed. Bits 0x1 to 0x4 stand for
 * the current-item, item-state and transform-animation LiveData, 0x8 for the item, 0x10 for the
 * view model and 0x20 for a full invalidation. Bits 0x40 to 0x800 are set during a pass to record
 * which branch a derived boolean took.
 */
package cn.velmeria.pengpeng.databinding;

import gift2.GiftCache;

import android.text.SpannedString;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import farm.magicbox.GiftProductTransformViewModel;
import farm.magicbox.model.ItemState;
import farm.magicbox.model.SynthesisItem;

import gift.model.GiftProduct;

import binding.BindingAdapters;

public class FragmentTransformThingLayoutBindingImpl extends FragmentTransformThingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have no binding expressions are mapped to array slots 7 to 10; the bound
        // views fill slots 0 to 6 through their tags.
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.label, 8);
        sViewsWithIds.put(R.id.things, 9);
        sViewsWithIds.put(R.id.space, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentTransformThingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an array of 11 slots, which the private
        // constructor then splits into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTransformThingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed-field slots; they match localFieldId 0 to 2 in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[7]
            , (image.view.WebImageProxyView) bindings[3]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.Space) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags used to locate these views while the bindings were mapped.
        this.icon.setTag(null);
        this.indicator.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.submit.setTag(null);
        this.tips.setTag(null);
        this.value.setTag(null);
        setRootTag(root);
        // Forces the first pass to refresh every view, because bit 0x20 is part of every mask
        // tested in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the full-refresh bit already covers every other input
                // bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
        // These ids match those passed to notifyPropertyChanged in setItem and setViewmodel; any
        // other id is left unset and reported by returning false.
        if (33 == variableId) {
            setItem((farm.magicbox.model.SynthesisItem) variable);
        }
        else if (54 == variableId) {
            setViewmodel((farm.magicbox.GiftProductTransformViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable farm.magicbox.model.SynthesisItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only marks the item bit; the views change later, in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable farm.magicbox.GiftProductTransformViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used when the LiveData was registered: 0 current item, 1 item
        // states, 2 transform animation.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentSynthesisItem((androidx.lifecycle.LiveData<farm.magicbox.model.SynthesisItem>) object, fieldId);
            case 1 :
                return onChangeViewmodelItemState((androidx.lifecycle.LiveData<android.util.SparseArray<farm.magicbox.model.ItemState>>) object, fieldId);
            case 2 :
                return onChangeViewmodelTransformAnim((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentSynthesisItem(androidx.lifecycle.LiveData<farm.magicbox.model.SynthesisItem> ViewmodelCurrentSynthesisItem, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id is ignored and reported as no
        // change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelItemState(androidx.lifecycle.LiveData<android.util.SparseArray<farm.magicbox.model.ItemState>> ViewmodelItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTransformAnim(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelTransformAnim, int fieldId) {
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
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SynthesisItem item = mItem;
        GiftProductTransformViewModel viewmodel = mViewmodel;
        int pPrice = 0;
        boolean booleanNeedShowHelp = false;
        int product_id = 0;
        String ruleDetail = null;
        String name = null;

        // Mask 0x3e covers the item-state and animation LiveData, the item, the view model and a
        // full refresh. Only the item, the view model or a full refresh (0x38) recompute the price
        // and the help choice.
        if ((dirtyFlags & 0x3eL) != 0) {
            if ((dirtyFlags & 0x38L) != 0) {
                // The price is computed even when item is null; with no item, booleanNeedShowHelp
                // stays false and the select branch is chosen.
                pPrice = GiftCache.getSynthesisPrice(item);
                if (item != null) {
                    booleanNeedShowHelp = item.getNeedShowHelp();
                }
                // Records which click handler the icon will need, so that only that listener is
                // built further down.
                if (booleanNeedShowHelp) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (item != null) {
                // product_id stays 0 when there is no item, and the image, product lookup and
                // state lookup then all use 0.
                product_id = item.getProduct_id();
            }
            if ((dirtyFlags & 0x28L) != 0) {
                GiftProduct product = GiftCache.getProduct(product_id);
                if (product != null) {
                    name = product.getProductName();
                }
                int rateLevel = item != null ? item.rateLevel() : 0;
                // getFromArray returns null when rateLevel falls outside the string array, so tips
                // gets null rather than an exception.
                ruleDetail = ViewDataBinding.getFromArray(tips.getResources()
                        .getStringArray(R.array.vst_string_magicbox_transform_things_transform_rate), rateLevel);
            }
        }

        OnSingleClickListener priceTextSubmitListen = null;
        SpannedString priceText = null;
        boolean itemDisabled = false;
        LiveData<Integer> transformAnim = null;
        Integer animVal = null;
        boolean notAnimating = false;
        if ((dirtyFlags & 0x3fL) != 0) {
            // Both the submit listener and the price text come from the view model, so both stay
            // null until a view model is set.
            if ((dirtyFlags & 0x38L) != 0 && viewmodel != null) {
                priceTextSubmitListen = viewmodel.createItemClickListener(item);
                priceText = viewmodel.buildPriceText(pPrice);
            }
            if ((dirtyFlags & 0x3eL) != 0) {
                LiveData<SparseArray<ItemState>> itemState = viewmodel != null ? viewmodel.getCombinedLiveData() : null;
                // Registering slot 1 lets a later change to the item-state LiveData set bit 0x2.
                updateLiveDataRegistration(1, itemState);
                SparseArray<ItemState> itemStates = itemState != null ? itemState.getValue() : null;
                // States are keyed by product id; a missing map or entry counts as not enabled, so
                // the item is treated as disabled.
                ItemState state = itemStates != null ? itemStates.get(product_id) : null;
                boolean ItemStateIsEnable = state != null ? state.isEnable() : false;
                itemDisabled = !ItemStateIsEnable;
                if (itemDisabled) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x35L) != 0) {
                if (viewmodel != null) {
                    transformAnim = viewmodel.getTransformAnim();
                }
                updateLiveDataRegistration(2, transformAnim);
                if (transformAnim != null) {
                    animVal = transformAnim.getValue();
                }
                // A null animation value unboxes to 0, so only a value of exactly 1 counts as
                // animating; 0 or 2, for example, give notAnimating true.
                notAnimating = ViewDataBinding.safeUnbox(animVal) != 1;
                if (notAnimating) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }

        OnSingleClickListener SelectClickListener = null;
        // The selection listener is built only on the no-help branch (bit 0x400) and only with a
        // view model.
        if ((dirtyFlags & 0x400L) != 0 && viewmodel != null) {
            SelectClickListener = viewmodel.createSelectionClickListener(product_id);
        }
        boolean noCurrentItem = false;
        // The current item is read only when not animating, because submitEnabled needs both
        // conditions.
        if ((dirtyFlags & 0x200L) != 0) {
            LiveData<SynthesisItem> currentSynthesisItem = viewmodel != null ? viewmodel.getCurrentSynthesisItem() : null;
            updateLiveDataRegistration(0, currentSynthesisItem);
            noCurrentItem = (currentSynthesisItem != null ? currentSynthesisItem.getValue() : null) == null;
        }
        boolean animStarted = false;
        // animStarted is read only for an enabled item; a disabled item already activates submit
        // on its own.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewmodel != null) {
                transformAnim = viewmodel.getTransformAnim();
            }
            updateLiveDataRegistration(2, transformAnim);
            animStarted = ViewDataBinding.safeUnbox(transformAnim != null ? transformAnim.getValue() : animVal) == 1;
        }
        OnSingleClickListener HelpclickEvent = null;
        // The help listener is built only when the item asks for help (bit 0x800); with no view
        // model it stays null.
        if ((dirtyFlags & 0x800L) != 0) {
            String url = item != null ? item.getHelpUrl() : null;
            if (viewmodel != null) {
                HelpclickEvent = viewmodel.createLinkClickListener(url);
            }
        }

        // Example: an enabled item with animation value 1 gives itemDisabled false and animStarted
        // true, so submit is activated. The value is only written when mask 0x3e is dirty.
        boolean submitActivated = (dirtyFlags & 0x3eL) != 0 && (itemDisabled || animStarted);
        // Submit is enabled only when nothing is animating and the view model has no current
        // synthesis item; for example, animation 0 and a null current item enable it.
        boolean submitEnabled = (dirtyFlags & 0x35L) != 0 && notAnimating && noCurrentItem;
        OnSingleClickListener iconClickListener = null;
        if ((dirtyFlags & 0x38L) != 0) {
            // The icon opens help or selects the product, depending on the item's need-show-help
            // flag.
            iconClickListener = booleanNeedShowHelp ? HelpclickEvent : SelectClickListener;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            // Image, name and rate text depend only on the item, so they are refreshed for item
            // changes or a full refresh (0x28).
            BindingAdapters.loadGiftImage(this.icon, product_id);
            TextViewBindingAdapter.setText(this.name, name);
            BindingAdapters.setText(this.tips, ruleDetail);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.icon.setOnClickListener(iconClickListener);
            this.submit.setOnClickListener(priceTextSubmitListen);
            TextViewBindingAdapter.setText(this.value, priceText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The indicator asset is constant and is set only on a full refresh (0x20).
            BindingAdapters.setSvgaAsset(this.indicator, "magicbox_transforming_indicator.svga");
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Written under mask 0x35, the same inputs that submitEnabled reads.
            this.submit.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            BindingAdapters.setActivated(this.submit, submitActivated);
        }
    }
    // each bit marks a variable or derived expression whose bindings must be refreshed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
