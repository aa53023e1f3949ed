/*
 * Binds the group member list layout and keeps its text title on the included header. Dirty bits
 * in a long record changes, and they are set under the object's lock by setTextTitle and by header
 * notifications. After requestRebind, executeBindings clears the bits, writes the title when the
 * title or full-refresh bit is set, and then runs the header's bindings. The constructor ends with
 * invalidateAll, so the title is written on the first pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGroupMemberListBindingImpl extends ActivityGroupMemberListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three slots: 0 is the root LinearLayout, 1 is the header include and 2 is the
        // recycler. The private constructor's casts follow these indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include is a child of slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {1},
            new int[] {cn.velmeria.pengpeng.R.layout.common_header_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.recyclerViewMemberList, 2);
    }

    public ActivityGroupMemberListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMemberListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (cn.velmeria.lmkit.widget.YWRecyclerView) bindings[2]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[1]
            );
        this.contentGroupMemberList.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only three bits are in use here, so full refresh is 0x4 rather than 0x8.
                mDirtyFlags = 0x4L;
        }
        v5CommonHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 48 matches the one setTextTitle notifies. Any other id returns false.
        if (48 == variableId) {
            setTextTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // Bit 0x2 marks a title change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding V5CommonHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a header change. It is outside the 0x6 mask and does not
                    // rewrite the title.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitle = mTextTitle;

        // Mask 0x6 is 0x2 (title) plus 0x4 (full refresh). After invalidateAll, 0x4 & 0x6 is
        // nonzero, so the title is written; 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {
            this.v5CommonHeader.setTextTitle(textTitle);
        }
        // Runs after the title is set, so the header applies it in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(v5CommonHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
