/*
 * Implements the exchange-coin binding. It maps the inflated views into a six-slot array, links
 * two included bindings, and pushes BalanceViewModel and title values into them. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots those bits, re-reads just the affected values, re-registers LiveData observers, and
 * forwards the results to balanceLayout and v5CommonHeader before running their own bindings.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class ActivityExchangeCoinBindingImpl extends ActivityExchangeCoinBinding  {

    /**
     * The view in slot 0 contains the common_header_new include, whose binding lands in slot 2;
     * the view in slot 1 contains layout_withdraw_balance, landing in slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views that have ids but no expressions fixed slots 4 and 5, so mapBindings still
     * records them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_header_new"},
            new int[] {2},
            new int[] {R.layout.common_header_new});
        sIncludes.setIncludes(1, 
            new String[] {"layout_withdraw_balance"},
            new int[] {3},
            new int[] {R.layout.layout_withdraw_balance});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.withdrawScrollView, 4);
        sViewsWithIds.put(R.id.exchangeCoinRecyclerView, 5);
    }
    /**
     * The ConstraintLayout from slot 1; it is kept only so its tag can be cleared and has no
     * public field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ActivityExchangeCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array, guided by sIncludes
        // and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 as the local field count, matching slot ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5
            , (cn.velmeria.pengpeng.databinding.LayoutWithdrawBalanceBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (cn.velmeria.pengpeng.databinding.CommonHeaderNewBinding) bindings[2]
            , (android.widget.ScrollView) bindings[4]
            );
        // Makes this binding the parent of the include, so a rebind the include requests is routed
        // through this binding.
        setContainedBinding(this.balanceLayout);
        this.exchangeCoinRoot.setTag(null);
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundRootLayout.setTag(null);
        setContainedBinding(this.v5CommonHeader);
        // Stores this binding on the root so a later bind on the same view finds it instead of
        // remapping.
        setRootTag(root);
        // Called last, after every field is assigned, so the first pass sees complete state. It
        // also replaces the all-ones initial flag value with 0x80.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; every mask tested in executeBindings includes it,
                // so the next pass reapplies all values.
                mDirtyFlags = 0x80L;
        }
        // Children keep their own flags, which decide what executeBindingsOn does for them, so
        // they must be invalidated separately.
        v5CommonHeader.invalidateAll();
        balanceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock the setters use; the children are asked afterwards,
        // outside it.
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
        boolean variableSet = true;
        // Id 48 goes to setTextTitle and 9 to setBalanceViewModel, the same ids each setter passes
        // to notifyPropertyChanged. Any other id returns false. An object of the wrong type throws
        // ClassCastException in the cast.
        if (48 == variableId) {
            setTextTitle((String) variable);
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
    public void setTextTitle(@Nullable String TextTitle) {
        this.mTextTitle = TextTitle;
        synchronized(this) {
            // Bit 0x20 is tested only by the title mask 0xa0, so a title change alone pushes
            // nothing into balanceLayout.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setBalanceViewModel(@Nullable talvivan.viewmodel.BalanceViewModel BalanceViewModel) {
        this.mBalanceViewModel = BalanceViewModel;
        synchronized(this) {
            // Bit 0x40 is in every balance mask, so a new view model makes the next pass fetch all
            // three LiveData objects and the format again and move the observers to the new
            // instances.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner, since their LiveData observers depend on it.
        v5CommonHeader.setLifecycleOwner(lifecycleOwner);
        balanceLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change from observed slot localFieldId to its handler; a true result makes
        // the base class schedule a rebind.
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
        // fieldId 0 means the observed object as a whole changed; other ids leave the flags alone
        // and return false.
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
    /**
     * Sets bit 0x8, which only the 0xc8 mask reads, leading to setBalanceMoneyUnit.
     */
    private boolean onChangeBalanceViewModelMoneyUnit(androidx.lifecycle.MutableLiveData<java.lang.String> BalanceViewModelMoneyUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which only the 0xd0 mask reads, leading to getBalance and setBalanceMoney.
     */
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
        // Snapshot and clear happen under the lock, so a change arriving mid-pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so the whole pass works on a single view model even if
        // a setter runs meanwhile.
        java.lang.String textTitle = mTextTitle;
        java.text.DecimalFormat balanceViewModelDecimalFormat = null;
        talvivan.viewmodel.BalanceViewModel balanceViewModel = mBalanceViewModel;
        java.lang.String balanceViewModelMoneyUnitGetValue = null;
        java.lang.Double balanceViewModelMoneyExpiredTomorrowGetValue = null;
        java.lang.Double balanceViewModelBalanceGetValue = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Double> balanceViewModelMoneyExpiredTomorrow = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> balanceViewModelMoneyUnit = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Double> balanceViewModelBalance = null;

        // 0xd9 combines the bits the balance masks use (0x80, 0x40, 0x10, 0x8, 0x1); a title-only
        // change (0x20) skips every lookup.
        if ((dirtyFlags & 0xd9L) != 0) {


            // Example: if only moneyExpiredTomorrow fired, the flags are 0x1. 0x1 & 0xc1 is
            // nonzero, while 0xc8, 0xc0 and 0xd0 give zero, so only setExpirationTomorrow runs
            // below.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (balanceViewModel != null) {
                        balanceViewModelMoneyExpiredTomorrow = balanceViewModel.getMoneyExpiredTomorrow();
                    }
                    // Moves the slot-0 observer to the current LiveData; with a null view model
                    // the argument is null and the old observer is removed.
                    updateLiveDataRegistration(0, balanceViewModelMoneyExpiredTomorrow);


                    // getValue is null until the LiveData is first set, and that null is passed on
                    // to balanceLayout.
                    if (balanceViewModelMoneyExpiredTomorrow != null) {
                        balanceViewModelMoneyExpiredTomorrowGetValue = balanceViewModelMoneyExpiredTomorrow.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (balanceViewModel != null) {
                        balanceViewModelMoneyUnit = balanceViewModel.getMoneyUnit();
                    }
                    updateLiveDataRegistration(3, balanceViewModelMoneyUnit);


                    if (balanceViewModelMoneyUnit != null) {
                        balanceViewModelMoneyUnitGetValue = balanceViewModelMoneyUnit.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0L) != 0) {



                        // A null view model yields a null format. The format is not observed, so
                        // only a full refresh or a new view model reads it again.
                        balanceViewModelDecimalFormat = (balanceViewModel == null) ? null : (balanceViewModel != null) ? balanceViewModel.getDecimalFormat() : null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (balanceViewModel != null) {
                        balanceViewModelBalance = balanceViewModel.getBalance();
                    }
                    updateLiveDataRegistration(4, balanceViewModelBalance);


                    if (balanceViewModelBalance != null) {
                        balanceViewModelBalanceGetValue = balanceViewModelBalance.getValue();
                    }
            }
        }
        // The same masks guard the child setters, so a value is pushed exactly when it was read
        // above.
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
        // 0xa0 pairs the title bit with the full-refresh bit; a new view model alone (0x40) does
        // not resend the title.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.v5CommonHeader.setTextTitle(textTitle);
        }
        // Runs the included bindings' pending work now, so the values just set reach their views
        // in this same pass.
        executeBindingsOn(v5CommonHeader);
        executeBindingsOn(balanceLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
