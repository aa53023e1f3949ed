/*
 * Binds the group detail layout and keeps its group title on the included header. A long of dirty
 * bits records what changed. Setters and header notifications OR bits in under the object's lock,
 * and requestRebind schedules a pass. executeBindings then takes and clears the bits, writes the
 * title to the header if the title or full-refresh bit is set, and runs the header's own pending
 * bindings. The constructor ends with invalidateAll, so the first pass always writes the title.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGroupDetailBindingImpl extends ActivityGroupDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root LinearLayout, 1 is the included header, and 2 to 4
        // are the views put below. The casts in the private constructor depend on these indexes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the root view (slot 0), and its binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {1},
            new int[] {cn.velmeria.pengpeng.R.layout.common_header_new});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.recyclerMemberList, 2);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.tvCheckAllMembers, 3);
        sViewsWithIds.put(cn.velmeria.pengpeng.R.id.optionViewContainer, 4);
    }

    public ActivityGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field 0 is the header binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (cn.velmeria.lmkit.widget.YWRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[1]
            );
        this.contentGroupChatDetail.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        // Tags the root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full refresh. It is assigned rather than ORed because it already
                // implies every other bit.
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
        // The title's id here matches the one setGroupTitle passes to notifyPropertyChanged. Any
        // other id changes nothing and returns false.
        if (53 == variableId) {
            setViewModel((group.viewmodel.GroupDetailViewModel) variable);
        }
        else if (21 == variableId) {
            setGroupTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable group.viewmodel.GroupDetailViewModel ViewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setGroupTitle(@Nullable String GroupTitle) {
        this.mGroupTitle = GroupTitle;
        synchronized(this) {
            // Bit 0x4 marks a title change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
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
                    // Bit 0x1 marks a header change. The 0xc mask in executeBindings leaves it
                    // out, so on its own it does not rewrite the title.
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
        java.lang.String groupTitle = mGroupTitle;

        // Mask 0xc is 0x4 (title) plus 0x8 (full refresh). After invalidateAll the flags are 0x8,
        // and 0x8 & 0xc is nonzero, so the title is written. With only 0x1 set, 0x1 & 0xc is 0, so
        // that step is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.v5CommonHeader.setTextTitle(groupTitle);
        }
        // Runs after the title is set, so the header shows it in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(v5CommonHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
