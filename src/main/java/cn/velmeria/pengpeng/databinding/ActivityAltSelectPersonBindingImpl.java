/*
 * Concrete binding for the member-picker layout that turns the view model's member list into the
 * visibility of the included empty view. Setting the view model, or a change in its members
 * LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, re-reads the list, and pushes the result into the included
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner cascade to the header and
 * empty-view includes, so they are refreshed, reported and scoped together with this one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ActivityAltSelectPersonBindingImpl extends ActivityAltSelectPersonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots: 0 root, 1 alt-all layout, 2 common header include, 3 empty-view
        // include, 4 search header, 5 recycler view; the includes at slots 2 and 3 sit under the
        // root at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_header", "custom_empty_view_image_new"},
            new int[] {2, 3},
            new int[] {R.layout.common_header,
                R.layout.custom_empty_view_image_new});
        // Views matched by id rather than by binding tag, each mapped to its slot in the bindings
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alt_all_ll, 1);
        sViewsWithIds.put(R.id.searchHeaderView, 4);
        sViewsWithIds.put(R.id.groupMemberRecyclerView, 5);
    }
    // views
    @Nullable
    private final cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBinding mboundView0;

    /**
     * mapBindings walks the inflated tree once and fills the six-slot array that the private
     * constructor unpacks.
     */
    public ActivityAltSelectPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAltSelectPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 is the members LiveData and 1 is the
        // header binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (bindings[1] != null) ? cn.velmeria.pengpeng.databinding.CustomAltAllLayoutBinding.bind((View) bindings[1]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (search.widget.SearchHeaderView) bindings[4]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderBinding) bindings[2]
            );
        // Clears the tag left on the root so it is not mistaken for an unmapped binding view
        // later.
        this.altPersonRoot.setTag(null);
        this.mboundView0 = (cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBinding) bindings[3];
        // Registering both includes as contained bindings lets the base class drive their
        // execution and lifecycle along with this one.
        setContainedBinding(this.mboundView0);
        setContainedBinding(this.v5CommonHeader);
        setRootTag(root);
        // Replaces the all-ones initial mask with the single full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is the full-refresh bit: it passes the 0x8 test that sets the
                // notice text and the 0xd mask that recomputes visibility.
                mDirtyFlags = 0x8L;
        }
        v5CommonHeader.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or either include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 53: viewModel
        if (53 == variableId) {
            setViewModel((group.viewmodel.GroupDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable group.viewmodel.GroupDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; it falls inside the 0xd mask, so the members
            // LiveData is re-read and observation moves to the new instance.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is registered by updateLiveDataRegistration in executeBindings; an unknown
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupMembersData((androidx.lifecycle.MutableLiveData<java.util.List<group.model.Member>>) object, fieldId);
            case 1 :
                return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupMembersData(androidx.lifecycle.MutableLiveData<java.util.List<group.model.Member>> ViewModelGroupMembersData, int fieldId) {
        // Only fieldId 0 counts as a change; other ids return false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderBinding V5CommonHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes that arrive during this pass set
        // new bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        group.viewmodel.GroupDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<group.model.Member>> viewModelGroupMembersData = null;
        java.util.List<group.model.Member> viewModelGroupMembersDataGetValue = null;
        boolean viewModelGroupMembersNull = false;
        int viewModelGroupMembersDataSize = 0;
        boolean viewModelGroupMembersDataSize0 = false;
        boolean viewModelGroupMembersDataGetValueViewModelGroupMembersDataGetValueSize01 = false;

        // 0xd is 0x1 | 0x4 | 0x8, covering a changed list, a new view model or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.groupMembersData
                    viewModelGroupMembersData = viewModel.getMembersData();
                }
                // Called even with null, which drops the observer on any previous LiveData; slot 0
                // is the local field that onFieldChange reports.
                updateLiveDataRegistration(0, viewModelGroupMembersData);

                if (viewModelGroupMembersData != null) {
                    // read viewModel.groupMembersData.getValue()
                    viewModelGroupMembersDataGetValue = viewModelGroupMembersData.getValue();
                }

                // read viewModel.groupMembersData.getValue() == null
                viewModelGroupMembersNull = (viewModelGroupMembersDataGetValue) == (null);
            // Local bits 0x10 (null list) and 0x20 (non-null list) pick which branch below is
            // evaluated; they live only in this snapshot, never in mDirtyFlags.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelGroupMembersNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Size is read only when the list is non-null.
        if ((dirtyFlags & 0x20L) != 0) {
                if (viewModelGroupMembersDataGetValue != null) {
                    // read viewModel.groupMembersData.getValue().size()
                    viewModelGroupMembersDataSize = viewModelGroupMembersDataGetValue.size();
                }

                // read viewModel.groupMembersData.getValue().size() == 0
                viewModelGroupMembersDataSize0 = (viewModelGroupMembersDataSize) == (0);
        }

        // Worked cases: a null list gives false, an empty list gives true and three members give
        // false, so the empty view shows only for a loaded list with no members.
        if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.groupMembersData.getValue() != null ? viewModel.groupMembersData.getValue().size() == 0 : false
                viewModelGroupMembersDataGetValueViewModelGroupMembersDataGetValueSize01 = ((viewModelGroupMembersNull) ? (false) : (viewModelGroupMembersDataSize0));
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The notice text is set once, on a full refresh, from a string resource in the
            // cn.velmeria.lmkit package.
            this.mboundView0.setEmptyNoticeText(getRoot().getResources().getString(cn.velmeria.lmkit.R.string.ptr_no_data));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView0.setIsVisible(viewModelGroupMembersDataGetValueViewModelGroupMembersDataGetValueSize01);
        }
        // The includes run their own pending work after this binding has pushed values into them,
        // so they render this pass's state.
        executeBindingsOn(v5CommonHeader);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
