/*
 * Maps the ranking header's inflated tree into five slots, casts them into the parent's fields and
 * registers the three included item bindings as children. It declares no variables of its own, so
 * rebinding means forwarding to the children. A long bit mask records which child reported a
 * change. The mask is read and written under the instance lock, while the child bindings are
 * driven outside that lock.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.velmeria.pengpeng.R;

public class HeaderRankRenlaliaWithHeadwearBindingImpl extends HeaderRankRenlaliaWithHeadwearBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout, holds three includes of the same item layout in slots 2, 3 and
        // 4, which makes five slots with the root at 0; no extra views are looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"header_item_renlalia_with_headwear", "header_item_renlalia_with_headwear", "header_item_renlalia_with_headwear"},
            new int[] {2, 3, 4},
            new int[] {cn.velmeria.pengpeng.R.layout.header_item_renlalia_with_headwear, cn.velmeria.pengpeng.R.layout.header_item_renlalia_with_headwear, cn.velmeria.pengpeng.R.layout.header_item_renlalia_with_headwear});
        sViewsWithIds = null;
    }

    public HeaderRankRenlaliaWithHeadwearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-entry array by slot index, and the private
        // constructor below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderRankRenlaliaWithHeadwearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 reserves one observed field per child binding. Slot 3 goes to includeFirst
        // and slot 2 to includeSecond, so the field names do not follow slot order; slot 4 goes to
        // includeThird.
        super(bindingComponent, root, 3
            , (HeaderItemRenlaliaWithHeadwearBinding) bindings[3]
            , (HeaderItemRenlaliaWithHeadwearBinding) bindings[2]
            , (HeaderItemRenlaliaWithHeadwearBinding) bindings[4]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Registers each child with this binding as its container, so a rebind requested by a
        // child is routed through this binding.
        setContainedBinding(this.includeFirst);
        setContainedBinding(this.includeSecond);
        setContainedBinding(this.includeThird);
        this.llRankBg.setTag(null);
        this.rlRankBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces every earlier bit, including the all-ones
                // start value, with bit 3, which has no variable behind it. That one bit is enough
                // to make the mask non-zero.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated after the lock is released, and then one rebind is
        // scheduled for the whole tree.
        includeSecond.invalidateAll();
        includeFirst.invalidateAll();
        includeThird.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child counts as pending even when this binding's own mask is zero.
        if (includeSecond.hasPendingBindings()) {
            return true;
        }
        if (includeFirst.hasPendingBindings()) {
            return true;
        }
        if (includeThird.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSecond.setLifecycleOwner(lifecycleOwner);
        includeFirst.setLifecycleOwner(lifecycleOwner);
        includeThird.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow registration order, not slot order: 0 is includeSecond, 1 is
        // includeThird and 2 is includeFirst, matching flag bits 0x1, 0x2 and 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSecond((HeaderItemRenlaliaWithHeadwearBinding) object, fieldId);
            case 1 :
                return onChangeIncludeThird((HeaderItemRenlaliaWithHeadwearBinding) object, fieldId);
            case 2 :
                return onChangeIncludeFirst((HeaderItemRenlaliaWithHeadwearBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property of the included binding changed
    private boolean onChangeIncludeSecond(HeaderItemRenlaliaWithHeadwearBinding IncludeSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeThird(HeaderItemRenlaliaWithHeadwearBinding IncludeThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeFirst(HeaderItemRenlaliaWithHeadwearBinding IncludeFirst, int fieldId) {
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
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported during execution
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeSecond);
        executeBindingsOn(includeFirst);
        executeBindingsOn(includeThird);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeSecond
        flag 1 (0x2L): includeThird
        flag 2 (0x4L): includeFirst
        flag 3 (0x8L): null
    flag mapping end*/
}
