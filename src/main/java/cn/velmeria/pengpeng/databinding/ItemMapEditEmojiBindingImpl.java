/*
 * Stores each setIsSelected value, marks it dirty and schedules a rebind. executeBindings later
 * copies and clears the flags under the object lock before calling setSelected on the root
 * FrameLayout. The constructor maps two slots, gives ivEmoji to the base, clears the root's tag
 * and ends in invalidateAll, so the first rebind leaves the root unselected unless a value arrived
 * first.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * Marks the root selected while isSelected is true; its background selector draws the frame.
 * Dirty bits: 0x1 isSelected, 0x2 full rebind.
 */
public class ItemMapEditEmojiBindingImpl extends ItemMapEditEmojiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivEmoji, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemMapEditEmojiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: 0 is the root and 1 is ivEmoji, where sViewsWithIds places
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMapEditEmojiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value and leaves only the full-rebind bit.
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
        // 30 is the id that setIsSelected passes to notifyPropertyChanged. Other ids return false,
        // and a non-Boolean value throws ClassCastException in the cast.
        if (30 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled rebind sees it;
            // repeating a value still triggers a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are zeroed while the lock is held, a concurrent setter sets a
            // fresh bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        boolean isSelectedBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // read isSelected; null counts as not selected
                isSelectedBoolean = ViewDataBinding.safeUnbox(isSelected);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, flags of 0x2 from invalidateAll with isSelected still null give 0x2 &
            // 0x3 = 2, so setSelected(false) runs.
            this.mboundView0.setSelected(isSelectedBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): null
    flag mapping end*/
}
