/*
 * Concrete binding for the balance-detail layout that forwards the title to the header include. It
 * also shows the empty view when the view model's balance list is missing or empty. Setters and
 * the balance-details LiveData observer OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock, evaluates only the
 * branches whose bits are set, and writes into the two includes before running their own pending
 * work. invalidateAll, hasPendingBindings and setLifecycleOwner each cascade to the header and
 * empty-view includes.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ActivityBalanceDetailBindingImpl extends ActivityBalanceDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 FrameLayout holding the empty view, 2 header include under the
        // root, 3 empty-view include under slot 1, 4 refresh layout, 5 recycler view, 6 loading
        // footer.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {2},
            new int[] {R.layout.common_header_new});
        sIncludes.setIncludes(1, 
            new String[] {"custom_empty_view_image_new"},
            new int[] {3},
            new int[] {R.layout.custom_empty_view_image_new});
        // Id-matched views, each mapped to its slot in the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 4);
        sViewsWithIds.put(R.id.balanceDetailRecyclerView, 5);
        sViewsWithIds.put(R.id.loadingFooter, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public ActivityBalanceDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBalanceDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 header, 1 balance-details LiveData, 2
        // empty view, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBinding) bindings[3]
            , (ui.refresh.VstRefreshClassicsFooter) bindings[6]
            , (ui.refresh.VstSmartRefreshLayout) bindings[4]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[2]
            );
        this.balanceDetailRoot.setTag(null);
        setContainedBinding(this.emptyView);
        // The FrameLayout at slot 1 has no public field and is kept here so its tag can be
        // cleared.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        setRootTag(root);
        // Replaces the all-ones initial mask with the single full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit: it lies in the 0x32 mask for visibility and the
                // 0x28 mask for the title, and it alone triggers the notice text.
                mDirtyFlags = 0x20L;
        }
        v5CommonHeader.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, or pending work in either include, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 48: textTitle, 53: viewModel
        if (48 == variableId) {
            setTextTitle((String) variable);
        }
        else if (53 == variableId) {
            setViewModel((talvivan.viewmodel.BalanceDetailViewModel) variable);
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
            // 0x8 marks a new title and is tested only by the 0x28 mask, so a title change leaves
            // the list logic untouched.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable talvivan.viewmodel.BalanceDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks a new view model; it is inside the 0x32 mask, so the LiveData is re-read
            // and observed again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 1 is the LiveData registered in executeBindings, while 0 and 2 are the
        // includes; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) object, fieldId);
            case 1 :
                return onChangeViewModelBalanceDetails((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>>) object, fieldId);
            case 2 :
                return onChangeEmptyView((cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBalanceDetails(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> ViewModelBalanceDetails, int fieldId) {
        // Only fieldId 0 counts as a change that needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding V5CommonHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(cn.velmeria.pengpeng.databinding.CustomEmptyViewImageNewBinding EmptyView, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during this pass start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textTitle = mTextTitle;
        talvivan.viewmodel.BalanceDetailViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.util.List<java.lang.Object>> viewModelBalanceDetails = null;
        boolean viewModelBalanceDetailsGetValueNull = false;
        java.util.List<java.lang.Object> viewModelBalanceDetailsGetValue = null;

        // 0x32 is 0x2 | 0x10 | 0x20, covering a changed list, a new view model or a full refresh.
        if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getBalanceDetails()
                    viewModelBalanceDetails = viewModel.getBalanceDetails();
                }
                // Registering even a null LiveData removes the observer from any earlier one.
                updateLiveDataRegistration(1, viewModelBalanceDetails);

                if (viewModelBalanceDetails != null) {
                    // read viewModel.getBalanceDetails().getValue()
                    viewModelBalanceDetailsGetValue = viewModelBalanceDetails.getValue();
                }

                // read viewModel.getBalanceDetails().getValue() == null
                viewModelBalanceDetailsGetValueNull = (viewModelBalanceDetailsGetValue) == (null);
            // Local bit 0x80 means a null list and 0x40 a non-null one; only 0x40 enables the
            // isEmpty read below.
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelBalanceDetailsGetValueNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        boolean viewModelBalanceDetailsGetValueIsEmpty = false;
        boolean viewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1 = false;
        // isEmpty is called only on a non-null list.
        if ((dirtyFlags & 0x40L) != 0) {
                if (viewModelBalanceDetailsGetValue != null) {
                    // read viewModel.getBalanceDetails().getValue().isEmpty()
                    viewModelBalanceDetailsGetValueIsEmpty = viewModelBalanceDetailsGetValue.isEmpty();
                }

                // read viewModel.getBalanceDetails().getValue() != null ? viewModel.getBalanceDetails().getValue().isEmpty() : false
                viewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1 = ((viewModelBalanceDetailsGetValueNull) ? (false) : (viewModelBalanceDetailsGetValueIsEmpty));
        }

        boolean viewModelBalanceDetailsGetValueNullViewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1 = false;
        // Worked cases: a null list gives true, an empty list gives true and two entries give
        // false, so the empty view shows whenever there is nothing to list.
        if ((dirtyFlags & 0x32L) != 0) {

                // read viewModel.getBalanceDetails().getValue() == null ? true : viewModel.getBalanceDetails().getValue().isEmpty()
                viewModelBalanceDetailsGetValueNullViewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1 = ((viewModelBalanceDetailsGetValueNull) ? (true) : (viewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1));
        }

        // 0x28 is 0x8 | 0x20, covering a new title or a full refresh; a null title is forwarded as
        // is.
        if ((dirtyFlags & 0x28L) != 0) {
            this.v5CommonHeader.setTextTitle(textTitle);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The notice text is a fixed resource, so it is set only on a full refresh.
            this.emptyView.setEmptyNoticeText(getRoot().getResources().getString(R.string.vst_string_invite_newcomer_no_detail_record));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.emptyView.setIsVisible(viewModelBalanceDetailsGetValueNullViewModelBalanceDetailsGetValueIsEmptyViewModelBalanceDetailsGetValueNull1);
        }
        // The includes execute after receiving values, so they render this pass's title and
        // visibility.
        executeBindingsOn(v5CommonHeader);
        executeBindingsOn(emptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
