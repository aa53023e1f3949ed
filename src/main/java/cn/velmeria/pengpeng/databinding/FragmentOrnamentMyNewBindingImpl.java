/*
 * Implements the ornament data binding by tracking pending work in the bit mask mDirtyFlags. Bit
 * 0x1 is set when the observed mergedData LiveData changes, 0x2 by setViewModel, and 0x4 by
 * invalidateAll. Every change path sets its bit under the object lock and asks for a rebind.
 * executeBindings then takes and clears the mask, re-registers the LiveData observer, and sets the
 * visibility of emptyView from whether the list is empty. setVariable lets the model be supplied
 * by variable id 53, which is the same id announced through notifyPropertyChanged.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public class FragmentOrnamentMyNewBindingImpl extends FragmentOrnamentMyNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the two views that have ids to their slots in the bindings array. Slots 0 and 1 are
        // not in this table and are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view_ornament, 2);
        sViewsWithIds.put(R.id.text_button_return_store, 3);
    }

    public FragmentOrnamentMyNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots from the view tree, and the private constructor
        // below unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrnamentMyNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for mergedData. The array order is 0
        // = root ConstraintLayout, 1 = emptyView, 2 = list, 3 = return-store text.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags from the views that were found by tag, so later lookups do not
        // see them.
        this.emptyView.setTag(null);
        this.myOrnamentRootView.setTag(null);
        setRootTag(root);
        // Forces a first full bind. Because this runs after the field initializer, the all-ones
        // mask is replaced by 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so after invalidation only the 0x4 bit marks the
                // pending pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 53 is accepted; any other id leaves this binding unchanged and returns
        // false.
        if (53 == variableId) {
            setViewModel((ornament.MyOrnamentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ornament.MyOrnamentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed before the rebind request, so the scheduled pass sees the
            // bit.
            mDirtyFlags |= 0x2L;
        }
        // Lets observers of this binding know that the viewModel property changed.
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyOrnaments((androidx.lifecycle.MediatorLiveData<java.util.List<kotlin.Pair<java.lang.Integer, java.util.List<ornament.model.IUsableOrnament>>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyOrnaments(androidx.lifecycle.MediatorLiveData<java.util.List<kotlin.Pair<java.lang.Integer, java.util.List<ornament.model.IUsableOrnament>>>> ViewModelMyOrnaments, int fieldId) {
        // Only fieldId 0 marks the list as dirty and returns true; other field ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a change that arrives during
            // this pass sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMyOrnamentsIsEmpty = false;
        ornament.MyOrnamentViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.util.List<kotlin.Pair<java.lang.Integer, java.util.List<ornament.model.IUsableOrnament>>>> viewModelMyOrnaments = null;
        java.util.List<kotlin.Pair<java.lang.Integer, java.util.List<ornament.model.IUsableOrnament>>> viewModelMyOrnamentsMergedDataGetValue = null;
        boolean viewModelMyOrnamentsMergedDataGetValueIsEmpty = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mergedData
                    viewModelMyOrnaments = viewModel.getMergedData();
                }
                // Re-registers observer slot 0 on the current mergedData, or on null when there is
                // no model, so onFieldChange fires for the LiveData now in use.
                updateLiveDataRegistration(0, viewModelMyOrnaments);

                if (viewModelMyOrnaments != null) {
                    viewModelMyOrnamentsMergedDataGetValue = viewModelMyOrnaments.getValue();
                }

                // A null value yields false and an empty list yields true. For example, no model
                // or a LiveData with no value gives false, while a value of an empty list gives
                // true.
                viewModelMyOrnamentsMergedDataGetValueIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMyOrnamentsMergedDataGetValue == null) ? androidxDatabindingViewDataBindingSafeUnboxViewModelMyOrnamentsIsEmpty : viewModelMyOrnamentsMergedDataGetValue.isEmpty();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Any of the three bits causes the computed flag to be passed to
            // group.ViewVisibility.setVisible for emptyView.
            group.ViewVisibility.setVisible(this.emptyView, viewModelMyOrnamentsMergedDataGetValueIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
