/*
 * Implements the manghe label binding by tracking pending changes in a bit mask and copying the
 * BlinkBox's series name and title progress into the two label views when the bindings execute.
 * Setting the variable or invalidating marks a bit and requests a rebind; executeBindings later
 * takes and clears the mask under the lock and updates both texts whenever either bit is set.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGiftMangheLabelBindingImpl extends ItemGiftMangheLabelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGiftMangheLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of views mapped: index 0 is the root, 1 and 2 are the two text views,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGiftMangheLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.manghePanelLabel.setTag(null);
        this.manghePanelLabelTip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing the full-invalidate bit also replaces the all-ones
                // start value from the field initializer, so right after construction only flag 1
                // is pending.
                mDirtyFlags = 0x2L;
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
        // 11 is the binding variable id of blinkbox
        if (11 == variableId) {
            setBlinkbox((chatroom.core.model.BlinkBox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBlinkbox(@Nullable chatroom.core.model.BlinkBox Blinkbox) {
        this.mBlinkbox = Blinkbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0,
        // so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing inside the lock means a setBlinkbox racing with this
            // pass sets its bit again and is picked up by the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String blinkboxTitleProgress = null;
        chatroom.core.model.BlinkBox blinkbox = mBlinkbox;
        java.lang.String blinkboxSeriesName = null;

        // 0x3 covers flag 0 (a new blinkbox) and flag 1 (invalidate all); for example, after
        // construction the mask is 0x2, which passes, so the texts are set once even before any
        // BlinkBox is given.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null blinkbox both strings stay null, so both labels are set to null and
                // cleared.
                if (blinkbox != null) {
                    // read blinkbox.titleProgress
                    blinkboxTitleProgress = blinkbox.getTitleProgress();
                    // read blinkbox.seriesName
                    blinkboxSeriesName = blinkbox.getSeriesName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manghePanelLabel, blinkboxSeriesName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manghePanelLabelTip, blinkboxTitleProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): blinkbox
        flag 1 (0x2L): null
    flag mapping end*/
}
