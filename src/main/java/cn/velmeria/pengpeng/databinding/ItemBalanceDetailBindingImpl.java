package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import talvivan.model.MoneyDetail;

/**
 * Binds one MoneyDetail row: the log time, the signed amount in the money unit and the reason (or
 * state) text. Dirty bits: 0x1 moneyDetail, 0x2 moneyUnit, 0x4 full rebind.
 */
public class ItemBalanceDetailBindingImpl extends ItemBalanceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemBalanceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root, 1 to 3 the three bound text views, found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBalanceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.logTimeTv.setTag(null);
        this.moneyChangeTv.setTag(null);
        this.reasonTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (40 == variableId) {
            setMoneyDetail((MoneyDetail) variable);
        }
        else if (41 == variableId) {
            setMoneyUnit((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoneyDetail(@Nullable MoneyDetail MoneyDetail) {
        this.mMoneyDetail = MoneyDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setMoneyUnit(@Nullable String MoneyUnit) {
        this.mMoneyUnit = MoneyUnit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoneyDetail moneyDetail = mMoneyDetail;
        String moneyUnit = mMoneyUnit;
        String moneyDetailLogTimeText = null;
        String moneyDetailDisplayText = null;
        String moneyDetailMoneyChangeText = null;

        // The time and the reason depend on the detail alone; a unit change (0x2) skips them.
        if ((dirtyFlags & 0x5L) != 0) {
                if (moneyDetail != null) {
                    // read moneyDetail.obtainLogTimeText()
                    moneyDetailLogTimeText = moneyDetail.obtainLogTimeText();
                    // read moneyDetail.obtainDisplayText()
                    moneyDetailDisplayText = moneyDetail.obtainDisplayText();
                }
        }
        // The amount needs both; a unit not set yet reads as no unit.
        if ((dirtyFlags & 0x7L) != 0) {
                if (moneyDetail != null) {
                    // read moneyDetail.obtainMoneyChangeText(moneyUnit)
                    moneyDetailMoneyChangeText = moneyDetail.obtainMoneyChangeText(moneyUnit != null ? moneyUnit : "");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.logTimeTv, moneyDetailLogTimeText);
            TextViewBindingAdapter.setText(this.reasonTv, moneyDetailDisplayText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.moneyChangeTv, moneyDetailMoneyChangeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moneyDetail
        flag 1 (0x2L): moneyUnit
        flag 2 (0x4L): null
    flag mapping end*/
}
