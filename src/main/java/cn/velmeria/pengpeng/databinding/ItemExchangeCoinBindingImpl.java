/*
 * Implements the exchange-coin item binding by keeping a bit mask of changed variables and pushing
 * only the affected values into the views. Each setter stores its value, sets its own bit under a
 * lock, notifies listeners with the same id that setVariable accepts, and requests a rebind. The
 * library later calls executeBindings, which takes and clears the mask, reads the four variables
 * once, and updates the coin count text, the button's enabled state and the button label.
 * invalidateAll sets a separate bit that forces every update, and the constructor calls it so the
 * first pass fills all views.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemExchangeCoinBindingImpl extends ItemExchangeCoinBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra id-mapped views, so mapBindings finds the views by
        // their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemExchangeCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root layout, 1 the coin text and 2 the button,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExchangeCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // Once the views are captured their layout tags are cleared, since lookup no longer needs
        // them.
        this.coinAmountTv.setTag(null);
        this.exchangeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 belongs to no variable; every update test in executeBindings includes
                // it, so all three views refresh.
                mDirtyFlags = 0x10L;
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
        // Returns false for an unknown id so the caller can tell the variable is not in this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setDecimalFormat((java.text.DecimalFormat) variable);
        }
        else if (45 == variableId) {
            setPayOption((talvivan.model.ExchangeCoinPayOption) variable);
        }
        else if (41 == variableId) {
            setMoneyUnit((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setIsExchangeable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDecimalFormat(@Nullable java.text.DecimalFormat DecimalFormat) {
        this.mDecimalFormat = DecimalFormat;
        synchronized(this) {
            // Each setter sets only its own bit, so several sets before the next frame merge into
            // one executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setPayOption(@Nullable talvivan.model.ExchangeCoinPayOption PayOption) {
        this.mPayOption = PayOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setMoneyUnit(@Nullable String MoneyUnit) {
        this.mMoneyUnit = MoneyUnit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setIsExchangeable(@Nullable Boolean IsExchangeable) {
        this.mIsExchangeable = IsExchangeable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.text.DecimalFormat decimalFormat = mDecimalFormat;
        talvivan.model.ExchangeCoinPayOption payOption = mPayOption;
        String moneyUnit = mMoneyUnit;
        java.lang.Boolean isExchangeable = mIsExchangeable;
        int payOptionCoinAmount = 0;
        double payOptionMoneyCost = 0.0;
        java.lang.String payOptionCoinAmountInt0 = null;
        boolean isExchangeableBoolean0 = false;
        java.lang.String moneyUnitJavaLangObjectNullStringDecimalFormat1124 = null;

        // 0x17 covers decimalFormat, payOption, moneyUnit and the full refresh, the inputs of the
        // button label. With moneyUnit "¥", a "0.00" format and moneyCost 6.0 the label becomes "¥
        // 6.00"; a null moneyUnit gives "null " and a null format appends "null".
        if ((dirtyFlags & 0x17L) != 0) {



                // A null pay option leaves coin amount 0 and cost 0.0, so the count shows "0"
                // rather than blank.
                if (payOption != null) {
                    // read payOption.coinAmount
                    payOptionCoinAmount = payOption.getCoinAmount();
                    // read payOption.moneyCost
                    payOptionMoneyCost = payOption.getMoneyCost();
                }


                // read String.valueOf(payOption.coinAmount)
                payOptionCoinAmountInt0 = java.lang.String.valueOf(payOptionCoinAmount);


                // read moneyUnit + " "
                moneyUnitJavaLangObjectNullStringDecimalFormat1124 = (moneyUnit) + (" ");


                // read decimalFormat.format(payOption.moneyCost)
                java.lang.String decimalFormatFormatPayOptionMoneyCost1 = null;
                if (decimalFormat != null) {
                    decimalFormatFormatPayOptionMoneyCost1 = decimalFormat.format(payOptionMoneyCost);
                }


                // read (moneyUnit + " ") + (decimalFormat.format(payOption.moneyCost))
                moneyUnitJavaLangObjectNullStringDecimalFormat1124 = (moneyUnitJavaLangObjectNullStringDecimalFormat1124) + (decimalFormatFormatPayOptionMoneyCost1);
        }
        // 0x18 is isExchangeable or the full refresh; safeUnbox turns a null Boolean into false,
        // so the button stays disabled until the flag is set.
        if ((dirtyFlags & 0x18L) != 0) {



                // read isExchangeable
                isExchangeableBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isExchangeable);
        }
        // 0x12 is payOption or the full refresh, since the coin count depends on nothing else.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinAmountTv, payOptionCoinAmountInt0);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.exchangeBtn.setEnabled(isExchangeableBoolean0);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exchangeBtn, moneyUnitJavaLangObjectNullStringDecimalFormat1124);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): decimalFormat
        flag 1 (0x2L): payOption
        flag 2 (0x4L): moneyUnit
        flag 3 (0x8L): isExchangeable
        flag 4 (0x10L): null
    flag mapping end*/
}
