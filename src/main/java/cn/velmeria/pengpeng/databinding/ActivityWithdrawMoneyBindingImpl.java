/*
 * Implements the withdraw-money binding using a dirty-bit scheme. The constructor maps the
 * layout's 11 bound views into an array, links the two included bindings, and invalidates
 * everything. The two setters, and changes to observed LiveData, set bits in mDirtyFlags and
 * request a rebind. executeBindings then copies and clears the bits. For each group whose bits are
 * set, it reads the current view-model values, re-registers LiveData observers in slots 0, 3 and
 * 4, and pushes the values into the included header and balance bindings. It finishes by running
 * those children's bindings.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.velmeria.pengpeng.R;

public class ActivityWithdrawMoneyBindingImpl extends ActivityWithdrawMoneyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 11 slots: 0 is the root, 1 is an inner ConstraintLayout, 2 and 3 are the
        // included header and balance bindings, and 4 to 10 are the views with IDs.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Slot 0 contains the common_header_new include, whose binding goes into slot 2; the next
        // entry places the balance include inside slot 1 into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {2},
            new int[] {R.layout.common_header_new});
        sIncludes.setIncludes(1, 
            new String[] {"layout_withdraw_balance"},
            new int[] {3},
            new int[] {R.layout.layout_withdraw_balance});
        // Maps each view ID to its slot in the bindings array. The slot numbers must agree with
        // the array indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.withdrawScrollView, 4);
        sViewsWithIds.put(R.id.withdrawLayout, 5);
        sViewsWithIds.put(R.id.withdrawMoneyTitleTv, 6);
        sViewsWithIds.put(R.id.withdrawMoneyRecyclerView, 7);
        sViewsWithIds.put(R.id.withdrawBtn, 8);
        sViewsWithIds.put(R.id.noticeTitleTv, 9);
        sViewsWithIds.put(R.id.noticeTv, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityWithdrawMoneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 11-element array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawMoneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, one for each localFieldId case in
        // onFieldChange, 0 to 4.
        super(bindingComponent, root, 5
            , (cn.velmeria.pengpeng.databinding.LayoutWithdrawBalanceBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[2]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            );
        // Links the included binding to this one, so that this binding is notified when the child
        // changes.
        setContainedBinding(this.balanceLayout);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        // Clears the tag that the tree walk used to find this view, so the tag no longer marks it
        // as a bound view.
        this.mboundView1.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        this.withdrawRoot.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view finds this
        // instance.
        setRootTag(root);
        // Sets the invalidate-all bit, so the first binding pass computes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops the other bits, which loses nothing: 0x80
                // appears in every mask in executeBindings, so all values are recomputed anyway.
                // The field starts as all ones, but the constructor's call to this method replaces
                // that with 0x80.
                mDirtyFlags = 0x80L;
        }
        // Children are invalidated as well, so their views are refreshed on the same pass.
        v5CommonHeader.invalidateAll();
        balanceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either included binding counts too, so false means none of the three
        // bindings has anything to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (v5CommonHeader.hasPendingBindings()) {
            return true;
        }
        if (balanceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any ID not listed below, so callers can tell that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 48: textTitle, 9: balanceViewModel
        if (48 == variableId) {
            setTextTitle((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setBalanceViewModel((talvivan.viewmodel.BalanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextTitle(@Nullable java.lang.String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // 0x20 is checked only by the 0xa0 mask, so a new title updates the header and nothing
            // else.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setBalanceViewModel(@Nullable talvivan.viewmodel.BalanceViewModel BalanceViewModel) {
        this.mBalanceViewModel = BalanceViewModel;
        synchronized(this) {
            // 0x40 appears in the masks 0xc1, 0xc8, 0xc0 and 0xd0. Replacing the view model
            // therefore rereads all four values derived from it and moves the LiveData observers
            // to the new model's objects.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so that LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
        balanceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration or to a contained binding.
        // Returning true marks the binding dirty and triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceViewModelMoneyExpiredTomorrow((androidx.lifecycle.MediatorLiveData<java.lang.Double>) object, fieldId);
            case 1 :
                return onChangeBalanceLayout((cn.velmeria.pengpeng.databinding.LayoutWithdrawBalanceBinding) object, fieldId);
            case 2 :
                return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) object, fieldId);
            case 3 :
                return onChangeBalanceViewModelMoneyUnit((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeBalanceViewModelBalance((androidx.lifecycle.MediatorLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceViewModelMoneyExpiredTomorrow(androidx.lifecycle.MediatorLiveData<java.lang.Double> BalanceViewModelMoneyExpiredTomorrow, int fieldId) {
        // fieldId 0 means the whole observed object changed; for LiveData this is the only ID
        // sent, so any other ID is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalanceLayout(cn.velmeria.pengpeng.databinding.LayoutWithdrawBalanceBinding BalanceLayout, int fieldId) {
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalanceViewModelMoneyUnit(androidx.lifecycle.MutableLiveData<java.lang.String> BalanceViewModelMoneyUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalanceViewModelBalance(androidx.lifecycle.MediatorLiveData<java.lang.Double> BalanceViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared while holding the lock. A change that arrives
            // during the pass sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double balanceViewModelMoneyExpiredTomorrowGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Double> balanceViewModelMoneyExpiredTomorrow = null;
        java.lang.String textTitle = mTextTitle;
        java.text.DecimalFormat balanceViewModelDecimalFormat = null;
        java.lang.Double balanceViewModelBalanceGetValue = null;
        talvivan.viewmodel.BalanceViewModel balanceViewModel = mBalanceViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> balanceViewModelMoneyUnit = null;
        java.lang.String balanceViewModelMoneyUnitGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Double> balanceViewModelBalance = null;

        // 0xc1 is 0x80, 0x40 and 0x01: invalidate-all, a new view model, or a change to
        // moneyExpiredTomorrow.
        if ((dirtyFlags & 0xc1L) != 0) {
                if (balanceViewModel != null) {
                    // read BalanceViewModel.moneyExpiredTomorrow
                    balanceViewModelMoneyExpiredTomorrow = balanceViewModel.getMoneyExpiredTomorrow();
                }
                // Moves slot 0's observer to the current LiveData. A null view model passes null,
                // which leaves slot 0 with nothing observed.
                updateLiveDataRegistration(0, balanceViewModelMoneyExpiredTomorrow);

                if (balanceViewModelMoneyExpiredTomorrow != null) {
                    // read BalanceViewModel.moneyExpiredTomorrow.getValue()
                    balanceViewModelMoneyExpiredTomorrowGetValue = balanceViewModelMoneyExpiredTomorrow.getValue();
                }
        }
        // 0xc8 combines invalidate-all, a new view model, and bit 0x08 for moneyUnit changes.
        if ((dirtyFlags & 0xc8L) != 0) {
                if (balanceViewModel != null) {
                    // read BalanceViewModel.moneyUnit
                    balanceViewModelMoneyUnit = balanceViewModel.getMoneyUnit();
                }
                updateLiveDataRegistration(3, balanceViewModelMoneyUnit);

                if (balanceViewModelMoneyUnit != null) {
                    // read BalanceViewModel.moneyUnit.getValue()
                    balanceViewModelMoneyUnitGetValue = balanceViewModelMoneyUnit.getValue();
                }
        }
        // The decimal format has no LiveData slot, so it is reread only on invalidate-all or a new
        // view model (0xc0).
        if ((dirtyFlags & 0xc0L) != 0) {
                if (balanceViewModel != null) {
                    // read BalanceViewModel.DecimalFormat
                    balanceViewModelDecimalFormat = balanceViewModel.getDecimalFormat();
                }
        }
        // 0xd0 covers invalidate-all, a new view model, and bit 0x10 for balance changes.
        if ((dirtyFlags & 0xd0L) != 0) {
                if (balanceViewModel != null) {
                    // read BalanceViewModel.balance
                    balanceViewModelBalance = balanceViewModel.getBalance();
                }
                updateLiveDataRegistration(4, balanceViewModelBalance);

                if (balanceViewModelBalance != null) {
                    // read BalanceViewModel.balance.getValue()
                    balanceViewModelBalanceGetValue = balanceViewModelBalance.getValue();
                }
        }
        // Each child setter runs under the same mask that computed its value, so a null view model
        // passes null to all four balance setters.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.balanceLayout.setBalanceMoney(balanceViewModelBalanceGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.balanceLayout.setBalanceMoneyUnit(balanceViewModelMoneyUnitGetValue);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.balanceLayout.setDecimalFormat(balanceViewModelDecimalFormat);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.balanceLayout.setExpirationTomorrow(balanceViewModelMoneyExpiredTomorrowGetValue);
        }
        // 0xa0 is invalidate-all plus the textTitle bit. For example, after setTextTitle alone the
        // flags are 0x20, and only this block and the child passes below run.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.v5CommonHeader.setTextTitle(textTitle);
        }
        // Runs the children's own binding passes after their setters, so the values just pushed
        // reach their views in this same pass.
        executeBindingsOn(v5CommonHeader);
        executeBindingsOn(balanceLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balanceViewModel.moneyExpiredTomorrow
        flag 1 (0x2L): balanceLayout
        flag 2 (0x4L): v5CommonHeader
        flag 3 (0x8L): balanceViewModel.moneyUnit
        flag 4 (0x10L): balanceViewModel.balance
        flag 5 (0x20L): textTitle
        flag 6 (0x40L): balanceViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
