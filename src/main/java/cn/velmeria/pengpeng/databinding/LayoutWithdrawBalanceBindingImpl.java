/*
 * Setters store a value, set that variable's bit in a shared dirty mask and request a rebind;
 * executeBindings later reads and clears the mask under a lock and updates only the text views
 * whose inputs changed. The balance text is balanceMoney formatted by decimalFormat, the unit text
 * is balanceMoneyUnit as given, and the expiry text fills a string resource with
 * expirationTomorrow truncated to an int. The constructor maps views into eight slots and forces a
 * full first pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * LayoutWithdrawBalanceBindingImpl 布局文件 layout_withdraw_balance.xml 的 ViewDataBinding 实现类，方便与 View 绑定。
 */
public class LayoutWithdrawBalanceBindingImpl extends LayoutWithdrawBalanceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are registered here with slots 4 to 7; slots
        // 0 to 3 hold the root and the three views that have expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expirationTipsTv, 4);
        sViewsWithIds.put(R.id.whiteLineStart, 5);
        sViewsWithIds.put(R.id.currentBalanceTextTv, 6);
        sViewsWithIds.put(R.id.whiteLineEnd, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and there is never a
        // field change to react to.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not taken; for example, id 7 goes to setBalanceMoney and returns true.
        boolean variableSet = true;
        if (13 == variableId) {
            setDecimalFormat((java.text.DecimalFormat) variable);
        }
        else if (18 == variableId) {
            setExpirationTomorrow((java.lang.Double) variable);
        }
        else if (17 == variableId) {
            setExpiration((java.lang.Integer) variable);
        }
        else if (8 == variableId) {
            setBalanceMoneyUnit((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setBalanceMoney((java.lang.Double) variable);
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
            // Setting the bit under the lock keeps concurrent setters from losing each other's
            // bits before executeBindings snapshots the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setExpirationTomorrow(@Nullable java.lang.Double ExpirationTomorrow) {
        this.mExpirationTomorrow = ExpirationTomorrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setExpiration(@Nullable java.lang.Integer Expiration) {
        this.mExpiration = Expiration;
    }
    @Override
    public void setBalanceMoneyUnit(@Nullable java.lang.String BalanceMoneyUnit) {
        this.mBalanceMoneyUnit = BalanceMoneyUnit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setBalanceMoney(@Nullable java.lang.Double BalanceMoney) {
        this.mBalanceMoney = BalanceMoney;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public LayoutWithdrawBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, the three views with expressions and the four id-only views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutWithdrawBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (common.widget.GradientTextView) bindings[3]
            , (common.widget.GradientTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            );
        this.balanceMoneyTv.setTag(null);
        this.balanceMoneyUnitTv.setTag(null);
        this.expirationTomorrowTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the fields are assigned: it sets the all-inputs bit 0x20 and requests a
        // rebind, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits with 0x20, which every mask
                // in executeBindings includes, so one pass refreshes all three texts.
                mDirtyFlags = 0x20L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside the lock means a setter running during this pass marks a
            // fresh bit for the next pass instead of having it wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatExpirationTomorrowJavaLangStringExpirationTomorrow = null;
        java.text.DecimalFormat decimalFormat = mDecimalFormat;
        java.lang.Double expirationTomorrow = mExpirationTomorrow;
        java.lang.String balanceMoneyUnit = mBalanceMoneyUnit;
        java.lang.String DecimalFormatFormatBalanceMoneyLangStringDecimalFormatFormatBalanceMoney = null;
        java.lang.Double balanceMoney = mBalanceMoney;

        // Mask 0x31 joins decimalFormat (0x1), balanceMoney (0x10) and the full-refresh bit 0x20;
        // after setBalanceMoney alone the mask is 0x10, and 0x10 & 0x31 is non-zero, so only the
        // balance text is recomputed.
        if ((dirtyFlags & 0x31L) != 0) {



                    // read safeUnbox(balanceMoney)
                    double balanceMoneyJavaLangDoubleUnboxd = 0;

                    // safeUnbox turns a null balance into 0.0, so with a DecimalFormat of pattern
                    // 0.00 a null balance shows 0.00, while a null decimalFormat gives null text.
                    balanceMoneyJavaLangDoubleUnboxd = androidx.databinding.ViewDataBinding.safeUnbox(balanceMoney);


                if((dirtyFlags & 0x31L) != 0) {
                    // read DecimalFormatFormatBalanceMoney = ((decimalFormat) != (null)) ? (decimalFormat.format(safeUnbox(balanceMoney))) : (null)
                    DecimalFormatFormatBalanceMoneyLangStringDecimalFormatFormatBalanceMoney = ((decimalFormat) != (null)) ? (decimalFormat.format(balanceMoneyJavaLangDoubleUnboxd)) : (null);
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                    // read safeUnbox(expirationTomorrow)
                    int expirationTomorrowParam1JavaLangDoubleUnboxd = 0;

                    // Null becomes 0 and the int cast truncates toward zero, so 2.9 is shown as 2.
                    expirationTomorrowParam1JavaLangDoubleUnboxd = (int) androidx.databinding.ViewDataBinding.safeUnbox(expirationTomorrow);

            // read String.format(Locale.ENGLISH, @string/vst_string_invite_newcomer_yesterday_expiration_an, safeUnbox(expirationTomorrow))
            stringFormatExpirationTomorrowJavaLangStringExpirationTomorrow = java.lang.String.format(java.util.Locale.ENGLISH, expirationTomorrowTv.getResources().getString(R.string.vst_string_invite_newcomer_yesterday_expiration_an), expirationTomorrowParam1JavaLangDoubleUnboxd);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceMoneyTv, DecimalFormatFormatBalanceMoneyLangStringDecimalFormatFormatBalanceMoney);
        }
        // Mask 0x28 is balanceMoneyUnit (0x8) or the full-refresh bit; the unit string is set
        // unchanged, null included.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceMoneyUnitTv, balanceMoneyUnit);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationTomorrowTv, stringFormatExpirationTomorrowJavaLangStringExpirationTomorrow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): decimalFormat
        flag 1 (0x2L): expirationTomorrow
        flag 2 (0x4L): expiration
        flag 3 (0x8L): balanceMoneyUnit
        flag 4 (0x10L): balanceMoney
        flag 5 (0x20L): null
    flag mapping end*/
}
