/*
 * Binds the group list layout and copies its text title onto the included header. A long of dirty
 * bits collects changes. Title sets and header notifications OR bits in under the object's lock,
 * and requestRebind schedules a pass. executeBindings swaps the bits to zero, writes the title if
 * the title or full-refresh bit is set, and then runs the header's pending bindings. The
 * constructor finishes with invalidateAll, so the first pass writes the title.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGroupListBindingImpl extends ActivityGroupListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root LinearLayout, 1 is an unnamed FrameLayout, 2 is the
        // empty view, 3 is the header include, 4 is the refresh layout and 5 is the recycler. The
        // constructor casts rely on this order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The header include belongs to the root (slot 0) and is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {3},
            new int[] {cn.velmeria.pengpeng.R.layout.common_header_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.emptyView, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.recyclerMyGroups, 5);
    }
    /**
     * The FrameLayout in slot 1 has no id in sViewsWithIds, and it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityGroupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGroupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (bindings[2] != null) ? cn.velmeria.pengpeng.databinding.CustomEmptyViewImageBinding.bind((View) bindings[2]) : null
            , (cn.velmeria.lmkit.widget.YWRecyclerView) bindings[5]
            , (ui.refresh.VstSmartRefreshLayout) bindings[4]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[3]
            );
        this.contentGroupList.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full refresh. It is assigned because it already covers every other
                // bit.
                mDirtyFlags = 0x8L;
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
        // Id 48 matches the one setTextTitle notifies. An unknown id leaves everything unchanged
        // and returns false.
        if (48 == variableId) {
            setTextTitle((String) variable);
        }
        else if (53 == variableId) {
            setViewModel((group.viewmodel.GroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable group.viewmodel.GroupListViewModel ViewModel) {
        // Only stored: it sets no dirty bit and requests no rebind, and executeBindings does not
        // read the view model.
        this.mViewModel = ViewModel;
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
                    // Bit 0x1 marks a header change. It is outside the 0xa mask, so on its own it
                    // never rewrites the title.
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

        // Mask 0xa is 0x2 (title) plus 0x8 (full refresh). After setTextTitle, flags of 0x2 give
        // 0x2 & 0xa = 0x2, so the title is written; flags of 0x1 alone give 0, so it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.v5CommonHeader.setTextTitle(textTitle);
        }
        // Runs after the title is set, so the header applies it in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(v5CommonHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
